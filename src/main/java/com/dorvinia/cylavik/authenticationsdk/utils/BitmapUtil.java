package com.dorvinia.cylavik.authenticationsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Bitmap helpers of the verification SDK's photo screens.
 */
public class BitmapUtil {

    /**
     * A new bitmap of the background's size: the background, with the overlay drawn scaled into
     * {@code dst}. A null overlay leaves the copy of the background as it is.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay, Rect dst) {
        Bitmap.Config config = background.getConfig() != null ? background.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, dst, null);
        }
        return result;
    }
}
