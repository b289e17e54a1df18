/*
 * Opens the login screen from any context and passes the given boolean as the "auth" extra for the
 * login activity to read.
 */
package com.valdavel.blsupport;

import android.content.Context;
import android.content.Intent;

import com.valdavel.blsupport.login.LoginActivity;

public class LoginLauncher {
    public static void startLogin(Context context, boolean auth) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("auth", auth);
        context.startActivity(intent);
    }
}
