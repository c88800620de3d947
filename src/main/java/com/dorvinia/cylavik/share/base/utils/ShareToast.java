package com.dorvinia.cylavik.share.base.utils;

import android.content.Context;
import android.widget.Toast;

/** The share module's short toast (written from its callers). */
public class ShareToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
