/*
 * Shows a confirm dialog with cancel and sign-out buttons. Only the positive button acts: it opens
 * the clear route through AppRouteProxy. Cancelling, or tapping outside since the dialog is
 * cancelable, just dismisses it.
 */
package com.valdavel.starcard.datetime;

import android.view.View;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.dialog.CommonDialog;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;

/**
 * Asks before signing out. Confirming opens the clear route, which wipes the session and the
 * stored data and returns to the before-login page.
 */
public class LogoutDialogHelper {

    public static void showLogoutDialog(BaseActivity activity) {
        // Showing a dialog on a finishing activity's window can throw a BadTokenException, so that
        // case returns first.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定要退出登录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only after the user confirms; the route then does the sign-out
                        // work.
                        RouterProxy.getRouter(AppRouteProxy.class).openClear();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }
}
