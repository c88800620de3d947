package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * What the local music scan looks for.
 */
public class MusicScanUtils {

    /**
     * The audio file types a scan collects, by file extension (the audio detector's formats).
     */
    public static List<String> getScanTypes() {
        return Arrays.asList("mp3", "m4a", "wav", "flac", "aac");
    }

    /**
     * The folders a scan looks in when the user names none: the shared storage's music and
     * download folders (the live room's song selection scans them).
     */
    public static List<File> getDefaultNeedScanPaths() {
        return Arrays.asList(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }
}
