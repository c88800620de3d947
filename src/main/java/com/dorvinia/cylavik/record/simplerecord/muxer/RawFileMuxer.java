/*
 * Holds at most one open stream. Open closes any previous stream, makes missing parent folders and
 * opens a buffered stream on the new file; write appends each frame's bytes, and close flushes and
 * releases the file. The codec, rate, channel count and frame duration are ignored, because the
 * bytes are stored exactly as given.
 */
package com.dorvinia.cylavik.record.simplerecord.muxer;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioCodecType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the frames one after another as they come: an ADTS stream for AAC (the encoder heads each
 * frame), raw little-endian samples for PCM.
 */
public class RawFileMuxer implements FileMuxer {

    private static final String TAG = "vadProcess";
    private OutputStream output;
    private String filePath;

    @Override
    public boolean open(String filePath, AudioCodecType codecType, int sampleRate, int channelCount) {
        // Closing first ends a segment left open, so its buffered bytes reach disk before the
        // stream is replaced.
        close();
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                AVLog.error(TAG, "RawFileMuxer cannot create " + parent);
                return false;
            }
            output = new BufferedOutputStream(new FileOutputStream(file));
            // The path is set only on success, so after a failed open getFilePath still names the
            // previous file.
            this.filePath = filePath;
            return true;
        } catch (IOException e) {
            AVLog.error(TAG, "RawFileMuxer open failed: " + e.getMessage());
            output = null;
            return false;
        }
    }

    @Override
    public void write(byte[] data, int durationMs) {
        if (output == null || data == null) {
            return;
        }
        try {
            output.write(data);
        } catch (IOException e) {
            AVLog.error(TAG, "RawFileMuxer write failed: " + e.getMessage());
        }
    }

    @Override
    public void close() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                AVLog.error(TAG, "RawFileMuxer close failed: " + e.getMessage());
            }
            // Cleared even when close fails, so later writes are dropped instead of reaching a
            // closed stream.
            output = null;
        }
    }

    @Override
    public String getFilePath() {
        return filePath;
    }
}
