/*
 * Decodes, downsamples, rotates, compresses and saves Android bitmaps, and turns views into
 * bitmaps. compressBase64 and compressToBase64 both pass through compressImageBytes.
 * compressImageFile decodes with decodeThumbnail and decodeSampledBitmap, then writes JPEG into
 * the cache directory that FileModel supplies. decodeSampledBitmap uses computeSampleSize and
 * getExifRotation, and every call to it passes the one static TEMP_STORAGE array to BitmapFactory
 * as its scratch buffer. The save helpers write to the cache, temp, picture or public DCIM
 * directory, and some register the file with MediaStore; recycleViewDrawables walks a view tree
 * and detaches its drawables.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.FileUtils;
import com.dorvinia.cylavik.sdk.platformtools.IoUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 图片utils
 */
public class ImageUtils {

    public static final int MAX_IMAGE_WIDTH = 640;
    /**
     * Passed by decodeThumbnail as the minSize floor: decodeSampledBitmap stops retrying after
     * OutOfMemoryError once either downsampled side is no longer above this.
     */
    public static final int MAX_IMAGE_HEIGHT = 480;
    public static final int MAX_SCREEN_WIDTH = 1080;
    /**
     * Caps the longer side of the target size that compressImageBytes derives before it picks a
     * sample size.
     */
    public static final int MAX_DECODE_SIZE = 640;

    /**
     * Checked exception thrown by decodeSampledBitmap, and through it by decodeThumbnail and
     * compressImageFile; the message names the file and the decoder error is kept as the cause.
     */
    public static class ImageException extends Exception {

        public ImageException() {
        }

        public ImageException(String message) {
            super(message);
        }

        public ImageException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static interface OnFetchCompleteListener {
        public void onFetchSuccess(Uri uri);

        public void onFetchError(Exception e);
    }

    /**
     * 解码时的临时缓存
     */
    private static final byte[] TEMP_STORAGE = new byte[16 * 1024];

    // 将base64转换成byte数组，并压缩图像
    public static byte[] compressBase64(String sourceBase64, int compressSize) {
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it, so the caller sees it.
        byte[] sourceBytes = Base64.decode(sourceBase64, Base64.DEFAULT);
        return compressImageBytes(sourceBase64, sourceBytes, compressSize);
    }

