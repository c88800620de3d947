/*
 * Consumer thread of a transcoding pipeline. It reads PCM shorts from a shared CycleBuffer in
 * blocks of bufferSize / 2, encodes each block with JNIAACEncode, and appends the bytes to
 * outputPath. It reports progress and the final result through Listener. When too little data is
 * buffered it sleeps 1 ms, and it stops on cancel, or once TransMp3Decoder.finished is set and
 * less than a full block remains. Its static finished flag tells the decoder thread that encoding
 * has ended.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.RandomAccessFile;

public class TransAACEncoder extends Thread {
    /**
     * Static, so it is shared by all instances; TransMp3Decoder keeps decoding only while this is
     * false.
     */
    public static boolean finished = false;
    private JNIAACEncode encoder = null;
    private long encoderHandle = 0;
    private Listener listener;
    private int bufferSize = 0;
    private CycleBuffer pcmBuffer = null;
    private RandomAccessFile outputFile = null;
    private String outputPath = null;
    private long durationSeconds = 0;
    private boolean cancelled = false;

    public interface Listener {
        void onTransProgress(float progress);

        void onTransFinish(boolean success);
    }

    public TransAACEncoder(Listener onProgressListener) {
        this.listener = onProgressListener;
    }

    @Override
    public void run() {
        MethodTracer.i(91026);
        finished = false;
        final int halfBufferSize = this.bufferSize / 2;
        long outputSize = 0;
        byte[] encoded = null;
        short[] outputbuf = new short[halfBufferSize];
        int buffersize = this.bufferSize / 2;
        try {
            this.outputFile = new RandomAccessFile(this.outputPath, "rw");
            while (!this.cancelled) {
                // Only full blocks are encoded, so a partial block left when the decoder finishes
                // is not written.
                if (this.pcmBuffer.getAvailable() >= this.bufferSize / 2) {
                    int samples = this.pcmBuffer.read(outputbuf, buffersize);
                    encoded = this.encoder.encode(this.encoderHandle, outputbuf, this.bufferSize / 2);
                    if (encoded != null && encoded.length > 0) {
                        this.outputFile.write(encoded, 0, encoded.length);
                        // outputSize counts PCM samples read, not bytes written. Progress assumes
                        // 44.1 samples per millisecond and two channels: for example, 882000
                        // samples / 44.1 / 2 = 10000 ms, which gives 0.5 when durationSeconds is
                        // 20.
                        outputSize += samples;
                        if (this.listener != null) {
                            // fraction of the total duration encoded so far
                            this.listener.onTransProgress((float) (((((double) outputSize) / 44.1d) / 2.0d) / (((double) this.durationSeconds) * 1000.0d)));
                        }
                    }
                } else if (TransMp3Decoder.finished) {
                    break;
                } else {
                    Thread.sleep(1);
                }
            }
            this.outputFile.close();
            this.outputFile = null;
            if (this.listener != null) {
                // Reports success unless the loop ended by cancellation. The listener is then
                // dropped, so it is notified once.
                this.listener.onTransFinish(!this.cancelled);
                this.listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.outputFile != null) {
                try {
                    this.outputFile.close();
                } catch (Exception ignored) {
                }
                this.outputFile = null;
            }
            if (this.listener != null) {
                this.listener.onTransFinish(false);
                this.listener = null;
            }
        }
        // Set on both the normal and the failure path, so the decoder loop can stop.
        finished = true;
        MethodTracer.o(91026);
    }
}
