/*
 * Copies non-empty text to the system clipboard and confirms with a toast.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.ClipboardManager;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.R;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class CopyUtils {

    public static void copyToClipboard(Context ctx, String content) {
        MethodTracer.i(51310);
        // Null or empty content returns early, so neither the clipboard nor the toast is touched.
        if (TextUtils.isEmptyOrNull(content)) {
            MethodTracer.o(51310);
            return;
        }
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is set through PrivacyMethodProcessor.setText with the manager, instead of
        // calling the manager directly.
        PrivacyMethodProcessor.setText(cm, content);
        ShowUtils.showToastIfNotEmpty(ctx,
            ctx.getString(R.string.register_help_copy_toast));
        MethodTracer.o(51310);
    }
}
