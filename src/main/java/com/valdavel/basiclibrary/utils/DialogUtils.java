/*
 * Adds an upgrade-notice entry point to the inherited AlertDialogUtils dialogs. The notice is an
 * ordinary showAlert, so the same null-context and finishing-activity rules apply and null may be
 * returned.
 */
package com.valdavel.basiclibrary.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialogs of AlertDialogUtils, plus the notice that a feature needs a newer app version.
 */
public class DialogUtils extends AlertDialogUtils {

    /**
     * Shows the server's upgrade notice (for example why a pay channel is unavailable in this
     * version) with a single button that closes it.
     */
    public static AlertDialog showUpgradeDialog(Context context, String message) {
        return showAlert(context, message);
    }
}
