/*
 * Decodes audio through a native FFmpeg handle into a CycleBuffer that TransAACEncoder drains, in
 * chunks of up to 4096 samples. The two threads coordinate only through static volatile flags.
 * This thread stops when encodeFinished is set or when the decoder returns nothing. It then sets
 * decodeFinished, which tells the encoder to flush its last partial frame.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

/**
 * MP3 Decoder
 */
public class TransMp3Decoder extends Thread {
    public static volatile boolean decodeFinished = false;
    private CycleBuffer buffer = null;
    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;
    private long startOffset = 0;

    public TransMp3Decoder() {

    }

    @Override
    public void run() {
        MethodTracer.i(94847);
        short[] tmpBuffer = new short[4096];
        decodeFinished = false;
        // Cleared here so that a true value left by an earlier encode does not end this loop at
        // once.
        TransAACEncoder.encodeFinished = false;
        while (!TransAACEncoder.encodeFinished) {
            // Backs off 1 ms while more than 102400 (100 * 1024) are available, which limits how
            // far decoding runs ahead of encoding. An interrupted sleep falls through to a decode.
            if (buffer.getAvailable() > 100 * 1024) {

                try {
                    Thread.sleep(1);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long read = decoder.readFFSamples(decoderHandle,
                    tmpBuffer, 4096);

            if (read <= 0) {
                break;
            }

            buffer.write(tmpBuffer, (int) (read));
        }

        decodeFinished = true;

        MethodTracer.o(94847);
    }
}
