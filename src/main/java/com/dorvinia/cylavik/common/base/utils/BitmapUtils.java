/*
 * Converts between drawables, views, encoded image bytes, files and Bitmaps: drawables and views
 * are painted onto new canvases, and encoded data is decoded, downsampled or recompressed as JPEG.
 * decodeSampledBitmap reads a file's bounds, derives a power-of-two sample size through
 * computeSampleSize, retries at coarser samples after OutOfMemoryError and then rotates the result
 * by readExifRotation. base64ToBytes and compressToBase64 both pass through shrinkImageBytes,
 * which returns its input untouched unless it exceeds a byte budget. The only shared state is a
 * static decode scratch buffer.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap 工具类
 */
public class BitmapUtils {
    /**
     * Every call to decodeSampledBitmap hands this same 16 KB array to BitmapFactory as
     * inTempStorage instead of allocating its own scratch space.
     */
    private static final byte[] tempStorage = new byte[16 * 1024];

    /**
     * Renders the drawable stretched to exactly width by height. The config keeps an alpha channel
     * (ARGB_8888) unless the drawable reports itself opaque, in which case the cheaper RGB_565 is
     * used.
     */
    public static Bitmap createBitmapFromResource(Resources res, int resourceId, int width, int height) {
        MethodTracer.i(55319);
        Drawable drawable = res.getDrawable(resourceId);
        Bitmap bm = Bitmap.createBitmap(width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        MethodTracer.o(55319);
        return bm;
    }

    public static Bitmap resourceToBitmap(Resources res, int resourceId) {
        MethodTracer.i(55321);
        Bitmap bm = drawableToBitmapIntrinsic(res.getDrawable(resourceId));
        MethodTracer.o(55321);
        return bm;
    }


    /**
     * Uses the drawable's intrinsic size. Drawables with no intrinsic size report -1, and
     * Bitmap.createBitmap then throws rather than returning a bitmap.
     */
    private static Bitmap drawableToBitmapIntrinsic(Drawable drawable) {
        MethodTracer.i(55322);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bm = Bitmap.createBitmap(width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        MethodTracer.o(55322);
        return bm;
    }

    /**
     * Unlike createBitmapFromResource, it returns null for a null drawable or a non-positive size
     * instead of letting createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        MethodTracer.i(55323);
        if (drawable == null || width <= 0 || height <= 0) {
            MethodTracer.o(55323);
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        MethodTracer.o(55323);
        return bm;
    }

    /**
     * 将View绘制为Bitmap，宽高为0时使用View自身的宽高
     */
    public static Bitmap captureView(View view, int width, int height, Bitmap.Config config) {
        MethodTracer.i(55336);
        // A zero argument falls back to the view's current size. If the view has not been laid
        // out, that size is also 0 and createBitmap throws IllegalArgumentException.
        Bitmap bm = Bitmap.createBitmap(width == 0 ? view.getWidth() : width, height == 0 ? view.getHeight() : height, config);
        view.draw(new Canvas(bm));
        MethodTracer.o(55336);
        return bm;
    }

    /**
     * 将View绘制到指定背景色的Bitmap上，View未布局时先测量
     */
    public static Bitmap captureViewWithBackground(View view, int backgroundColor, Bitmap.Config config) {
        MethodTracer.i(55337);
        if (view == null) {
            MethodTracer.o(55337);
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports 0. measure(0, 0) passes UNSPECIFIED specs, so
        // the view measures at its own preferred size.
        if (width == 0 || height == 0) {
            view.measure(0, 0);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        if (width == 0 || height == 0) {
            MethodTracer.o(55337);
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bm);
        // The background is filled before the view draws, so transparent parts of the view show
        // backgroundColor rather than transparency.
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        MethodTracer.o(55337);
        return bm;
    }

    /**
     * Halves both sides each pass and doubles scale until the larger halved side fits within max.
     * Example: 4000x3000 with max 1000 gives 2000x1500 on the first pass (too big, scale becomes
     * 2), then 1000x750 (fits), so it returns 2. Any image whose larger side is at most 2*max
     * returns 1.
     */
    private static int computeSampleSize(final int width, final int height, final int max) {
        MethodTracer.i(55325);
        int scale = 1;
        int originalWidth = width;
        int originalHeight = height;
        while (true) {
            // The compound assignments shift the locals in place, so each loop pass works on the
            // already-halved values.
            if (Math.max(originalWidth >>= 1, originalHeight >>= 1) <= max) {
                break;
            }
            scale *= 2;
        }
        Logz.d("Original dimensions = %d x %d, Max dimension = %d, Scale = %d", width, height, max, scale);
        MethodTracer.o(55325);
        return scale;
    }

    /**
     * Base64格式转化为byte数组
     *
     * @param base64      base64数据
     * @param targetBytes 目标数组长度
     * @return bytes
     */
    public static byte[] base64ToBytes(String base64, int targetBytes) {
        MethodTracer.i(55334);
        // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw IllegalArgumentException,
        // which is not caught here.
        byte[] bytes = Base64.decode(base64, 0);
        bytes = shrinkImageBytes(base64, bytes, targetBytes);
        MethodTracer.o(55334);
        return bytes;
    }


    /**
     * 压缩数据量较大的图片Bytes
     *
     * @param base64      base64
     * @param sourceBytes bytes
     * @param targetBytes 目标byte大小
     * @return bytes
     */
    public static byte[] shrinkImageBytes(String base64, byte[] sourceBytes, int targetBytes) {
        // The base64 argument is used only to log its length. The returned array is sourceBytes
        // itself whenever no shrinking happens or any step throws.
        MethodTracer.i(55333);
        Logz.d("base64ToBytes sourceBase64 %d, sourceBytes %d", base64.length(), sourceBytes.length);
        ByteArrayOutputStream outputStream = null;
        try {
            if (sourceBytes.length > targetBytes) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                // This first pass with inJustDecodeBounds only fills outWidth/outHeight and does
                // not allocate pixels.
                BitmapFactory.decodeStream(new ByteArrayInputStream
                        (sourceBytes), null, o);
                int width = o.outWidth;
                int height = o.outHeight;
                // Target dimensions scale linearly by the byte ratio, then the longer side is
                // capped at 640. Example: 400000 bytes against a 100000 budget gives 0.25, so
                // 4000x3000 becomes 1000x750. Width is longer, so the width is capped to 640 and
                // the height becomes 750*640/1000 = 480.
                float scaleSize = targetBytes * 1.0f / sourceBytes.length;
                int afterWidth = (int) (width * scaleSize);
                int afterHeight = (int) (height * scaleSize);
                if (height >= width) {
                    int limitedHeight = Math.min(afterHeight, 640);
                    afterWidth = afterWidth * limitedHeight / afterHeight;
                    afterHeight = limitedHeight;
                } else {
                    int limitedWidth = Math.min(afterWidth, 640);
                    // If the scaled width truncates to 0, this integer division throws
                    // ArithmeticException. The catch below then returns the original bytes.
                    afterHeight = afterHeight * limitedWidth / afterWidth;
                    afterWidth = limitedWidth;
                }
                Logz.d("base64ToBytes after %d, %d => %d, %d", width, height, afterWidth, afterHeight);
                // The sample size chosen from the original and target sizes only downsamples by
                // BitmapFactory's inSampleSize. The decoded bitmap is not resized further to
                // exactly afterWidth x afterHeight before compression.
                int sample = ImageSizeUtils.computeSampleSize(new ImageSize(width, height), new ImageSize(afterWidth, afterHeight), ViewScaleType.CROP, true);
                BitmapFactory.Options sampleOption = new BitmapFactory.Options();
                sampleOption.inJustDecodeBounds = false;
                sampleOption.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream
                        (sourceBytes), null, sampleOption);
                Logz.d("base64ToBytes decodeStream to size %d", bitmap.getByteCount());
                outputStream = new ByteArrayOutputStream();
                // The output is always re-encoded as JPEG at quality 80, whatever the source
                // format, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                sourceBytes = outputStream.toByteArray();
                Logz.d("base64ToBytes compress to %d, byte count = %d", sourceBytes.length, bitmap.getByteCount());
            }
        } catch (Exception e) {
            Logz.d("base64ToBytes Exception " + e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(55333);
        }
        return sourceBytes;
    }

    /**
     * 利用BitmapFactory按采样率解码文件，内存不足时加倍采样率重试，
     * 解码成功后按exif方向旋转
     *
     * @param imageFile    图片文件
     * @param maxDimension 计算初始采样率所用的最大边长
     * @param minDimension 重试时缩小后的宽高都需大于该值
     * @return bitmap, 无法读取尺寸时为null
     */
    public static Bitmap decodeSampledBitmap(File imageFile, int maxDimension, int minDimension) throws ImageException {
        MethodTracer.i(55324);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = tempStorage;
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        try {
            FileInputStream fd = null;
            try {
                // First decode with inJustDecodeBounds=true to check dimensions only.
                options.inJustDecodeBounds = true;
                fd = new FileInputStream(imageFile);
                // The stream is opened twice, once for bounds and once per decode attempt, because
                // BitmapFactory consumes the stream on each decode.
                BitmapFactory.decodeStream(fd, null, options);
                bitmapWidth = options.outWidth;
                bitmapHeight = options.outHeight;
            } catch (Exception e) {
                throw new ImageException("Unable to decode image dimensions. File = " + imageFile, e);
            } finally {
                com.dorvinia.cylavik.sdk.platformtools.IOUtils.closeQuietly(fd);
            }

            // BitmapFactory sets outWidth/outHeight to -1 when it cannot parse the header, so an
            // unreadable file yields null rather than an exception.
            if (bitmapWidth == -1 || bitmapHeight == -1) {
                return null;
            }

            // Calculate scale to reduce memory usage by decoding a sampled version (i.e., more-coarse but faster version) of the bitmap.
            final int approximateScale = computeSampleSize(bitmapWidth, bitmapHeight, maxDimension);
            int scale = approximateScale;

            // Decode bitmap with scaling factor.
            Bitmap bitmap = null;
            // Each OutOfMemoryError doubles the sample size and retries while both reduced sides
            // stay strictly above minDimension. Example: 4000x3000 with minDimension 500, starting
            // at scale 2: an OOM moves to 4 (1000x750, retry), and another OOM moves to 8
            // (500x375). The loop then stops and ImageException is thrown.
            do {
                try {
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = scale;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    fd = new FileInputStream(imageFile);
                    bitmap = BitmapFactory.decodeStream(fd, null, options);
                    if (bitmap == null) {
                        throw new ImageException("Unable to decode image. File = " + imageFile);
                    }
                    Logz.d("Successfully decoded %d x %d bitmap using scale = %d", bitmapWidth, bitmapHeight, scale);
                    // In a do-while, continue jumps to the condition. Since bitmap is now
                    // non-null, the loop ends; it skips the scale doubling below.
                    continue;
                } catch (OutOfMemoryError e) {
                    Logz.e(e, "OutOfMemoryError: Cannot decode bitmap -- original dimensions = %d x %d, scale = %d, attempting to downsample even more ...", bitmapWidth, bitmapHeight, scale);
                    System.gc();
                } catch (Exception e) {
                    // Other exceptions, including the ImageException for a null decode, are
                    // rewrapped and end the method immediately without retrying.
                    throw new ImageException("Unable to decode image. File = " + imageFile, e);
                } finally {
                    IOUtils.closeQuietly(fd);
                }
                scale *= 2;
            } while (bitmap == null && bitmapWidth / scale > minDimension && bitmapHeight / scale > minDimension);

            System.gc();
            if (bitmap == null) {
                // The scale in this message is the already-doubled value that was never attempted.
                String msg = "Unable to decode bitmap due to repeated OutOfMemoryErrors -- original dimensions = " + bitmapWidth + " x " + bitmapHeight + ", scale = " + scale;
                Logz.d(msg);
                throw new ImageException(msg);
            }

            // Only the three pure rotation orientations produce a nonzero angle, so mirrored EXIF
            // orientations come back unrotated.
            int rotatedTime = readExifRotation(imageFile.toString());
            Bitmap rotatedBitmap = bitmap;
            if (rotatedTime > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotatedTime);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The unrotated bitmap is recycled only when a new rotated copy was made. Callers
            // therefore own exactly one bitmap: the returned one.
            if (bitmap != rotatedBitmap) {
                bitmap.recycle();
            }
            return rotatedBitmap;
        } finally {
            MethodTracer.o(55324);
        }
    }

    /**
     * 根据数据大小获取解码采样率
     *
     * @param byteCount    数据大小
     * @param maxByteCount 不需要采样的最大数据大小
     * @return 解码参数
     */
    public static BitmapFactory.Options createSampleOptions(int byteCount, int maxByteCount) {
        // Thresholds are exact binary megabytes: over 10 MiB samples by 16, over 5 MiB by 8, over
        // 2 MiB by 4, otherwise 2. Example: byteCount 3000000 with maxByteCount 1000000 gives
        // inSampleSize 4. The tiers are checked only once byteCount exceeds maxByteCount.
        MethodTracer.i(55335);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (byteCount > maxByteCount) {
            if (byteCount > 10485760) {
                options.inSampleSize = 16;
            } else if (byteCount > 5242880) {
                options.inSampleSize = 8;
            } else if (byteCount > 2097152) {
                options.inSampleSize = 4;
            } else {
                options.inSampleSize = 2;
            }
        } else {
            options.inSampleSize = 1;
        }
        MethodTracer.o(55335);
        return options;
    }

    /**
     * Bitmap的compress转化为byte 数组
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        MethodTracer.i(55338);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 70 is lower than the 80 used by shrinkImageBytes. A ByteArrayOutputStream needs
        // no closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
        MethodTracer.o(55338);
        return output.toByteArray();
    }

    /**
     * 读取exif旋转角度
     *
     * @param path path
     * @return 角度
     */
    public static int readExifRotation(String path) {
        MethodTracer.i(55326);
        int exifRotation = 0;
        int exifVal;
        try {
            // Construction failures, such as an unreadable path, and a missing orientation tag
            // (the -1 default) both map to 0 degrees.
            ExifInterface exif = new ExifInterface(path);
            exifVal = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } catch (Exception e) {
            Logz.d("cannot read exif");
            MethodTracer.o(55326);
            return 0;
        }
        if (exifVal == -1) {
            MethodTracer.o(55326);
            return 0;
        }
        switch (exifVal) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                exifRotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                exifRotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                exifRotation = 270;
                break;
            default:
                exifRotation = 0;
        }
        MethodTracer.o(55326);
        return exifRotation;
    }

    /**
     * Checked exception thrown by decodeSampledBitmap for unreadable dimensions, failed decodes
     * and repeated out-of-memory retries.
     */
    public static class ImageException extends Exception {
        public ImageException() {
            super();
        }

        public ImageException(String message) {
            super(message);
        }

        public ImageException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * 获取图片宽高
     *
     * @param path
     * @return
     */
    public static int[] getImageSizeFromFile(String path) {
        // Reads only the header. For an undecodable file BitmapFactory leaves -1 in both slots of
        // the returned array.
        MethodTracer.i(55330);
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        int width = op.outWidth;
        int height = op.outHeight;
        MethodTracer.o(55330);
        return new int[]{width, height};
    }

    /**
     * 获取图片宽高
     *
     * @param bytes
     * @return
     */
    public static int[] getImageSizeFromBytes(byte[] bytes) {
        MethodTracer.i(55331);
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // Passing a null array throws NullPointerException at bytes.length before any decoding.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);
        int width = op.outWidth;
        int height = op.outHeight;
        MethodTracer.o(55331);
        return new int[]{width, height};
    }

    /**
     * 压缩图片数据并转为Base64
     *
     * @param base64URL
     * @param value
     * @param module
     * @return
     */
    public static String compressToBase64(String base64URL, byte[] value, int module) {
        // module is the byte budget handed to shrinkImageBytes. Flag 0 is Base64.DEFAULT, which
        // inserts line breaks into the encoded output.
        MethodTracer.i(55332);
        String mBase64String = Base64.encodeToString(shrinkImageBytes(base64URL, value, module), 0);
        MethodTracer.o(55332);
        return mBase64String;
    }

    /**
     * 把图片缓存到DCIM目录
     *
     * @param mBitmap
     */
    public static String saveBitmapToDcim(Bitmap mBitmap) {
        MethodTracer.i(55329);
        FileOutputStream stream = null;
        try {
            // The file name is the current time in milliseconds, so two saves within the same
            // millisecond target the same file. On any exception the stream is closed, the error
            // is logged and an empty string is returned instead of a path.
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(path.getPath() + "/" + System.currentTimeMillis() + ".jpg");
            stream = new FileOutputStream(file);
            int COMPRESS_QUALITY = 85;
            mBitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, stream);
            stream.flush();
            stream.close();
            MethodTracer.o(55329);
            return file.getPath();
        } catch (Exception e) {
            Logz.e(e);
            com.dorvinia.cylavik.sdk.platformtools.IOUtils.closeQuietly(stream);
            MethodTracer.o(55329);
            return "";
        }
    }

    /**
     * 缓存图片到sdcard
     *
     * @param mBitmap
     */
    public static File saveBitmapToFile(Bitmap mBitmap, int COMPRESS_QUALITY) {
        MethodTracer.i(55328);
        File file;
        FileOutputStream out = null;
        try {
            // The upload directory string is concatenated directly with the name prefix, and any
            // existing file at that name is deleted first.
            file = new File(FileModel.getInstance().getUploadDir() + "zalnera_img_" + System.currentTimeMillis() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            // With a null bitmap no file is written, yet the File object is still returned. A null
            // result means an exception occurred.
            if (mBitmap != null) {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            }
        } catch (Exception e) {
            Logz.e(e, "uri parse error");
            return null;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(55328);
        }
        return file;
    }

    public static Bitmap flipHorizontal(Bitmap source) {
        MethodTracer.i(55318);
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix if_matrix = new Matrix();
        // Scaling x by -1 mirrors around the y axis; createBitmap shifts the transformed result
        // back into positive coordinates. The source bitmap is not recycled, so the caller still
        // owns it.
        if_matrix.postScale(-1, 1);
        source = Bitmap.createBitmap(source, 0, 0, w, h, if_matrix, true);
        MethodTracer.o(55318);
        return source;
    }

    /**
     * Bitmap to a JPEG image
     *
     * @param bitmap 将要被保存除文件
     * @param path   保存路径
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        MethodTracer.i(55312);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is used here. Failures are logged and not reported to the caller, who
            // cannot tell whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logz.e(e);
                }
            }
            MethodTracer.o(55312);
        }
    }


}
