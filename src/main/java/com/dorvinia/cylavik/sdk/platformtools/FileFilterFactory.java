package com.dorvinia.cylavik.sdk.platformtools;

import com.dorvinia.cylavik.permission.UnSupportPermissionException;

import java.io.File;

/**
 * File helpers (the file was missing; written from its callers, with only the members the files in
 * the build call).
 */
public class FileFilterFactory {

    /**
     * Makes the folder and its parents. Throws UnSupportPermissionException when the folder is not
     * there afterwards (the storage refused it).
     */
    public static boolean createDirs(String path) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            return true;
        }
        throw new UnSupportPermissionException("cannot create " + path);
    }

    /** Whether a file stands at the path (false for a null or empty path). */
    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
