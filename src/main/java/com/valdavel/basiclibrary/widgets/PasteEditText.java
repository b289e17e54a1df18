/*
 * EditText that calls an optional listener when the user picks paste from the text context menu.
 * The listener runs before super handles the item, so it fires before the clipboard text is
 * inserted, and the paste itself still goes ahead.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && pasteListener!=null) {
            pasteListener.onPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteListener(OnPasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    private OnPasteListener pasteListener;
    public interface OnPasteListener {
        public void onPaste();
    }
}
