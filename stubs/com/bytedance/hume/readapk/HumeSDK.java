package com.bytedance.hume.readapk;

import android.content.Context;

import com.bytedance.hume.readapk.comment.ApkCommentReader;

import java.io.File;

/**
 * Stand-in for the Hume channel SDK (ByteDance's channel reader, not served by any registry).
 * Only the member the app calls. {@link #getChannel} reads the channel a packer wrote at the end
 * of this app's installed APK through the tree's own {@link ApkCommentReader}; an APK without
 * one gives "".
 */
public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        String comment = ApkCommentReader.readComment(new File(context.getApplicationInfo().sourceDir));
        return comment == null ? "" : comment;
    }
}
