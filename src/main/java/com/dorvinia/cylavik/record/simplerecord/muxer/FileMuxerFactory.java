package com.dorvinia.cylavik.record.simplerecord.muxer;

import com.dorvinia.cylavik.audio.AudioCodecType;

/**
 * The muxer and file extension for the simple recorder's output format. The encoded frames are
 * written as they come (AAC as ADTS, PCM raw); no format (null or empty), "aac", "adts", "pcm" and
 * "raw" all take that form; any other format has no muxer.
 */
public class FileMuxerFactory {

    private FileMuxerFactory() {
    }

    public static FileMuxer create(String format) {
        if (format == null || format.isEmpty()) {
            return new RawFileMuxer();
        }
        switch (format.toLowerCase()) {
            case "aac":
            case "adts":
            case "pcm":
            case "raw":
                return new RawFileMuxer();
            default:
                return null;
        }
    }

    public static String getFileExtension(String format, AudioCodecType codecType) {
        if (codecType == AudioCodecType.kAAC) {
            return ".aac";
        }
        if (codecType == AudioCodecType.kPcm) {
            return ".pcm";
        }
        return "";
    }
}
