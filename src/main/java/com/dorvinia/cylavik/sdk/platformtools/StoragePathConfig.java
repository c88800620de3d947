package com.dorvinia.cylavik.sdk.platformtools;

import java.io.File;

/**
 * The app's storage paths (the file was missing; written from its caller, the audio player's temp
 * files, which append a folder name to it).
 */
public class StoragePathConfig {

    /** The app's cache folder on external storage, ending in "/" (the internal one if there is none). */
    public static String externalCachePath = externalCacheDir();

    private static String externalCacheDir() {
        File dir = AppContextHolder.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = AppContextHolder.getContext().getCacheDir();
        }
        return dir.getAbsolutePath() + "/";
    }
}
