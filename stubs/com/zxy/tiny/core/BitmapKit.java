package com.zxy.tiny.core;

import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Bitmap helpers of the image compression stand-in (com.zxy.tiny, not served). */
public final class BitmapKit {
    private BitmapKit() {
    }

    /** Width and height of the image in the file, read from its header (0, 0 when unreadable). */
    public static Pair<Integer, Integer> decodeDimensions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(filePath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new Pair<>(0, 0);
        }
        return new Pair<>(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}
