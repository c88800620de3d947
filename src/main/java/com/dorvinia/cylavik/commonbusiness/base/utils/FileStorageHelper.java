/*
 * A lazily created singleton that hands out folder paths. Each getter resolves the root through
 * getRootPath, and ensure creates the folder when it is absent. The path comes back absolute with
 * a trailing separator, so callers can append file names directly.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

/**
 * The app's storage folders, all under its own external files folder (its internal files folder
 * when there is no external storage). Each folder is made on first request.
 */
public class FileStorageHelper {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile FileStorageHelper instance;

    public static FileStorageHelper getInstance() {
        if (instance == null) {
            synchronized (FileStorageHelper.class) {
                if (instance == null) {
                    instance = new FileStorageHelper();
                }
            }
        }
        return instance;
    }

    private FileStorageHelper() {
    }

    public String getRootPath() {
        Context context = ApplicationContext.getAppContext();
        // getExternalFilesDir returns null when shared storage is unavailable. The root is
        // resolved again on every call, so later paths can fall back to the internal folder.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return ensure(root);
    }

    public String getDownloadPath() {
        return ensure(new File(getRootPath(), "download"));
    }

    public String getVoiceTempPath() {
        return ensure(new File(getRootPath(), "voice_temp"));
    }

    public String getVoiceRecordDir() {
        return ensure(new File(getRootPath(), "voice_record"));
    }

    public String getMediaCacheDir() {
        return ensure(new File(getRootPath(), "media_cache"));
    }

    public String getImageDir() {
        return ensure(new File(getRootPath(), "image"));
    }

    public String getVideoDir() {
        return ensure(new File(getRootPath(), "video"));
    }

    public String getCommonMediaCacheDir() {
        return ensure(new File(getRootPath(), "common_media_cache"));
    }

    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A folder named download under the root comes back as its absolute path ending in the
        // separator, such as ".../download/".
        return dir.getAbsolutePath() + File.separator;
    }
}
