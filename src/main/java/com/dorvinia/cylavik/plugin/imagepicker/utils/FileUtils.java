/*
 * Helpers for the image picker that check external storage, format byte counts, copy image files
 * into cache folders, create camera capture files and publish images to the device gallery. Copies
 * are named either from a caller's path or from the current time plus the format that
 * getImageFormat reads from the image header. saveImage is the entry point for publishing: below
 * API 29 it copies into a folder on external storage and asks the media scanner to index it, and
 * from API 29 on it inserts a pending MediaStore row, streams the bytes in, then clears the
 * pending flag. Every method brackets its work with MethodTracer.i and MethodTracer.o, using the
 * same id on entry and on each exit path.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Passed as MediaStore RELATIVE_PATH, so from API 29 saved images land in a CylaVik folder
     * under the shared Pictures collection.
     */
    private static String relativePicturePath = Environment.DIRECTORY_PICTURES + "/CylaVik";

    /**
     * Built when the class is first loaded, so the application context must already be available
     * the first time FileUtils is touched; copyFileWithTimestamp writes here.
     */
    public static String cacheDirPath = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + "/183/LizhiFM/imagepicker/LizhiFM";
    /**
     * Target folder of saveImageToPublicDir, the pre-API-29 route.
     */
    public static String externalDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CylaVik";

    /**
     * 检查SD card 是否可用。
     *
     * @return true 是否可用，false 不可用
     */
    public static boolean checkSdcardAvailable() {
        // The card must be mounted and hold at least 60 MB free, measured by
        // getAvailableSdcardSpaceMb; each failure shows its own toast before returning false.
        MethodTracer.i(78337);
        if (!isSdcardMounted()) {
            Toast.makeText(ApplicationUtil.getContext(),
                    ApplicationUtil.getContext().getResources().getString(R.string.tips_no_sdcard),
                    Toast.LENGTH_SHORT).show();
            MethodTracer.o(78337);
            return false;
        }
        if (getAvailableSdcardSpaceMb() < 60) {
            Toast.makeText(ApplicationUtil.getContext(),
                    ApplicationUtil.getContext()
                            .getResources()
                            .getString(R.string.tips_for_sdcard_title),
                    Toast.LENGTH_SHORT).show();
            MethodTracer.o(78337);
            return false;
        }
        MethodTracer.o(78337);
        return true;
    }

    public static void closeQuietly(Closeable... closeables) {
        MethodTracer.i(78345);
        // A null entry is skipped and a failed close is only printed, so the loop goes on and
        // later closeables still get closed; calling with no arguments does nothing.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        MethodTracer.o(78345);
    }

    public static String formatFileSize(long bytes) {
        MethodTracer.i(78332);
        // Units are picked by the largest threshold reached. For example, 1536 bytes gives 1.5 KB,
        // 157286400 bytes is 150 MB, and since 150 is above 100 the decimal is dropped to print
        // "150 MB". Exactly 100.0 still prints "100.0 MB".
        if (bytes >= 1024 * 1024 * 1024) {
            float n = (float) bytes / (1024 * 1024 * 1024);
            String retStr = String.format("%.1f GB", n);
            MethodTracer.o(78332);
            return retStr;
        } else if (bytes >= 1024 * 1024) {
            float n = (float) bytes / (1024 * 1024);
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            String retStr = String.format(n > 100 ? "%.0f MB" : "%.1f MB", n);
            MethodTracer.o(78332);
            return retStr;
        } else if (bytes >= 1024) {
            float n = bytes / 1024f;
            String retStr = String.format(n > 100 ? "%.0f KB" : "%.1f KB", n);
            MethodTracer.o(78332);
            return retStr;
        } else {
            String retStr = String.format("%d B", bytes);
            MethodTracer.o(78332);
            return retStr;
        }
    }

    /**
     * 复制文件
     *
     * @param newPath String 复制后路径，只取其文件名 如：f:/fqf.txt
     * @param oldFile File 原文件
     * @return File 返回新的文件对象
     */
    public static File copyFileToImageDir(String newPath, File oldFile) {
        MethodTracer.i(78334);
        // Only the last segment of newPath is used; the source content always comes from oldFile.
        File dir = new File(ImageUtils.cacheDir);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                MethodTracer.o(78334);
                return null;
            }
        }

        // The substring starts at the last slash and keeps it, and the two-argument File
        // constructor joins that name under the directory. A path with no slash makes lastIndexOf
        // return -1, and substring then throws outside the try block, so the exception reaches the
        // caller.
        File fileto = new File(ImageUtils.cacheDir, newPath.substring(newPath.lastIndexOf("/")));
        if (!fileto.exists()) {
            try {
                fileto.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                MethodTracer.o(78334);
                return null;
            }
        }

        InputStream in = null;
        FileOutputStream fs = null;

        try {
            int bytesum = 0; // 字节数 文件大小
            int byteread = 0; // 读取的字节数
            if (oldFile.exists()) { // 文件存在时
                in = new FileInputStream(oldFile); // 读入原文件
                fs = new FileOutputStream(fileto);
                byte[] buffer = new byte[1444];
                // Copies in 1444-byte chunks until read returns -1. An existing target is
                // truncated by FileOutputStream, so its old content is replaced.
                while ((byteread = in.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                in.close();
                // The finally block still runs after this return, closing both streams and ending
                // the trace.
                return fileto;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("lizhi", ApplicationUtil.getContext().getString(R.string.copy_error));
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(78334);
        }
    }

    public static File copyFileWithTimestamp(File oldFile) {
        MethodTracer.i(78333);
        // Unlike copyFileToImageDir, this checks that the source exists before creating any target
        // file, so a missing source leaves nothing behind.
        File dir = new File(cacheDirPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                MethodTracer.o(78333);
                return null;
            }
        }
        if (!oldFile.exists()) {
            MethodTracer.o(78333);
            return null;
        }

        // The name is the current time in milliseconds, a dot, and the extension from
        // getImageFormat. A file the decoder cannot read gets the localized unknown-format string
        // as its extension. Two copies made within the same millisecond would share a name.
        String destination = String.valueOf(System.currentTimeMillis() + "." + getImageFormat(oldFile.getPath()));
        File fileTo = new File(dir, destination);
        if (!fileTo.exists()) {
            try {
                if (!fileTo.createNewFile()) {
                    MethodTracer.o(78333);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                MethodTracer.o(78333);
                return null;
            }
        }

        InputStream in = null;
        FileOutputStream fs = null;

        try {
            int bytesum = 0; // 字节数 文件大小
            int byteread = 0; // 读取的字节数
            if (oldFile.exists()) { // 文件存在时
                in = new FileInputStream(oldFile); // 读入原文件
                fs = new FileOutputStream(fileTo);
                byte[] buffer = new byte[1444];
                while ((byteread = in.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                return fileTo;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(78333);
        }
    }

    public static File createCameraImageFile(Context context) {
        MethodTracer.i(78329);
        // The folder string begins with a slash because createTempImageFile appends it directly to
        // the cache path string.
        File file = createTempImageFile(context, "/183/LizhiFM/imagepicker/CameraImage/");
        MethodTracer.o(78329);
        return file;
    }

    private static File createTempImageFile(Context context, String folderName) {
        MethodTracer.i(78331);
        File albumStorageDir = context.getCacheDir();
        File folder = new File(albumStorageDir.getAbsolutePath() + folderName);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                MethodTracer.o(78331);
                return null;
            }
        }
        // Locale.CHINA only fixes how the timestamp digits are formatted; the name gets second
        // precision.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "imagepicker_" + timeStamp;
        File image = null;
        try {
            // createTempFile adds generated characters between the prefix and ".jpg", so two
            // captures in the same second still get distinct files.
            image = File.createTempFile(imageFileName, ".jpg", folder.getAbsoluteFile());
        } catch (IOException e) {
            MethodTracer.o(78331);
            return null;
        }
        MethodTracer.o(78331);
        return image;
    }

    /**
     * Get SD card available space
     *
     * @return SD card available space in MB
     */
    public static long getAvailableSdcardSpaceMb() {
        MethodTracer.i(78336);
        long leftSizeMb = 0L;
        // An unmounted card reports 0 MB rather than failing.
        if (isSdcardMounted()) {
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The block count is cast to long before multiplying, so large volumes do not overflow
            // int. For example, 2,000,000 available blocks of 4096 bytes give 8,192,000,000 bytes,
            // which is 7812 MB after two integer divisions by 1024.
            long leftSize = ((long) statfs.getAvailableBlocks()) * statfs.getBlockSize();
            leftSizeMb = leftSize / 1024L / 1024L;
        }
        MethodTracer.o(78336);
        return leftSizeMb;
    }

    public static String getImageFormat(String filePath) {
        MethodTracer.i(78341);
        String format;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only parses the header and fills outMimeType and the
        // size fields without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath,options);
        format = options.outMimeType;
        // outMimeType stays null for a missing file or one the decoder does not recognise, and
        // that case takes the localized unknown-format string.
        if (TextUtils.isEmpty(format)) {
            format = ApplicationUtil.getContext().getString(R.string.format_unknown);
        } else {
            // strip the "image/" prefix of the mime type
            format = format.substring(6, format.length());
            if (format.equals("jpeg")) {
                format = "jpg";
            }
        }
        MethodTracer.o(78341);
        return format;
    }

    /**
     * 判断SD card 是否插入
     *
     * @return true 有插入，false 未插入
     */
    public static boolean isSdcardMounted() {
        MethodTracer.i(78335);
        boolean result = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        MethodTracer.o(78335);
        return result;
    }

    public static boolean saveImageToMediaStore(File imageFile, String imageName, Context context) {
        MethodTracer.i(78344);
        boolean result = false;
        String state = Environment.getExternalStorageState();
        // Falls back to the internal images collection when external storage is not mounted.
        Uri collectionUri = state.equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        // RELATIVE_PATH and IS_PENDING are MediaStore columns from API 29, which is why saveImage
        // sends only API 29 and later here.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePicturePath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        // A pending row stays hidden from other apps until the bytes are written and the flag is
        // cleared below.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collectionUri, values);
        if (uri != null) {
            OutputStream os = null;
            FileInputStream fis = null;
            try {
                os = context.getContentResolver().openOutputStream(uri);
                if (os != null) {
                    fis = new FileInputStream(imageFile);
                    byte[] bytes = new byte[1024];
                    int readByte;
                    while ((readByte = fis.read(bytes)) != -1) {
                        os.write(bytes, 0, readByte);
                    }
                }
                // values still holds the insert columns, so it is cleared first; the update then
                // changes only IS_PENDING and publishes the image.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the half-written row is removed, so no broken entry stays in
                // the gallery, and the result stays false.
                resolver.delete(uri, null, null);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        MethodTracer.o(78344);
        return result;
    }

    public static boolean saveImageToPublicDir(File imageFile, String imageName, Context context) {
        MethodTracer.i(78343);
        boolean result = false;
        File dir = new File(externalDirPath);
        if (!dir.exists()) {
            // mkdir creates only the last folder, so this assumes the external storage root
            // already exists; a failure here shows up as an IOException when the stream is opened
            // below.
            dir.mkdir();
        }
        // An existing file with the same name is overwritten.
        File destFile = new File(dir, imageName);
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(destFile);
            fis = new FileInputStream(imageFile);
            byte[] bytes = new byte[1024];
            int readByte = 0;
            while ((readByte = fis.read(bytes)) != -1) {
                fos.write(bytes, 0, readByte);
            }
            Uri uri = Uri.fromFile(destFile);
            // The scan broadcast makes the media scanner index the new file so gallery apps can
            // show it.
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        MethodTracer.o(78343);
        return result;
    }

    public static boolean saveImage(Context context, File imageFile, String imageName) {
        MethodTracer.i(78342);
        // Null context or file returns false without touching storage; imageName is passed on
        // unchecked.
        if (context == null || imageFile == null) {
            MethodTracer.o(78342);
            return false;
        }
        boolean result = false;
        // API 29 is the level at which saving switches from a direct file copy to a MediaStore
        // insert.
        if (Build.VERSION.SDK_INT < 29) {
            result = saveImageToPublicDir(imageFile, imageName, context);
        } else {
            result = saveImageToMediaStore(imageFile, imageName, context);
        }
        MethodTracer.o(78342);
        return result;
    }

}
