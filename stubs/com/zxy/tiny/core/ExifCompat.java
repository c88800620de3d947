package com.zxy.tiny.core;

import android.media.ExifInterface;

import java.io.IOException;

/** EXIF helpers of the image compression stand-in (com.zxy.tiny, not served). */
public final class ExifCompat {
    private ExifCompat() {
    }

    /** The rotation (0, 90, 180 or 270) the image file's EXIF orientation asks for; 0 when none. */
    public static int getExifRotateDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
