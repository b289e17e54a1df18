/*
 * Holds one station record with an id, a station name, a station code and a match string.
 * ObjectBox stores it in stations_table, and Android components pass it around as a Parcelable.
 * The parcel writer and the parcel constructor move the four fields in one fixed order, and equals
 * and hashCode are built on those same four fields. Sorting uses only the first character of
 * match.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
@NameInDb(value = "stations_table")
public class StationBean implements Parcelable, Comparable<StationBean> {

    /**
     * Stays 0 in every constructor here, which ObjectBox treats as a not-yet-stored object; put
     * assigns the real id.
     */
    @Id
    private long id;
    private String match;
    private String stationCode;
    private String stationName;

    public StationBean() {
    }

    public StationBean(String stationName, String match) {
        this.match = match;
        this.stationName = stationName;
    }


    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(@NonNull StationBean another) {
        // If either match is null the two beans compare as equal, whatever their other fields
        // hold.
        if (another.getMatch() == null || getMatch() == null)
            return 0;
        // Takes at most one character, so an empty match yields an empty string, which sorts
        // before any letter.
        String name = another.getMatch().substring(0, Math.min(1, another.getMatch().length()));
        String anotherName = getMatch().substring(0, Math.min(1, getMatch().length()));
        // Despite the variable names, this compares this bean's letter with the other's, giving
        // ascending order: matches "bei" and "an" return a positive value, so "an" sorts first.
        // Beans sharing a first letter return 0 even when equals is false.
        return anotherName.compareTo(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below: id, stationName, match, stationCode.
        // This differs from the order the fields are declared in.
        dest.writeLong(this.id);
        dest.writeString(this.stationName);
        dest.writeString(this.match);
        dest.writeString(this.stationCode);
    }

    public StationBean(String stationName) {
        this.stationName = stationName;
    }

    protected StationBean(Parcel in) {
        this.id = in.readLong();
        this.stationName = in.readString();
        this.match = in.readString();
        this.stationCode = in.readString();
    }

    public static final Parcelable.Creator<StationBean> CREATOR = new Parcelable.Creator<StationBean>() {
        @Override
        public StationBean createFromParcel(Parcel source) {
            return new StationBean(source);
        }

        @Override
        public StationBean[] newArray(int size) {
            return new StationBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StationBean that = (StationBean) o;

        if (id != that.id) return false;
        if (stationName != null ? !stationName.equals(that.stationName) : that.stationName != null)
            return false;
        if (match != null ? !match.equals(that.match) : that.match != null) return false;
        return stationCode != null ? stationCode.equals(that.stationCode) : that.stationCode == null;

    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of id. Equal beans still hash equally, since all
        // four fields feed both equals and hashCode.
        int result = (int) id;
        result = 31 * result + (stationName != null ? stationName.hashCode() : 0);
        result = 31 * result + (match != null ? match.hashCode() : 0);
        result = 31 * result + (stationCode != null ? stationCode.hashCode() : 0);
        return result;
    }
}
