/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip yields a fresh empty object.
 */
package com.valdavel.basiclibrary.mbdata.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertised item of a membership level (Membership.adventList).
 */
public class MbsAdventBean implements Parcelable {

    public MbsAdventBean() {
    }

    protected MbsAdventBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Required by Parcelable to rebuild objects from a Parcel and to size arrays of them.
     */
    public static final Creator<MbsAdventBean> CREATOR = new Creator<MbsAdventBean>() {
        @Override
        public MbsAdventBean createFromParcel(Parcel source) {
            return new MbsAdventBean(source);
        }

        @Override
        public MbsAdventBean[] newArray(int size) {
            return new MbsAdventBean[size];
        }
    };
}
