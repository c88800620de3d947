/*
 * Chooses the app's cache and files directories and measures how many bytes a file or directory
 * tree occupies. It prefers fixed folders on shared external storage when that storage is mounted
 * and writable, and otherwise uses the app's internal directories. initStorageDir must run before
 * getTmpDirPath, because initStorageDir sets the static cacheDirPath that the temp path is built
 * from. The external paths are computed once, when the class loads. Size calculation recurses
 * through directories and counts anything missing or unlistable as zero bytes.
 */
package com.dorvinia.lizhi.lzsign.utils;

import android.content.Context;
import android.os.Environment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

/**
 * <p>File Utils</p>
 */
public class FileUtils {
    /**
     * Evaluates to "/183/CylaVik", so the two external paths below end in /183/CylaVik/Caches/ and
     * /183/CylaVik/Files/.
     */
    public static final String rootDirSuffix = String.format("/%s/%s", "183", "CylaVik");
    /**
     * Computed when the class loads, from the external storage root. The path ends with a slash,
     * so callers can append names directly.
     */
    public static final String externalCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + rootDirSuffix + "/Caches/";
    public static final String externalFilesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + rootDirSuffix + "/Files/";

    /**
     * Null until initStorageDir runs. After that it always ends with a slash, whichever storage
     * was chosen.
     */
    private static String cacheDirPath;
    private static String filesDirPath;

    public static boolean isExternalStorageWritable() {
        MethodTracer.i(85498);
        boolean result;
        try {
            // The mounted state is checked first, so a read-only or removed volume returns false
            // without touching the root directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File rootFile = Environment.getExternalStorageDirectory();
                //可读可写的sdcard目录
                result = rootFile.exists() && rootFile.canWrite();
                MethodTracer.o(85498);
                return result;
            }
            MethodTracer.o(85498);
            return false;
        } catch (Exception e) {
            // Any exception from the storage calls is logged and reported as not writable instead
            // of being thrown.
            LogUtils.warnWithCause("LZSign", "Failed to check external storage write permission", e);
            result = false;
            MethodTracer.o(85498);
            return result;
        }
    }

    private static void ensureDirExists(String path) {
        MethodTracer.i(85501);
        File file = new File(path);
        if (!file.exists()) {
            // A failed mkdirs is only logged, so callers still receive the path even when the
            // directory was not created.
            if (!file.mkdirs()) {
                LogUtils.warn("LZSign", "Failed to create directory: " + path);
            }
        }
        MethodTracer.o(85501);
    }

    public static long calculateFileSize(File file) {
        MethodTracer.i(85503);
        // A missing file counts as zero bytes.
        if (!file.exists()) {
            MethodTracer.o(85503);
            return 0;
        }
        if (file.isFile()) {
            long length = file.length();
            MethodTracer.o(85503);
            return length;
        }

        long total = 0;
        // listFiles returns null when the directory cannot be listed, and that case counts as
        // zero; an empty directory also totals zero. For example, a folder with files of 100 and
        // 250 bytes and a subfolder holding a 50-byte file totals 400.
        File[] files = file.listFiles();
        if (files == null) {
            MethodTracer.o(85503);
            return 0;
        }
        for (File f : files) {
            total += calculateFileSize(f);
        }
        MethodTracer.o(85503);
        return total;
    }

    public static long calculatePathSize(String path) {
        MethodTracer.i(85504);
        long result;
        File file = new File(path);
        if (!file.exists()) {
            result = 0;
            MethodTracer.o(85504);
            return result;
        }
        result = calculateFileSize(file);
        MethodTracer.o(85504);
        return result;
    }

    public static String getTmpDirPath() {
        MethodTracer.i(85502);
        // Builds on cacheDirPath, so initStorageDir must already have been called. The tmp
        // subfolder is created on any call that finds it missing.
        ensureDirExists(cacheDirPath + "tmp/");
        String result = cacheDirPath + "tmp/";
        MethodTracer.o(85502);
        return result;
    }

    public static String initStorageDir(Context context) {
        MethodTracer.i(85500);
        // The internal directories are set first as the fallback and are replaced only when
        // external storage passes the writability check. Either way, the files path is returned.
        cacheDirPath = context.getCacheDir().getAbsolutePath() + "/";
        filesDirPath = context.getFilesDir().getAbsolutePath() + "/";
        if (isExternalStorageWritable()) {
            cacheDirPath = externalCacheDir;
            filesDirPath = externalFilesDir;
        }
        String result = filesDirPath;
        MethodTracer.o(85500);
        return result;
    }
}
