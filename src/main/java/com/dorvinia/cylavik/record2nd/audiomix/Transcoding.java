/*
 * Holds the source and target paths for an MP3-to-AAC conversion, with fields for the decoder, the
 * encoder and the shared buffer. The constructor stores only the two paths.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;

/*
 * 转码
 * 将Mp3 转成 AAC
 * */
public class Transcoding {
    private TransMp3Decoder mp3Decoder = null;
    private TransAACEncoder aacEncoder = null;
    private CycleBuffer buffer = null;
    private String sourcePath = null;
    private String targetPath = null;

    public Transcoding(String sourcePath, String destPath) {
        this.sourcePath = sourcePath;
        this.targetPath = destPath;
    }
}
