/*
 * Static media helpers: check whether a content URI opens, resolve a URI to a local File, convert
 * bitmaps to and from JPEG bytes, and save a bitmap under the picture directory. They also
 * download a URL into the download directory on a background thread and shrink a bitmap's JPEG
 * output toward a size limit. Directory paths come from the FileModel singleton, and stream
 * copying and quiet closing come from IOUtils.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MediaUtils {
    /**
     * Returns true only if openInputStream succeeds; any exception gives false, and the stream is
     * closed at once in either case.
     */
    public static boolean canOpenUri(ContentResolver contentResolver, Uri uri) {
        MethodTracer.i(109310);
        InputStream is = null;
        boolean opened = false;
        try {
            is = contentResolver.openInputStream(uri);
            opened = true;
        } catch (Exception fnfe) {
            String s = "Unable to open URI " + uri;
        } finally {
            IOUtils.closeQuietly((Closeable) is);
            MethodTracer.o(109310);
        }
        return opened;
    }

    /**
     * A URI whose scheme contains "file" in any case is read as a path directly; any other is
     * queried for the media DATA column. Returns null when the query gives no cursor or no rows,
     * and throws FileNotFoundException when the resolved path doesn't exist. The URI must have a
     * scheme, since a null one fails at toLowerCase.
     */
    public static File getFileFromUri(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        MethodTracer.i(109311);
        if (uri.getScheme().toLowerCase().contains("file")) {
            // File path
            File file = new File(uri.getPath());
            if (!file.exists()) {
                MethodTracer.o(109311);
                throw new FileNotFoundException("File does not seem to exist: " + uri);
            }
            MethodTracer.o(109311);
            return file;
        } else {
            // Try to parse path from uri
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                MethodTracer.o(109311);
                return null;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                MethodTracer.o(109311);
                return null;
            }
            File file = new File(cursor.getString(0));
            // Closed before the existence check so the cursor is released even when the method
            // then throws.
            cursor.close();
            if (!file.exists()) {
                MethodTracer.o(109311);
                throw new FileNotFoundException("File does not seem to exist: " + uri);
            }
            MethodTracer.o(109311);
            return file;
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        MethodTracer.i(109312);
        if (bitmap == null) {
            MethodTracer.o(109312);
            return null;
        }
        byte[] result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        result = baos.toByteArray();
        MethodTracer.o(109312);
        return result;
    }

    /**
     * BitmapFactory returns null for bytes it can't decode, so callers must handle null for bad
     * data as well as for null input.
     */
    public static Bitmap bytesToBitmap(byte[] data) {
        MethodTracer.i(109313);
        if (data == null) {
            MethodTracer.o(109313);
            return null;
        }
        Bitmap result;
        result = BitmapFactory.decodeByteArray(data, 0, data.length);
        MethodTracer.o(109313);
        return result;
    }

    /**
     * Appends fileName straight to the picture directory path, deletes any existing file and
     * writes JPEG at quality 90. Failures are logged and the partial file is deleted; nothing is
     * returned or thrown, so callers can't tell success from failure.
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        MethodTracer.i(109314);
        String path = FileModel.getInstance().getPictureDir() + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream oStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, oStream);
            oStream.flush();
            oStream.close();
        } catch (FileNotFoundException e) {
            Logger.error(e);
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            Logger.error(e);
            if (file.exists()) {
                file.delete();
            }
        }
        MethodTracer.o(109314);
    }

    /**
     * 下载文件
     *
     * @param url       地址
     * @param callBacks 相应的回调
     * @see CallBacks
     */
    public static void downloadFile(final String url, final CallBacks callBacks) {
        MethodTracer.i(109315);
        // Each call starts its own thread, so onSuccess and onFail run on that background thread,
        // not on the caller's.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                MethodTracer.i(102609);
                InputStream inputStream = null;
                FileOutputStream out = null;
                File file = null;
                try {
                    URL u = new URL(url);
                    inputStream = u.openStream();
                    //下载缓存文件地址
                    file = new File(FileModel.getInstance().getDownloadDir() + URLUtil.guessFileName(url, "", ""));
                    out = new FileOutputStream(file);
                    IOUtils.copyStream(inputStream, out);
                    out.close();
                    inputStream.close();
                    callBacks.onSuccess(file);
                } catch (MalformedURLException e) {
                    Logger.error(e);
                    callBacks.onFail();
                } catch (IOException e) {
                    // Closes the output before deleting the partial file, so a failed download
                    // leaves no half-written file.
                    IOUtils.closeQuietly((Closeable) out);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    Logger.error(e);
                    callBacks.onFail();
                } finally {
                    IOUtils.closeQuietly((Closeable) inputStream);
                    IOUtils.closeQuietly((Closeable) out);
                }
                MethodTracer.o(102609);
            }
        });
        thread.start();
        MethodTracer.o(109315);
    }

    /**
     * 下载结果回调
     */
    public interface CallBacks {
        /**
         * 下载成功
         */
        void onSuccess(File file);

        /**
         * 下载失败
         */
        void onFail();
    }

    /**
     * Compresses at quality 100, then lowers quality by 6 and recompresses while the size exceeds
     * the limit, stopping at quality 4 (100, 94, …, 10, 4), so the result can still be over the
     * limit.
     */
    public static byte[] compressBitmapToSize(Bitmap bitmap, long maxKilobytes) {
        MethodTracer.i(109316);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Size is compared in whole kilobytes by integer division: with maxKilobytes 200, 205,823
        // bytes is 200 KB and stops the loop, while 205,824 bytes is 201 KB and goes round again.
        while (baos.toByteArray().length / 1024 > maxKilobytes && options > 6) {
            baos.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] res = baos.toByteArray();
        MethodTracer.o(109316);
        return res;
    }
}
