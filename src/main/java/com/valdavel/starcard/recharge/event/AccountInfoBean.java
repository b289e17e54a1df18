/*
 * Carries an account's name, number and key id, and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the three strings, the Parcel constructor reads them back, and
 * CREATOR is the entry point the framework uses to rebuild single instances and arrays.
 */
package com.valdavel.starcard.recharge.event;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoBean implements Parcelable {
    private String keyId;
    private String accountName;
    private String accountNo;

    public String getKeyId() {
        // Only the key id is null-safe: a null keyId reads as an empty string, while the name and
        // number getters can return null.
        return keyId == null ? "" : keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (name, number, key id) must match the read order in the Parcel
        // constructor; reordering either side swaps the values on the receiving end.
        dest.writeString(this.accountName);
        dest.writeString(this.accountNo);
        dest.writeString(this.keyId);
    }

    public AccountInfoBean() {
    }

    protected AccountInfoBean(Parcel in) {
        this.accountName = in.readString();
        this.accountNo = in.readString();
        this.keyId = in.readString();
    }

    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel source) {
            return new AccountInfoBean(source);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };
}
