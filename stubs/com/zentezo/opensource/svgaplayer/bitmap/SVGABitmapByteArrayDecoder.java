/*
 * Stand-in for the bitmap decoder of the app's SVGA player fork (a renamed SVGAPlayer-Android, not
 * served). b(bytes, reqWidth, reqHeight) reads only the image's bounds and answers the options a
 * decode would use: outWidth/outHeight of the image and inSampleSize, the largest power of two
 * that keeps both sides at or above the requested size (1 when no size is requested).
 */
package com.zentezo.opensource.svgaplayer.bitmap;

import android.graphics.BitmapFactory;

public final class SVGABitmapByteArrayDecoder {

    private SVGABitmapByteArrayDecoder() {
    }

    public static BitmapFactory.Options b(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return options;
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (reqWidth <= 0 || reqHeight <= 0 || width <= 0 || height <= 0) {
            return 1;
        }
        int size = 1;
        while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }
}
