package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Environment;

/**
 * Storage state checks (the file was missing; written from its caller, the audio player's temp
 * files).
 */
public class StorageStateUtils {

    /** Whether the shared external storage is mounted for reading and writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
