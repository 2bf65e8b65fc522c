/*
 * Base of the annotation menu bars: a popup, not focusable so the keyboard stays with the editor, that
 * tells its listener when its delete button is pressed.
 */
package com.belrozo.annotate.popup.menubar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BaseMenuBar extends PopupWindow {
    protected OnMenuBarListener mListener;

    public BaseMenuBar(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OnMenuBarListener listener) {
        mListener = listener;
    }

    public interface OnMenuBarListener {
        void onDeleteClick();
    }
}
