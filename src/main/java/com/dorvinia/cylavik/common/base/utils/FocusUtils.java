package com.dorvinia.cylavik.common.base.utils;

import android.view.View;

/**
 * Gives a view the input focus or takes it away (written from InterpretEditLineItem.requestEditFocus).
 */
public class FocusUtils {
    public static void setFocus(View view, boolean focus) {
        if (view == null) {
            return;
        }
        if (focus) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }
}
