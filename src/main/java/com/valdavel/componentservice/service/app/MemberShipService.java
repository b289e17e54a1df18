/*
 * Declares an ARouter provider contract that builds a MemberShipDialog for a Context and records a
 * member level given as a String.
 */
package com.valdavel.componentservice.service.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.widgets.dialog.MemberShipDialog;

public interface MemberShipService extends IProvider {
    MemberShipDialog getMemberDialog(Context context);

    void setMemberLevel(String level);
}
