/*
 * Reports whether a token is stored, treating a null token and an empty one the same way.
 */
package com.valdavel.basiclibrary.token;

import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

public class TokenUtils {
    public static final boolean hasToken(){
        return !TextUtils.isEmpty(SharedPrefsHelper.getToken());
    }
}
