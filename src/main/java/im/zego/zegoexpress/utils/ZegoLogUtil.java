/*
 * Chooses app directories for log files and temporary files, preferring the app's external storage
 * area when it is mounted and falling back to internal storage. It also reports the caller's
 * source file, method and line from a fresh stack trace. Both directory methods return null for a
 * null context, when no candidate has a usable path, or when the directory cannot be created.
 */
package im.zego.zegoexpress.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

@SuppressWarnings("ALL")
public class ZegoLogUtil {

    /**
     * Every exit path calls MethodTracer.o with the same id that was passed to i at entry, so any
     * new return must do the same.
     */
    public static String getLogPath(Context context) {
        MethodTracer.i(89395);
        if (context == null) {
            MethodTracer.o(89395);
            return null;
        }

        File fileDir = null;

        boolean hasSDCard = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (hasSDCard) {
            // The result is checked for null because the app-specific external directory can be
            // unavailable even while storage reports mounted.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null && !TextUtils.isEmpty(externalFilesDir.getAbsolutePath())) {
                fileDir = new File(externalFilesDir.getAbsolutePath());
            }
        }

        // Reached when external storage is not mounted or gave no usable path; the internal files
        // directory is the fallback.
        if (fileDir == null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null && !TextUtils.isEmpty(filesDir.getAbsolutePath())) {
                fileDir = new File(filesDir.getAbsolutePath());
            }
        }

        if (fileDir == null) {
            MethodTracer.o(89395);
            return null;
        }

        if (!fileDir.exists()) {
            // The mkdirs result is ignored and existence is checked again, so a directory created
            // elsewhere between the two checks still counts as success.
            fileDir.mkdirs();
            if (!fileDir.exists()) {
                MethodTracer.o(89395);
                return null;
            }
        }
        String path = fileDir.getAbsolutePath().toString();
        MethodTracer.o(89395);
        return path;
    }

    /**
     * Uses the same selection as getLogPath, but with cache directories: external cache when
     * mounted, otherwise internal cache, and null on failure.
     */
    public static String getTemporaryFolder(Context context) {
        MethodTracer.i(89396);
        if (context == null) {
            MethodTracer.o(89396);
            return null;
        } else {
            File fileDir = null;

            boolean hasSDCard = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (hasSDCard) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null && !TextUtils.isEmpty(externalCacheDir.getAbsolutePath())) {
                    fileDir = new File(externalCacheDir.getAbsolutePath());
                }
            }

            if (fileDir == null) {
                File cacheDir = context.getCacheDir();
                if (cacheDir != null && !TextUtils.isEmpty(cacheDir.getAbsolutePath())) {
                    fileDir = new File(cacheDir.getAbsolutePath());
                }
            }

            if (fileDir == null) {
                MethodTracer.o(89396);
                return null;
            }

            if (!fileDir.exists()) {
                fileDir.mkdirs();
                if (!fileDir.exists()) {
                    MethodTracer.o(89396);
                    return null;
                }
            }
            String path = fileDir.getAbsolutePath().toString();
            MethodTracer.o(89396);
            return path;
        }
    }

    // Index 1 is the frame of the method that called this helper.
    public static String getFileName() {
        MethodTracer.i(89397);
        // Must be called directly by the code being located, because any extra wrapper call adds a
        // frame and index 1 would then name the wrapper.
        StackTraceElement[] array = new Throwable().getStackTrace();
        StackTraceElement stackTraceElement = array[1];
        // This can be null when the frame carries no source file information.
        String fileName = stackTraceElement.getFileName();
        MethodTracer.o(89397);
        return fileName;
    }

    public static String getMethodName() {
        MethodTracer.i(89398);
        StackTraceElement[] array = new Throwable().getStackTrace();
        StackTraceElement stackTraceElement = array[1];
        String methodName = stackTraceElement.getMethodName();
        MethodTracer.o(89398);
        return methodName;
    }

    public static int getLineNumber() {
        MethodTracer.i(89399);
        StackTraceElement[] array = new Throwable().getStackTrace();
        StackTraceElement stackTraceElement = array[1];
        // A negative value is returned when the line number is unavailable.
        int lineNumber = stackTraceElement.getLineNumber();
        MethodTracer.o(89399);
        return lineNumber;
    }

}
