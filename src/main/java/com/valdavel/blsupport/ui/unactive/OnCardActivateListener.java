/*
 * Host activities implement this to receive the card picked in the activation dialog.
 */
package com.valdavel.blsupport.ui.unactive;

import com.valdavel.blsupport.data.bean.UnActiveCardBean;

public interface OnCardActivateListener {
    void onActivate(UnActiveCardBean cardBean);
}
