/*
 * Static helpers that put plain text on the system clipboard and return the device manufacturer
 * string; the private constructor throws, so the class is never instantiated.
 */
package com.zentezo.component.share.lzsharesdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class SystemUtil {

    public static final String TAG = "SystemUtil";

    private SystemUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 复制文字到剪贴板
     *
     * @param context 上下文 {@link Context}
     * @param str     要复制的文本
     * @return 是否复制成功
     */
    public static boolean copyToClipboard(Context context, CharSequence str) {
        // The tracer is opened with this id and closed with the same id on both return paths
        // below, so any new exit must also call MethodTracer.o first.
        MethodTracer.i(62908);
        try {
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing clipboard service skips the copy but still returns true; only an exception
            // makes the method return false.
            if (cmb != null) {
                PrivacyMethodProcessor.setPrimaryClip(cmb, ClipData.newPlainText(null, str));
                if (cmb.hasPrimaryClip()) {
                    // Because the read-back of the first clip item sits inside the try, a failure
                    // while reading it also sends the method to the false branch.
                    PrivacyMethodProcessor.getPrimaryClip(cmb).getItemAt(0).getText();
                }
            }
        } catch (Exception e) {
            ShareLogzUtil.logE(e);
            MethodTracer.o(62908);
            return false;
        }
        MethodTracer.o(62908);
        return true;
    }

    public static String getSystemManufacturer() {
        return Build.MANUFACTURER;
    }
}
