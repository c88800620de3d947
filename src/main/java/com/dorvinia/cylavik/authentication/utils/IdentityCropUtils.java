/*
 * Prepares the JPEG bytes of a captured identity photo for upload. Each crop method writes the
 * bytes to a timestamped temporary file so that ExifInterface can read their orientation. It then
 * decodes the bytes, rotates the image by that angle, scales it to the screen width, crops it and
 * deletes the file. cropIdentityImage keeps a top band and normalises the width to 640 pixels.
 * cropIdentityRegion maps a rectangle given in screen coordinates onto the scaled bitmap.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdentityCropUtils {
    public static Bitmap cropIdentityImage(Context context, byte[] data, boolean isFrontCamera, int cropHeight) {
        MethodTracer.i(78965);
        Bitmap pic;
        String path = getUploadDir() + System.currentTimeMillis() + ".jpg";
        File tempFile = new File(path);
        // A failed write is only logged. The orientation read then fails and falls back to 0
        // degrees, while decoding still uses the in-memory bytes.
        try (FileOutputStream fos = new FileOutputStream(tempFile, true)) {
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int angle = readExifRotation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        pic = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        pic = rotateBitmap(pic, (float) angle);
        // Example: on a screen 1080 wide, a 3000x4000 photo gets a factor of 0.36 and becomes
        // 1080x1440.
        float i = (1.0f * ((float) ViewUtils.getScreenWidth(context))) / ((float) pic.getWidth());
        pic = Bitmap.createScaledBitmap(pic, (int) (((float) pic.getWidth()) * i), (int) (((float) pic.getHeight()) * i), true);
        // The height is clamped so createBitmap stays inside the scaled bitmap.
        if (cropHeight > pic.getHeight()) {
            cropHeight = pic.getHeight();
        }
        pic = Bitmap.createBitmap(pic, 0, 0, pic.getWidth(), cropHeight);
        // Both axes are scaled by 640/width, so a 1080x600 band becomes 640x355 (600*0.5926,
        // truncated).
        pic = Bitmap.createScaledBitmap(pic, (int) (((float) pic.getWidth()) * (640.0f / ((float) pic.getWidth()))), (int) (((float) pic.getHeight()) * (640.0f / ((float) pic.getWidth()))), true);
        tempFile.delete();
        MethodTracer.o(78965);
        return pic;
    }

    public static Bitmap cropIdentityRegion(Context context, byte[] data, int left, int top, int width, int height, boolean isFrontCamera) {
        MethodTracer.i(78966);
        Bitmap pic;
        String path = getUploadDir() + System.currentTimeMillis() + ".jpg";
        File tempFile = new File(path);
        try (FileOutputStream fos = new FileOutputStream(tempFile, true)) {
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int angle = readExifRotation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        pic = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        pic = rotateBitmap(pic, (float) angle);
        int x_end = ViewUtils.getScreenWidth(context);
        int y_end = ViewUtils.getScreenHeight(context);
        float i = (1.0f * ((float) x_end)) / ((float) pic.getWidth());
        pic = Bitmap.createScaledBitmap(pic, (int) (((float) pic.getWidth()) * i), (int) (((float) pic.getHeight()) * i), true);
        // Each coordinate is multiplied by bitmap size over screen size. Width already matches the
        // screen, so x values pass through roughly unchanged. y values are rescaled: top 400 on a
        // 2000-high screen with a 1440-high bitmap maps to 288.
        pic = Bitmap.createBitmap(pic, (left * pic.getWidth()) / x_end, (top * pic.getHeight()) / y_end, (width * pic.getWidth()) / x_end, (height * pic.getHeight()) / y_end);
        tempFile.delete();
        MethodTracer.o(78966);
        return pic;
    }

    private static int readExifRotation(String sdCardpath) {
        Exception ex;
        MethodTracer.i(78970);
        int result = 0;
        try {
            // A missing Orientation tag is read as 1, which maps to 0 degrees.
            result = exifOrientationToDegrees(new ExifInterface(sdCardpath).getAttributeInt("Orientation", 1));
        } catch (IOException e) {
            ex = e;
            ex.printStackTrace();
            MethodTracer.o(78970);
            return 0;
        }
        MethodTracer.o(78970);
        return result;
    }

    private static int exifOrientationToDegrees(int exifOrientation) {
        // Only the four pure-rotation orientations get an angle. Mirrored and unknown values fall
        // to 0.
        switch (exifOrientation) {
            case 1:
                return 0;
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    public static String getUploadDir() {
        MethodTracer.i(78967);
        String dir = LZAuthApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/";
        // External file storage is used when writable; otherwise the internal files directory with
        // a trailing slash. The uploadIdentity subfolder is created before its path is returned.
        if (FileUtils.isExternalStorageWritable()) {
            dir = FileUtils.getFilesDirectory();
        }
        FileUtils.createDirectory(dir + "uploadIdentity/");
        String str = dir + "uploadIdentity/";
        MethodTracer.o(78967);
        return str;
    }

    private static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        MethodTracer.i(78969);
        if (origin == null) {
            MethodTracer.o(78969);
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap may return the source itself when the matrix changes nothing, as with angle
        // 0. The source is recycled only when a new bitmap was made.
        if (!newBM.equals(origin)) {
            origin.recycle();
        }
        MethodTracer.o(78969);
        return newBM;
    }
}