    /**
     * 压缩图片数据
     */
    public static byte[] compressImageBytes(String sourceBase64, byte[] sourceBytes, int compressSize) {
        // sourceBase64 is read only for its length in this log, but this line is outside the try,
        // so it must be non-null.
        Logz.d("base64ToBytes sourceBase64 %d, sourceBytes %d", sourceBase64.length(), sourceBytes.length);
        byte[] imageBytes = sourceBytes;
        // Inputs already at or under compressSize bytes are returned as the same array, without
        // being decoded.
        if (sourceBytes.length > compressSize) {
            ByteArrayOutputStream outputStream = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new ByteArrayInputStream(sourceBytes), null, options);
                int width = options.outWidth;
                int height = options.outHeight;
                int afterHeight;
                int afterWidth;
                // The byte ratio scales each side linearly. For example, 1,000,000 bytes with
                // compressSize 200,000 gives 0.2, so a 3000x4000 image scales to 600x800 and is
                // then capped to 480x640 below.
                float ratio = compressSize * 1.0f / sourceBytes.length;
                int scaledWidth = (int) (width * ratio);
                int scaledHeight = (int) (height * ratio);
                // 保持大图的最长边不超过 MAX_DECODE_SIZE
                if (height >= width) {
                    // If the bounds decode failed, outWidth and outHeight are -1, the scaled sides
                    // truncate to 0, and the division by zero throws into the catch. The same
                    // happens when a very small ratio truncates a side to 0.
                    afterHeight = Math.min(scaledHeight, MAX_DECODE_SIZE);
                    afterWidth = scaledWidth * afterHeight / scaledHeight;
                } else {
                    afterWidth = Math.min(scaledWidth, MAX_DECODE_SIZE);
                    afterHeight = scaledHeight * afterWidth / scaledWidth;
                }
                Logz.d("base64ToBytes after %d, %d => %d, %d", width, height, afterWidth, afterHeight);
                // Only the sample size passed to BitmapFactory depends on afterWidth and
                // afterHeight; the bitmap is not resized again before it is compressed.
                int scalse = ImageSizeUtils.computeSampleSize(new ImageSize(width, height),
                        new ImageSize(afterWidth, afterHeight), ViewScaleType.CROP, true);
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inJustDecodeBounds = false;
                decodeOptions.inSampleSize = scalse;
                // A null result from this decode makes the next line throw, which the catch
                // handles like any other failure.
                Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(sourceBytes), null, decodeOptions);
                Logz.d("base64ToBytes decodeStream to size %d", b.getByteCount());
                outputStream = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                imageBytes = outputStream.toByteArray();
                Logz.d("base64ToBytes compress to %d, byte count = %d", imageBytes.length, b.getByteCount());
            } catch (Exception e) {
                Logz.e("base64ToBytes Exception " + e.getMessage());
                Logz.e(e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return imageBytes;
    }

    /**
     * 将Bitmap编码成Base64数据
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        String result = null;
        try {
            // A null bitmap gives a null result. Reading the array after close works because
            // closing a ByteArrayOutputStream has no effect.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != baos) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Computes a power-of-two sample size so that the halved larger side
     * no longer exceeds targetSize.
     */
    private static int computeSampleSize(int width, int height, int targetSize) {
        // The count is one step ahead of the sample size. For 4000x3000 with target 640, the
        // halves go 2000, 1000 and 500, and scalse stops at 4, so the decoded larger side is 1000,
        // which is at most twice the target. If the larger side already halves to within the
        // target, the result is 1.
        int halvedWidth = width;
        int halvedHeight = height;
        int scalse = 1;
        while (true) {
            halvedWidth >>= 1;
            halvedHeight >>= 1;
            if (Math.max(halvedWidth, halvedHeight) <= targetSize) {
                break;
            }
            scalse *= 2;
        }
        Logz.d("Original dimensions = %d x %d, Max dimension = %d, Scale = %d", width, height,
                targetSize, scalse);
        return scalse;
    }

    public static Bitmap createBitmapFromView(View view, int destWidth, int destHeight, Bitmap.Config config) {
        // A zero size falls back to the view's current size. An unlaid view then has width or
        // height 0, and createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap((destWidth == 0) ? view.getWidth() : destWidth,
                (destHeight == 0) ? view.getHeight() : destHeight, config);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap createBitmapFromViewWithBackground(View view, @ColorInt int backgroundColor,
            Bitmap.Config config) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // An unlaid view is measured without constraints to get a natural size. If that is still
        // zero, null is returned instead of a bitmap.
        if (width == 0 || height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        if (width != 0 && height != 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            // The colour is filled before the view draws, so it shows through any transparent
            // areas of the view.
            canvas.drawColor(backgroundColor);
            view.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Decodes an image file into a {@link android.graphics.Bitmap}, downsampled
     * towards maxSize and retried with a larger sample size on OutOfMemoryError
     * while both sides stay above minSize. The result is rotated by its EXIF
     * orientation.
     *
     * @param imageFile image file
     * @param maxSize target size of the larger side
     * @param minSize lower bound of the downsampled sides when retrying
     *
     * @return Decoded bitmap, or null if the dimensions are unknown
     * @throws ImageException if the image cannot be decoded
     */
    public static Bitmap decodeSampledBitmap(File imageFile, int maxSize, int minSize) throws ImageException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = TEMP_STORAGE;
        FileInputStream imageStream = null;
        int width = -1;
        int height = -1;
        try {
            options.inJustDecodeBounds = true;
            imageStream = new FileInputStream(imageFile);
            // This pass only fills outWidth and outHeight. BitmapFactory sets them to -1 when the
            // stream is not a decodable image, which the check below turns into a null return.
            BitmapFactory.decodeStream(imageStream, null, options);
            width = options.outWidth;
            height = options.outHeight;
        } catch (Exception e) {
            throw new ImageException("Unable to decode image dimensions. File = " + imageFile, e);
        } finally {
            IoUtils.closeQuietly(imageStream);
        }
        if (width == -1 || height == -1) {
            return null;
        }
        // compute sample size
        int sampleSize = ImageUtils.computeSampleSize(width, height, maxSize);
        Bitmap bitmap2 = null;
        // The loop repeats only after an OutOfMemoryError, and only while both downsampled sides
        // stay above minSize. For 4000x3000 with maxSize 640 and minSize 480, it starts at 4; one
        // error gives 8, the height 375 is not above 480, so the loop stops and the method throws.
        do {
            try {
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                options.inPurgeable = true;
                options.inInputShareable = true;
                imageStream = new FileInputStream(imageFile);
                bitmap2 = BitmapFactory.decodeStream(imageStream, null, options);
                // A null decode leaves the loop at once and reaches the ImageException below,
                // whose message speaks of OutOfMemoryErrors even though the cause was a null
                // decode.
                if (bitmap2 == null) {
                    break;
                }
                Logz.d("Successfully decoded %d x %d bitmap using scale = %d", width, height, sampleSize);
            } catch (OutOfMemoryError ex) {
                Logz.e(ex, "OutOfMemoryError: Cannot decode bitmap -- original dimensions = %d x %d, scale = %d, "
                        + "attempting to downsample even more ...", width, height, sampleSize);
                System.gc();
                // Doubling keeps the sample a power of two, which BitmapFactory uses exactly.
                sampleSize *= 2;
            } catch (Exception e) {
                throw new ImageException("Unable to decode image. File = " + imageFile, e);
            } finally {
                IoUtils.closeQuietly(imageStream);
            }
        } while (bitmap2 == null && (width / sampleSize) > (minSize) && (height / sampleSize) > (minSize));
        System.gc();
        // rotate if necessary
        if (bitmap2 != null) {
            // Rotation is read from the file's EXIF data, not from the decoded pixels, so
            // orientations that only mirror give 0 and are left as decoded.
            int rotate = getExifRotation(imageFile.toString());
            Bitmap rotated = bitmap2;
            if (rotate > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                rotated = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
            }
            // createBitmap can return the source itself when no transform applies, so the source
            // is recycled only when a separate rotated copy exists.
            if (bitmap2 != rotated) {
                bitmap2.recycle();
            }
            return rotated;
        } else {
            String errorMsg = "Unable to decode bitmap due to repeated OutOfMemoryErrors -- original dimensions = "
                    + width + " x " + height + ", scale = " + sampleSize;
            Logz.e(errorMsg);
            throw new ImageException(errorMsg);
        }

    }

    public static Bitmap getBitmapFromUri(ContentResolver contentResolver, Uri imageUri) {
        Bitmap bmp = null;
        try {
            // Any failure, including a missing or unreadable uri, is logged and gives null; the
            // image is decoded at full size without sampling.
            bmp = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
        } catch (Exception ex) {
            Logz.e("uri parse error");
            return null;
        }
        return bmp;
    }

    /**
     * Gives options with only inSampleSize set; the caller decodes with them. A 4000x3000
     * landscape image has 12,000,000 pixels and gets 16.
     */
    public static android.graphics.BitmapFactory.Options createSampleOptions(int width, int height) {
        android.graphics.BitmapFactory.Options sampleOptions = new android.graphics.BitmapFactory.Options();
        if (width > height) {
            // These thresholds are compared against the pixel count: 10,485,760, 5,242,880
            // and 2,097,152. Any landscape image under these still gets a sample of 2. Portrait
            // and square sizes always get 1.
            long pixels = (long) width * height;
            if (pixels > 2048 * 2560 * 2) {
                sampleOptions.inSampleSize = 16;
            } else if (pixels > 1024 * 2560 * 2) {
                sampleOptions.inSampleSize = 8;
            } else if (pixels > 1024 * 1024 * 2) {
                sampleOptions.inSampleSize = 4;
            } else {
                sampleOptions.inSampleSize = 2;
            }

        } else {
            sampleOptions.inSampleSize = 1;
        }
        return sampleOptions;
    }

    public static byte[] bitmapToJpegBytes(Bitmap background) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Writes JPEG at quality 70. A null bitmap throws, because nothing here checks it.
        background.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }

    public static int getExifRotation(String imgPath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // A missing tag reads as -1 and gives 0. Only the three plain rotations map to
            // degrees, and any other orientation or read error also gives 0.
            int exifRotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (exifRotate == -1)
                return 0;
            switch (exifRotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
              case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception ex) {
            Logz.e("cannot read exif");
        }
        return rotation;
    }

    public static File saveBitmapToCache(Bitmap bitmap, String fileName) {
        FileOutputStream outputStream = null;
        File tempFile = null;
        try {
            // With no name, a unique file with the "tmp" prefix and the default ".tmp" suffix is
            // created. A given name overwrites any existing file of that name in the cache
            // directory.
            if (fileName == null) {
                // 创建一个名为 tmp11aaa2132.tmp 的文件
                tempFile = File.createTempFile("tmp", null, new File(FileModel.getInstance().getImageCacheDir()));
            } else {
                tempFile = new File(FileModel.getInstance().getImageCacheDir(), fileName);
            }
            outputStream = new FileOutputStream(tempFile);
            // The file is returned even when compression fails after it was opened, so the caller
            // may get an empty or partial file. If the file could not be created, the result is
            // null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            Logz.e(e, "Unable to pre-scale and rotate image. Returning original ...");
        } finally {
            IoUtils.closeQuietly(outputStream);
        }

        return tempFile;
    }

    public static File compressImageFile(File imageFile, int compressSize, String fileName) throws ImageException {
        // An ImageException from decoding propagates, because this call is outside the try. A null
        // decode for unknown dimensions makes the compress below throw, and the method returns the
        // original file.
        Bitmap bitmap = decodeThumbnail(imageFile, compressSize);
        File tempFile = null;
        FileOutputStream outputStream = null;
        try {
            if (fileName == null) {
                // 创建一个名为 tmp11aaa2132.tmp 的文件
                tempFile = File.createTempFile("tmp", null, new File(FileModel.getInstance().getImageCacheDir()));
            } else {
                tempFile = new File(FileModel.getInstance().getImageCacheDir(), fileName);
            }
            outputStream = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            Logz.e(e, "Unable to pre-scale and rotate image. Returning original ...");
            // On any write failure the caller gets the input file back, so the result is always a
            // readable image file when decodeThumbnail succeeded.
            return imageFile;
        } finally {
            IoUtils.closeQuietly(outputStream);
            // The decoded bitmap is recycled on every path; only the written file outlives this
            // call.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return tempFile;
    }

    public static Bitmap decodeThumbnail(File imageFile, int compressSize) throws ImageException {
        // maxSize is the compressSize target, and MAX_IMAGE_HEIGHT is the floor for the
        // out-of-memory retries.
        return decodeSampledBitmap(imageFile, compressSize, MAX_IMAGE_HEIGHT);
    }

    public static String compressToBase64(String sourceBase64, byte[] sourceBytes, int compressSize) {
        byte[] compressedData = compressImageBytes(sourceBase64, sourceBytes, compressSize);
        // Flag 0 is Base64.DEFAULT, so the output includes line breaks like the input decoding
        // expects.
        return Base64.encodeToString(compressedData, 0);
    }

    public static String buildSizedFileName(String fileName, int width, int height) {
        String fileNameOnly = fileName;
        // The size goes before the last dot. "photo.jpg" with 100 and 200 gives
        // "photo_100x200.jpg", "a.tar.gz" gives "a.tar_100x200.gz", and a name without a dot gets
        // the size appended.
        if (fileName.contains(".")) {
            fileNameOnly = fileName.substring(0, fileName.lastIndexOf('.'));
            fileNameOnly = fileNameOnly + "_" + width + "x" + height + fileName.substring(fileName.lastIndexOf('.'));
        } else {
            fileNameOnly = fileNameOnly + "_" + width + "x" + height;
        }
        return fileNameOnly;
    }

    public static int[] getImageSizeFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode, so no pixels are allocated. An undecodable path yields -1 for both
        // entries.
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        Logz.d("ImageUtils getImageWidthAndHeight width = %d, height = %d", width, height);
        return new int[] { width, height };
    }

    public static int[] getImageSizeFromBytes(byte[] imageBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same bounds-only read as getImageSizeFromPath, over the whole array; a null array
        // throws.
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        Logz.d("ImageUtils getImageWidthAndHeight width = %d, height = %d", width, height);
        return new int[] { width, height };
    }

    public static Bitmap decodeBitmapFromPath(String path) {
        Bitmap bitmap = null;
        FileInputStream urlConn = null;
        try {
            // Decodes at full resolution with no sampling or EXIF rotation, and gives null on any
            // failure.
            urlConn = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(urlConn);
        } catch (Exception e) {
            Logz.e(e, "--ImageUtils-getURLBitmap-exception--");
        } finally {
            if (urlConn != null) {
                try {
                    urlConn.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    public static String saveBitmapToDcim(Bitmap bitmap) {
        Logz.e("jdoe saveBitmapToDCIMPath");
        try {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The file name is the current time in milliseconds. Unlike saveBitmapWithQuality, the
            // DCIM directory is not created here, so a missing directory ends in the empty-string
            // result.
            File mediaFile = new File(file.getPath() + "/" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return mediaFile.getPath();
        } catch (Exception e) {
            Logz.e(e);
            return "";
        }
    }

    public static File saveBitmapToTempFile(Bitmap bitmap, int quality) {
        File path = null;
        OutputStream outputStream = null;
        try {
            // The name is appended to getTempDir() with no separator added between them.
            path = new File(
                    FileModel.getInstance().getTempDir() + "streamapp_img_" + System.currentTimeMillis() + ".jpg");

            // A file with the same timestamped name is removed first, so the output starts empty.
            if (path.exists()) {
                path.delete();
            }
            // With a null bitmap nothing is written, but the path is still returned; only an
            // exception gives null.
            if (bitmap != null) {
                outputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }
        } catch (Exception ex) {
            Logz.e(ex, "uri parse error");
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    Logz.e(ex);
                }
            }
        }
        return path;
    }

    public static Pair<Uri, File> saveBitmapToMediaStore(ContentResolver contentResolver, Bitmap bitmap) {
        return saveBitmapWithQuality(contentResolver, bitmap, 50);
    }

    public static Pair<Uri, File> saveBitmapWithQuality(ContentResolver contentResolver, Bitmap bitmap, int quality) {
        OutputStream outputStream = null;
        File path = null;
        try {
            // 写文件
            File file =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The public DCIM directory is created if it is missing, before createTempFile needs
            // it.
            if (!file.exists()) {
                file.mkdirs();
            }
            // createTempFile makes a new, uniquely named file, so earlier saves are never
            // overwritten.
            path = File.createTempFile("acmeradio_", ".jpg", file);
            // A null bitmap leaves an empty file that still goes through the media store insert
            // below.
            if (bitmap != null) {
                outputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } else {
                outputStream = null;
            }
            // 插入媒体库
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, path.getName());
            values.put(MediaStore.Images.Media.DESCRIPTION, path.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATA points the media store row at the file just written, rather than copying the
            // pixels into the provider.
            values.put(MediaStore.Images.Media.DATA, path.getAbsolutePath());
            Uri dbUri = null;
            try {
                // A failed insert is logged and the written file is removed, and the method then
                // returns a pair of two nulls. Every failure path returns a pair of two nulls,
                // never null itself.
                dbUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception ex) {
                Logz.e(ex, "media store insert error");
            }
            // Only a non-null uri with a non-empty string counts as success, and the caller then
            // gets both the uri and the file.
            if (dbUri != null) {
                if (!StringUtils.isEmpty(dbUri.toString())) {
                    return new Pair<>(dbUri, path);
                }
            }
            path.delete();
        } catch (Exception ex) {
            Logz.e(ex, "uri parse error");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    Logz.e(ex);
                }
            }
        }
        return new Pair<>(null, null);
    }

    /**
     * Recycles all the Drawables associated with the view and any children
     * views.
     */
    public static void recycleViewDrawables(View view) {
        if (view == null) {
            return;
        }
        // Recycle view's background
        Drawable background = view.getBackground();
        // The callback is cleared before the background is removed, so the drawable no longer
        // refers back to this view.
        if (background != null) {
            background.setCallback(null);
            view.setBackgroundDrawable(null);
        }
        // Recycle ImageView drawable
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            Drawable drawable = iv.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
                iv.setImageDrawable(null);
            }
            // Recycle ProgressBar drawables
        } else if (view instanceof ProgressBar) {
            ProgressBar pb = (ProgressBar) view;
            Drawable drawable = pb.getProgressDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
                pb.setProgressDrawable(null);
            }
            drawable = pb.getIndeterminateDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
                pb.setIndeterminateDrawable(null);
            }
            // Recycle ListView item views
        } else if (view instanceof AbsListView) {
            // AbsListView is checked before ViewGroup because reclaimViews also hands back
            // recycled item views that are not attached children; the plain ViewGroup branch would
            // miss them.
            AbsListView lv = (AbsListView) view;
            LinkedList<View> itemViews = new LinkedList<View>();
            lv.reclaimViews(itemViews);
            for (View itemView : itemViews) {
                recycleViewDrawables(itemView);
            }
            // Recurse child views
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first, and each one's background, image or progress
            // drawables are cleared by the same rules.
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; ++i) {
                recycleViewDrawables(vg.getChildAt(i));
            }
        }
    }

    //******************image saver******************//


    /**
     * 保存bitmap到图库,同时发送通知
     * @param context
     * @param bitmap
     * @param text
     */
    public static Observable<Object> saveBitmapToGallery(final Context context, final Bitmap bitmap, final String text) {
        // Nothing is written until the Observable is subscribed, and the work runs on whatever
        // scheduler the subscriber chooses. Exceptions thrown in subscribe reach the subscriber as
        // onError.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                //文件名需要唯一,如果存在先删除
                File file = new File(FileModel.getInstance().getPictureDir() + "acme_img_" + UUID.randomUUID() + "_.png");
                // 首先保存图片
                FileUtils.deleteFile(file);
                // The file is written as PNG, which ignores the quality of 100, and the stream is
                // closed even if compress throws.
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } finally {
                    outputStream.close();
                }
                //添加到媒体库
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), text, null);
                //广播通知
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                // Emits a single 0 as a completion signal, then completes; the value carries no
                // data.
                emitter.onNext(0);
                emitter.onComplete();
            }
        });
    }
}
