/*
 * Builds and shows AlertDialogs from a message once canShow has accepted the context. Each method
 * returns the shown dialog so callers can dismiss it later, or null when nothing was shown.
 * showAlert has one fixed button. showConfirmWithLabels takes caller labels, ignores back and
 * outside taps, and hands the confirming press to an ActionCallback.
 */
package com.valdavel.basiclibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain message and confirm dialogs built in code. Nothing is shown for a null context or a
 * finishing activity.
 */
public class AlertDialogUtils {

    /**
     * Runs when the confirming button is pressed.
     */
    public interface ActionCallback {
        void execute();
    }

    /**
     * A Context that is not an Activity always passes. An Activity passes only while it is not
     * finishing, since a dialog shown then would attach to a window that is being torn down.
     */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * A message with a single "确定" button that closes it.
     */
    public static AlertDialog showAlert(Context context, String message) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A message with a confirming button and, when negativeLabel is not empty, a cancelling one.
     * Only the confirming button calls the callback; both close the dialog.
     */
    public static AlertDialog showConfirmWithLabels(Context context, String message, String negativeLabel,
                                                    String positiveLabel, final ActionCallback callback) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first means the dialog is already closed when the callback
                        // runs, whatever the callback then shows or finishes.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
        // TextUtils.isEmpty treats null and "" alike, so either one gives a dialog with only the
        // confirming button.
        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.setNegativeButton(negativeLabel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
