package com.valdavel.basiclibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valdavel.basiclibrary.bean.puhui.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Only loadLimitedContacts uses this cap.
     */
    private static int maxContacts = 100;

    private static final String[] contactProjection = new String[]{
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };


    //读联系人
    public static io.reactivex.Observable<List<PhoneInfo>> loadContacts() {
        io.reactivex.Observable<List<PhoneInfo>> phoneNums = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<PhoneInfo>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<PhoneInfo>> emitter) throws Exception {
                List<PhoneInfo> phones = new ArrayList<>();
                ContentResolver cr = AppUtils2.getAppContext().getContentResolver();
                Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (cur != null) {
                    while (cur.moveToNext()) {
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                            PhoneInfo phone = new PhoneInfo(name, number);
                            phones.add(phone);
                        }
                        LogUtils.info("phoneNums", "手机存储-----name:" + name + ",number:" + number);
                    }
                    cur.close();
                } else {
                    LogUtils.info("phoneNums", "手机存储:--->null");
                }

                // More than 51 phone contacts are passed on in full, with no cap. SIM storage is
                // read only for smaller lists.
                if (phones.size() > 51) {
                    emitter.onNext(phones);
                    emitter.onComplete();
                } else {
                    // readSimContacts and readSimContactsFrom append to the list they are given
                    // and return that same list. So phones, phoneNums, phoneNums1 and phoneNums2
                    // are all one list.
                    List<PhoneInfo> phoneNums = readSimContacts(phones);
                    // The per-subscription SIM URIs are tried only while fewer than 20 contacts
                    // have been found.
                    if (phoneNums.size() < 20) {
                        List<PhoneInfo> phoneNums1 = readSimContactsFrom("content://icc/adn/subId/1", phoneNums);
                        if (phoneNums1.size() > 51) {
                            // Lists over 51 are cut to the first 50, while exactly 51 stays whole:
                            // 52 becomes 50, and 51 stays 51. subList returns a view backed by the
                            // full list.
                            emitter.onNext(phoneNums1.subList(0, 50));
                            emitter.onComplete();
                        } else {
                            List<PhoneInfo> phoneNums2 = readSimContactsFrom("content://icc/adn/subId/2", phoneNums1);
                            if (phoneNums2.size() > 51) {
                                phoneNums2 = phoneNums2.subList(0, 50);
                            }
                            if (phoneNums2 == null) {
                                emitter.onNext(new ArrayList<PhoneInfo>());
                            } else {
                                emitter.onNext(phoneNums2);
                            }
                            emitter.onComplete();
                        }
                    } else {
                        if (phoneNums.size() > 51) {
                            phoneNums = phoneNums.subList(0, 50);
                        }
                        if (phoneNums == null) {
                            emitter.onNext(new ArrayList<PhoneInfo>());
                        } else {
                            emitter.onNext(phoneNums);
                        }
                        emitter.onComplete();
                    }
                }
            }
        });

        return phoneNums;

    }


    /**
     * 获取限量联系人
     */
    public static io.reactivex.Observable<List<PhoneInfo>> loadLimitedContacts() {
        io.reactivex.Observable<List<PhoneInfo>> phoneNums = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<PhoneInfo>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<PhoneInfo>> emitter) throws Exception {
                List<PhoneInfo> phones = new ArrayList<>();
                ContentResolver cr = AppUtils2.getAppContext().getContentResolver();
                Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (cur != null) {
                    while (cur.moveToNext()) {
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        PhoneInfo phone = new PhoneInfo(name, number);
                        phones.add(phone);
                        LogUtils.info("phoneNums", "手机存储-----name:" + name + ",number:" + number);
                    }
                    cur.close();
                } else {
                    LogUtils.info("phoneNums", "手机存储:--->null");
                }

                // The list is cut to exactly maxContacts: 150 becomes 100, and 100 stays 100.
                if (phones.size() > maxContacts) {
                    emitter.onNext(phones.subList(0, maxContacts));
                    emitter.onComplete();
                } else {
                    List<PhoneInfo> phoneNums1 = readSimContactsFrom("content://icc/adn/subId/1", phones);
                    if (phoneNums1.size() > maxContacts) {
                        emitter.onNext(phoneNums1.subList(0, maxContacts));
                        emitter.onComplete();
                    } else {
                        List<PhoneInfo> phoneNums2 = readSimContactsFrom("content://icc/adn/subId/2", phoneNums1);
                        if (phoneNums2.size() > maxContacts) {
                            phoneNums2 = phoneNums2.subList(0, maxContacts);
                        }
                        if (phoneNums2 == null) {
                            emitter.onNext(new ArrayList<PhoneInfo>());
                        } else {
                            emitter.onNext(phoneNums2);
                        }
                        emitter.onComplete();
                    }
                }


            }
        });
        return phoneNums;
    }


    /**
     * This appends to and returns the given list without any duplicate check. On an exception it
     * prints it and returns the list with whatever was added before.
     */
    private static List<PhoneInfo> readSimContacts(List<PhoneInfo> phones) {
        try {
            ContentResolver resolver = AppUtils2.getAppContext().getContentResolver();
            // 获取Sims卡联系人
            Uri uri = Uri.parse("content://icc/adn");
            Cursor phoneCursor = resolver.query(uri, contactProjection, null,
                    null, null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    // 得到手机号码
                    String name = phoneCursor.getString(phoneCursor.getColumnIndex("name"));
                    String phoneNumber = phoneCursor.getString(phoneCursor
                            .getColumnIndex("number"));
                    LogUtils.info("phoneNums", "sim-----name:" + name + ",number:" + phoneNumber);
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber)) {
                        PhoneInfo phone = new PhoneInfo(name, phoneNumber);
                        phones.add(phone);
                    }
                }

                phoneCursor.close();
            } else {
                LogUtils.info("phoneNums", "Sim存储:--->cusor null");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return phones;
    }


    /**
     * 取出单个Sim卡中的联系人
     */
    private static List<PhoneInfo> readSimContactsFrom(String id, List<PhoneInfo> phones) {
        try {
            ContentResolver resolver = AppUtils2.getAppContext().getContentResolver();
            // 获取Sims卡联系人
            Uri uri = Uri.parse(id);
            uri = uri.buildUpon().build();
            Cursor phoneCursor = resolver.query(uri, contactProjection, null,
                    null, null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    // 得到手机号码
                    String name = phoneCursor.getString(phoneCursor.getColumnIndex("name"));
                    String phoneNumber = phoneCursor.getString(phoneCursor
                            .getColumnIndex("number"));
                    LogUtils.info("phoneNums", id + "-->Sim存储-----name:" + name + ",number:" + phoneNumber);
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber)) {
                        PhoneInfo phone = new PhoneInfo(name, phoneNumber);
                        if (!phones.contains(phone)) {
                            phones.add(phone);
                        }
                    }
                }

                phoneCursor.close();
            } else {
                LogUtils.info("phoneNums", "Sim存储:--->cusor null--->" + id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return phones;
    }

}
