package com.dorvinia.cylavik.record2nd.audiomix;

import com.dorvinia.cylavik.audio.CycleBuffer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * PCM编码
 */
public class TransAACEncoder extends Thread {
    public static volatile boolean encodeFinished = false;
    private JNIAACEncode encoder = null;
    private long encoderHandle = 0;
    private int bufferSize = 0;
    private CycleBuffer buffer = null;
    private RandomAccessFile outputFile = null;
    private String outputPath = null;

    private Listener listener;
    private long totalDuration = 0;
    private boolean cancelled = false;

    public TransAACEncoder(Listener l) {
        listener = l;
    }

    @Override
    public void run() {
        MethodTracer.i(94744);
        encodeFinished = false;

        // bufferSize is in bytes; the short array holds half as many 16-bit samples, e.g. 4096
        // bytes gives 2048 samples.
        short[] sampleBuffer = new short[bufferSize / 2];

        try {
            outputFile = new RandomAccessFile(outputPath, "rw");
            long samplesProcessed = 0;

            while (!cancelled) {
                // Waits until a full frame of samples is buffered, or the decoder has finished
                // and a final partial frame remains, which is padded with silence so the encoder
                // always gets exactly bufferSize/2 samples.
                boolean decodeDone = TransMp3Decoder.decodeFinished;
                int available = buffer.getAvailable();
                if (available >= (bufferSize / 2) || (decodeDone && available > 0)) {
                    int toRead = Math.min(available, bufferSize / 2);
                    int ret = buffer.read(sampleBuffer, toRead);
                    if (toRead < (bufferSize / 2)) {
                        Arrays.fill(sampleBuffer, toRead, bufferSize / 2, (short) 0);
                    }

                    byte[] aacFrame = encoder
                            .encode(encoderHandle, sampleBuffer, (bufferSize / 2));

                    if (aacFrame != null && aacFrame.length > 0) {
                        outputFile.write(aacFrame, 0, aacFrame.length);
                        samplesProcessed += ret;

                        if (listener != null && totalDuration > 0) {
                            // Progress is samples divided by 44.1 per ms and 2 channels, giving ms
                            // over totalDuration; e.g. 88200 samples with totalDuration 1000 gives
                            // 1.0. Nothing is reported while totalDuration is zero.
                            listener.onTransProgress((float) (samplesProcessed / 44.1 / 2.0 / totalDuration));
                        }
                    }

                } else {

                    // Stops only when the buffer is empty and the decoder had finished before
                    // the buffer was checked.
                    if (decodeDone) {
                        break;
                    } else {
                        Thread.sleep(1);
                    }

                }
            }

            outputFile.close();
            outputFile = null;
            if (listener != null) {
                listener.onTransFinish(!cancelled);
                listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onTransFinish(false);
                listener = null;
            }
        } finally {
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                outputFile = null;
            }
        }

        // Set even after an exception so TransMp3Decoder's loop, which polls this flag, can exit.
        encodeFinished = true;
        MethodTracer.o(94744);
    }

    public interface Listener {
        public void onTransProgress(float progress);

        public void onTransFinish(boolean success);
    }

}
