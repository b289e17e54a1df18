/*
 * A plain Dialog subclass that only passes its context to Dialog and adds nothing of its own.
 */
package com.valdavel.basiclibrary.widgets.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The membership dialog a MemberShipService hands out; the service fills its content.
 */
public class MemberShipDialog extends Dialog {

    public MemberShipDialog(Context context) {
        super(context);
    }
}
