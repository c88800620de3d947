/*
 * Decodes an image file into a Bitmap shrunk by a power of two and turned upright from its EXIF
 * orientation. decodeBitmap first reads only the bounds and takes a sample size from
 * computeSampleSize. It then decodes, doubling the sample size after each OutOfMemoryError until
 * the image would fall to minDimension. readExifRotation supplies the angle the result is rotated
 * by. One static 16 KB buffer is lent to every decode as temporary storage.
 */
package com.dorvinia.audio.player.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

/**
 * 图片加载辅助类
 */
@NBSInstrumented
public class ImageUtils {

    public static class ImageException extends Exception {
        public ImageException() {
            super();
        }

        public ImageException(String detailMessage) {
            super(detailMessage);
        }

        public ImageException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    /**
     * 16 * 1024 = 16384 bytes, shared by all calls because the field is static.
     */
    private final static byte[] tempStorage = new byte[16 * 1024];

    /**
     * Halves both sides while the halved larger side still exceeds maxDimension. For 4000 x 3000
     * with max 1000: 2000 > 1000 gives scale 2; then 1000 is not > 1000, so it stops at 2. The
     * decoded larger side (here 2000) can thus stay up to twice maxDimension.
     */
    private static int computeSampleSize(final int width, final int height, final int maxDimension) {

        int originalWidth = width;
        int originalHeight = height;
        int scale = 1;

        while (Math.max(originalWidth >> 1, originalHeight >> 1) > maxDimension) {
            originalWidth >>= 1;
            originalHeight >>= 1;
            scale *= 2;
        }
        Logger.debug("Original dimensions = %d x %d, Max dimension = %d, Scale = %d",
                width, height, maxDimension, scale);

        return scale;
    }

    public static Bitmap decodeBitmap(final File file, final int maxDimension) throws ImageException {
        // Uses 480 as the smallest side the out-of-memory retries may shrink to.
        return decodeBitmap(file, maxDimension, 480);
    }

    public static Bitmap decodeBitmap(final File file, final int maxDimension, final int minDimension) throws ImageException {
        FileInputStream fis = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTempStorage = tempStorage;
        int originalWidth;
        int originalHeight;
        try {

            // first, get bounds
            opts.inJustDecodeBounds = true;
            fis = new FileInputStream(file);
            // With inJustDecodeBounds set, this fills only outWidth and outHeight without
            // allocating pixels.
            NBSBitmapFactoryInstrumentation.decodeStream(fis, null, opts);
            originalWidth = opts.outWidth;
            originalHeight = opts.outHeight;
        } catch (Exception e) {
            throw new ImageException("Unable to decode image dimensions. File = " + file, e);
        } finally {
            IOUtils.closeQuietly((Closeable) fis);
        }

        // BitmapFactory leaves the sizes at -1 when the header cannot be decoded, and this method
        // then returns null instead of throwing.
        if (originalWidth != -1 && originalHeight != -1) {
            int scale = computeSampleSize(originalWidth, originalHeight, maxDimension);

            // decode with proper scale until we don't run out of memory
            Bitmap b = null;

            do {

                try {

                    // The same opts object is reused, so the bounds-only flag must be cleared
                    // before each real decode.
                    opts.inJustDecodeBounds = false;
                    opts.inSampleSize = scale;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    fis = new FileInputStream(file);
                    b = NBSBitmapFactoryInstrumentation.decodeStream(fis, null, opts);
                    // This ImageException is caught by the generic catch below and rethrown
                    // wrapped in a second ImageException.
                    if (b == null) {
                        throw new ImageException("Unable to decode image. File = " + file);
                    }
                    Logger.debug("Successfully decoded %d x %d bitmap using scale = %d", originalWidth, originalHeight, scale);

                } catch (OutOfMemoryError e) {

                    Logger.info(e, "OutOfMemoryError: Cannot decode bitmap -- original dimensions = %d x %d, scale = %d, attempting to downsample even more ...",
                            originalWidth, originalHeight, scale);
                    System.gc();
                    // b stays null, so the loop retries at double the sample size if the size test
                    // below still holds.
                    scale *= 2;

                } catch (Exception e) {

                    throw new ImageException("Unable to decode image. File = " + file, e);

                } finally {
                    IOUtils.closeQuietly((Closeable) fis);
                }

            } while (b == null && originalWidth / scale > minDimension && originalHeight / scale > minDimension);

            System.gc();

            if (b == null) {

                String message = "Unable to decode bitmap due to repeated OutOfMemoryErrors -- original dimensions = " + originalWidth + " x " + originalHeight + ", scale = " + scale;
                Logger.error(message);
                throw new ImageException(message);

            }

            // see if orientation needs to be fixed
            int rotation = readExifRotation(file.toString());

            Bitmap finalBitmap = b;

            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                finalBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            }
            // The source is recycled only when rotation produced a new bitmap, so the bitmap
            // returned is never recycled.
            if (b != finalBitmap) {
                b.recycle();
            }
            return finalBitmap;

        } else {
            return null;
        }
    }

    /**
     * Maps the three rotate orientations to 90, 180 or 270 degrees. A missing tag, any other
     * orientation value or any exception while reading gives 0, which makes decodeBitmap skip
     * rotation.
     */
    public static int readExifRotation(final String filePath) {
        int rotation = 0;
        try {
            final ExifInterface exif = new ExifInterface(filePath);
            final int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (result != -1) {
                switch (result) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error("cannot read exif");
        }
        return rotation;
    }

}
