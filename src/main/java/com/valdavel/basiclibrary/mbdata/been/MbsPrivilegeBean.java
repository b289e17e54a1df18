/*
 * A Parcelable that carries no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so unparcelling gives a fresh empty object.
 */
package com.valdavel.basiclibrary.mbdata.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One privilege of a membership level (Membership.privilegeList).
 */
public class MbsPrivilegeBean implements Parcelable {

    public MbsPrivilegeBean() {
    }

    protected MbsPrivilegeBean(Parcel in) {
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
    public static final Creator<MbsPrivilegeBean> CREATOR = new Creator<MbsPrivilegeBean>() {
        @Override
        public MbsPrivilegeBean createFromParcel(Parcel source) {
            return new MbsPrivilegeBean(source);
        }

        @Override
        public MbsPrivilegeBean[] newArray(int size) {
            return new MbsPrivilegeBean[size];
        }
    };
}
