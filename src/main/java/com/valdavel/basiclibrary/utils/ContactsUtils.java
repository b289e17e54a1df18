package com.valdavel.basiclibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsUtils {
    /**
     * Returns "" when the first query yields no cursor, and null when the contact has no
     * mobile-type number. Only the first mobile row is read.
     */
    public static String getContactPhone(Context context, Uri uri) {

        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursor == null) {
            return "";
        }
        String contactID = "";
        // An empty cursor leaves contactID as "", so the phone query then matches no rows.
        if (cursor.moveToFirst()) {
            contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursor.close();

        LogUtils.error("xxxxxxxx Contact ID: " + contactID);

        //使用ContentResolver查找联系人的电话号码
        Cursor phone = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{contactID},
                null);
        String phoneNumber = null;
        if (phone.moveToFirst()) {
            phoneNumber = phone.getString(phone.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phone.close();


        LogUtils.error("xxxxxxxx Contact Phone Number: " + phoneNumber);


        return phoneNumber;
    }

    /*
     * 获得联系人姓名和电话
     */
    public static String [] getContactNameAndPhone(Context mContext,Uri uri) {
        try {
            ContentResolver cr = mContext.getContentResolver();
            String[] projection = null;
            String selection = null;
            String[] selectionArgs = null;
            String sortOrder = null;
            Cursor cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);
            String phoneNumber = "";
            String phoneName = "";
            String[] kv = new String[2];
            if (null != cursor) {
                cursor.moveToFirst();
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                phoneName = cursor.getString(nameFieldColumnIndex);
                kv[0] = phoneName;
                // The _ID of the row at uri is used as the CONTACT_ID in the phone query below.
                String phoneId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Uri contact_data = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String selection3 = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + phoneId;
                String[] projection3 = null;
                String[] selectionArgs4 = null;
                String sortOrder4 = null;
                Cursor cursor3 = cr.query(contact_data, projection3, selection3, selectionArgs4, sortOrder4);
                if (null != cursor3 && cursor3.moveToFirst()) {
                    // "data1" is the column behind Phone.NUMBER. Only the first number of the
                    // contact is taken.
                    phoneNumber = cursor3.getString(cursor3.getColumnIndex("data1"));
                    kv[1] = phoneNumber;
                }
                cursor3.close();
            }
            cursor.close();
            return kv;
        } catch (Exception e) {
            return null;
        }
    }
}
