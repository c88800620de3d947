/*
 * Declares listener interfaces for option clicks and dismissal, and closes the wrapped popup when
 * the back key arrives.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow;

public class MoreOptionsPopWindow implements View.OnKeyListener {

    private PopupWindow popupWindow;

    public interface OnMoreOptionItemClickListener {
        public void onMoreOptionItemClick(Context context, ShareMoreOptionsPopWindow.MoreOption moreOption);
    }

    public interface OnMoreOptionsPopWindowDismissListener {
        public void onMoreOptionsPopWindowDissmiss(boolean dismissType);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            dismiss();
        }
        return result;
    }
}
