package com.dorvinia.cylavik.commonbusiness.base.utils;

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
}
