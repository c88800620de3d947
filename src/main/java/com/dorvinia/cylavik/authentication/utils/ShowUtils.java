/*
 * Shows long, screen-centred toasts from a string resource or plain text; both go through
 * makeToast, which fixes gravity and duration.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ShowUtils {


    private static Toast makeToast(Context context, CharSequence charSequence, int i) {
        MethodTracer.i(79510);
        Toast makeText = Toast.makeText(context, charSequence, i);
        // Gravity 17 is Gravity.CENTER (vertical 16 | horizontal 1), with no offset; duration 1 is
        // Toast.LENGTH_LONG.
        makeText.setGravity(17, 0, 0);
        MethodTracer.o(79510);
        return makeText;
    }

    public static void showToastRes(Context context, int i) {
        MethodTracer.i(79506);
        makeToast(context, context.getString(i), 1).show();
        MethodTracer.o(79506);
    }

    public static void showToastText(Context context, String str) {
        MethodTracer.i(79507);
        // Null or empty text shows no toast; showToastRes has no such check.
        if (str != null && str.length() > 0) {
            makeToast(context, str, 1).show();
        }
        MethodTracer.o(79507);
    }
}
