package com.kwai.monitor.payload;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the Kuaishou attribution SDK's channel reader (not served by any registry). Only
 * the member the app calls. {@link #getChannel} answers the channel written as the zip comment of
 * this app's installed APK; an APK without a comment gives "". A file that is not a readable zip
 * throws, as the SDK's reader does, and the caller reports it.
 */
public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) throws IOException {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        }
    }
}
