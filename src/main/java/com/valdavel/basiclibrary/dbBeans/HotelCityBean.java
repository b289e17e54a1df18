/*
 * Holds one row of the "hotel_city_table" ObjectBox entity: name, match, cityCode and a
 * longitude/latitude pair. HotelCityBeanCursor reads these through the getters when writing.
 * compareTo orders cities by the first character of match, so a sorted list groups cities under
 * their index letter.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.support.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * A hotel city, imported from the HotelCity.db asset; match is the index letter it is listed under
 * and cityCode the code the hotel search uses.
 */
@Entity
@NameInDb("hotel_city_table")
public class HotelCityBean implements Comparable<HotelCityBean> {

    /**
     * 0 until the first put. The store then assigns an id and the cursor writes it back through
     * setId.
     */
    @Id
    private long id;
    private String name;
    private double longitude;
    private double latitude;
    private String match;
    private String cityCode;

    public HotelCityBean() {
    }

    /**
     * A list header: name is the label and match its index key.
     */
    public HotelCityBean(String name, String match) {
        // id stays 0, both coordinates stay 0.0 and cityCode stays null. A put of this object
        // would therefore add a new row.
        this.name = name;
        this.match = match;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Orders by the first character of match only, ascending, like StationBean. Equal first
     * characters, or a null match on either side, compare as 0.
     */
    @Override
    public int compareTo(@NonNull HotelCityBean another) {
        if (another.getMatch() == null || getMatch() == null)
            return 0;
        // Math.min(1, length) keeps an empty match from throwing. For example, "" against "s"
        // compares "" with "s", which gives -1 by length, so an empty match sorts first. "bj"
        // against "sh" compares 'b' with 's' and gives -17. The comparison is case-sensitive, so
        // "B" sorts before "a".
        return getMatch().substring(0, Math.min(1, getMatch().length())).compareTo(another.getMatch().substring(0, Math.min(1, another.getMatch().length())));
    }
}
