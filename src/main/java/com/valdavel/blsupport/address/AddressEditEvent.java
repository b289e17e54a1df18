/*
 * Carries one address change or selection, both as an object posted on the Rx2Bus singleton and as
 * a Parcelable in launch extras. The fluent setters return the same instance, so a caller can swap
 * the address and post it again, as the edit page does. The parcel holds the address, the type
 * ordinal and the tag, and the protected constructor reads them back in that same order.
 */
package com.valdavel.blsupport.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.address.bean.AddressInfo;

public class AddressEditEvent implements Parcelable {

    public enum EditType {
        Add, Edit, Remove, Selected;
    }

    public EditType type;
    public AddressInfo addressInfo;
    public String eventTag;

    public AddressEditEvent(@NonNull EditType type, AddressInfo addressInfo) {
        this.type = type;
        this.addressInfo = addressInfo;
    }

    public AddressEditEvent eventTag(String eventTag) {
        this.eventTag = eventTag;
        return this;
    }

    public AddressEditEvent addressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
        return this;
    }

    public void postEvent() {
        Rx2Bus.getInstance().post(this);
    }


    public static final Creator<AddressEditEvent> CREATOR = new Creator<AddressEditEvent>() {
        @Override
        public AddressEditEvent createFromParcel(Parcel source) {
            return new AddressEditEvent(source);
        }

        @Override
        public AddressEditEvent[] newArray(int size) {
            return new AddressEditEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.addressInfo, flags);
        // A null type is written as -1 and read back as null. Other types are stored by enum
        // position, so reordering EditType changes what a stored ordinal means.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.eventTag);
    }

    protected AddressEditEvent(Parcel in) {
        this.addressInfo = in.readParcelable(AddressInfo.class.getClassLoader());
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : EditType.values()[tmpType];
        this.eventTag = in.readString();
    }

}
