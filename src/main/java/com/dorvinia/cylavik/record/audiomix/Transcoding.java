/*
 * Stores the input audio path and output path for a transcode; its decoder, encoder and shared
 * buffer fields start as null.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;

public class Transcoding {
    private TransMp3Decoder decoder = null;
    private TransAACEncoder encoder = null;
    private CycleBuffer buffer = null;
    private String inputPath = null;
    private String outputPath = null;

    public Transcoding(String mp3Path, String outputPath) {
        this.inputPath = mp3Path;
        this.outputPath = outputPath;
    }
}
