/*
 * Builds the keypad in code on each showPswDialog call and shows it in a focusable PopupWindow at
 * the bottom of the parent's window. Typed digits collect in one StringBuilder shared by the key
 * handler, the box display and dismiss. onKey updates that buffer and redraws the six boxes. When
 * the sixth digit lands, it copies the password, closes the window and calls the listener. The
 * cancel variant adds a dismiss listener on top, so a password shorter than six digits also gets
 * an answer.
 */
package com.valdavel.paylibrary.widgets.paykeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Pay password keypad. It slides up over the given parent view with six password boxes and a
 * digit pad; once six digits are typed it closes and hands the channel and the password to the
 * listener. The password is handed over as typed.
 */
public class SuperPay {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Holds zero to six digits. It is emptied on every show and on dismiss, so no digits carry
     * over between keypads.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    /**
     * Replaced on each show; dismiss and the cancel variant reach only the most recent window.
     */
    private PopupWindow popupWindow;

    /**
     * @param activity   the screen the keypad opens on
     * @param payChannel handed back to the listener unchanged
     * @param parent     any view of the screen; the keypad is shown at its window's bottom
     * @param freePay    true when the order costs nothing (free purchase); the keypad is the same
     * @param listener   told the channel and the six-digit password
     */
    public void showPswDialog(Activity activity, final String payChannel, View parent, boolean freePay,
                              final OnTypePayListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cleared first so a keypad reopened on the same object starts with empty boxes.
        password.setLength(0);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = newText(activity, "×", 22);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(close, new LinearLayout.LayoutParams(dp(activity, 48), dp(activity, 48)));
        TextView title = newText(activity, "请输入支付密码", 17);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(activity, 48), 1));
        // A blank view as wide as the close button balances it, so the weighted title sits centred
        // across the bar.
        titleBar.addView(new View(activity), new LinearLayout.LayoutParams(dp(activity, 48), dp(activity, 48)));
        root.addView(titleBar);

        LinearLayout boxRow = new LinearLayout(activity);
        boxRow.setGravity(Gravity.CENTER);
        int boxSize = dp(activity, 44);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = newText(activity, "", 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(activity, 1), Color.LTGRAY);
            border.setColor(Color.WHITE);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LinearLayout.LayoutParams(boxSize, boxSize));
        }
        LinearLayout.LayoutParams boxRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxRowParams.setMargins(0, dp(activity, 12), 0, dp(activity, 24));
        root.addView(boxRow, boxRowParams);

        // The bottom-left key is an empty string, which onKey ignores, and the delete key has more
        // than one character. key.length() == 1 is how both the white background and onKey tell
        // digit keys apart.
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};
        for (String[] row : keys) {
            LinearLayout keyRow = new LinearLayout(activity);
            for (final String key : row) {
                TextView keyView = newText(activity, key, 22);
                keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.rgb(0xEE, 0xEE, 0xEE));
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key, payChannel, listener);
                    }
                });
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, dp(activity, 54), 1);
                // One-pixel margins let the row's darker background show between keys as grid
                // lines.
                keyParams.setMargins(1, 1, 1, 1);
                keyRow.addView(keyView, keyParams);
            }
            keyRow.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
            root.addView(keyRow);
        }

        // The last argument makes the window focusable, so it takes input ahead of the page
        // beneath.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The same keypad for a web page: closing it before six digits are typed also answers the
     * listener, with an empty password, so the page learns that the user cancelled.
     */
    public void showPswDialogWithCancelCallback(Context context, final String payChannel, View parent,
                                                final OnTypePayListener listener) {
        // A non-Activity context shows nothing, and the listener is never called.
        if (!(context instanceof Activity)) {
            return;
        }
        showPswDialog((Activity) context, payChannel, parent, false, listener);
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A full password is still held here when the keypad closes itself after the
                    // sixth digit; it is cleared only after the window is gone.
                    if (password.length() < PASSWORD_LENGTH && listener != null) {
                        listener.type(payChannel, "");
                    }
                }
            });
        }
    }

    /**
     * Example: after typing 1, 2, 3 the buffer is "123" and three boxes show dots; delete makes it
     * "12". Delete on an empty buffer, a seventh digit, or the blank key change nothing but still
     * redraw the boxes.
     */
    private void onKey(String key, String payChannel, OnTypePayListener listener) {
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() == 1 && password.length() < PASSWORD_LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (password.length() == PASSWORD_LENGTH) {
            // Copied before dismiss, which empties the buffer. Typing 1 to 6 hands "123456" to the
            // listener after the window has closed.
            String pwd = password.toString();
            dismiss();
            if (listener != null) {
                listener.type(payChannel, pwd);
            }
        }
    }

    /**
     * Shared by the close key and the sixth digit. The isShowing check means a second call only
     * empties the buffer again. The buffer is emptied after the window's own dismiss listener has
     * run.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        password.setLength(0);
    }

    /**
     * Every label, box and key uses this: centred black text at the given sp size, which follows
     * the user's font scale.
     */
    private static TextView newText(Activity activity, String text, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; at density 1.5, 44
     * dp gives 66 px and 48 dp gives 72.
     */
    private static int dp(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * type receives the channel passed to show, plus either six digits or, from the cancel variant
     * only, an empty string.
     */
    public interface OnTypePayListener {
        void type(String payChannel, String pwd);
    }
}
