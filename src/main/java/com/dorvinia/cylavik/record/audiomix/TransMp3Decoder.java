/*
 * Producer thread of the transcoding pipeline. It decodes audio through JNIFFmpegDecoder in chunks
 * of up to 4096 shorts and writes them into the CycleBuffer that TransAACEncoder reads. It pauses
 * while more than 102400 samples are buffered. It stops when the decoder returns no data or the
 * encoder reports finished, then sets its own static flag.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

public class TransMp3Decoder extends Thread {
    public static volatile boolean finished = false;
    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;
    private CycleBuffer outputBuffer = null;
    private long lastPosition = 0;

    @Override
    public void run() {
        MethodTracer.i(91055);
        long readBytes = 0;
        short[] inputBuffer = new short[4096];
        finished = false;
        // The encoder's flag is reset here so that a value left by an earlier run does not end
        // this loop at once.
        TransAACEncoder.finished = false;
        while (!TransAACEncoder.finished) {
            // wait while the buffer is full enough for the encoder
            if (this.outputBuffer.getAvailable() > 102400) {
                try {
                    Thread.sleep(1);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The return value is the sample count passed straight to write; zero or negative
            // means end of input or an error.
            readBytes = this.decoder.readFFSamples(this.decoderHandle, inputBuffer, 4096);
            if (readBytes <= 0) {
                break;
            }
            this.outputBuffer.write(inputBuffer, (int) readBytes);
        }
        finished = true;
        MethodTracer.o(91055);
    }
}
