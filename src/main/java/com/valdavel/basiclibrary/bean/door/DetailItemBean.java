/*
 * DetailItemBean only marks itself as an IDetailBean. Its nested BookingsBean is a Parcelable with
 * no state: writeToParcel writes nothing and the Parcel constructor reads nothing. A parcelled
 * BookingsBean therefore comes back as an empty new object.
 */
package com.valdavel.basiclibrary.bean.door;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ticket detail item; its bookings are listed as BookingsBean.
 */
public class DetailItemBean implements IDetailBean {

    /**
     * One bookable theme of a ticket (DoorTicketBean.themeList).
     */
    public static class BookingsBean implements Parcelable {

        public BookingsBean() {
        }

        protected BookingsBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * CREATOR is the field Android's Parcelable mechanism looks up to rebuild single instances
         * and arrays.
         */
        public static final Creator<BookingsBean> CREATOR = new Creator<BookingsBean>() {
            @Override
            public BookingsBean createFromParcel(Parcel source) {
                return new BookingsBean(source);
            }

            @Override
            public BookingsBean[] newArray(int size) {
                return new BookingsBean[size];
            }
        };
    }
}
