/*
 * Buffers incoming PCM in a cycle buffer that feedSamples fills from the caller's thread.
 * Meanwhile run(), on this thread, drains it in 2048-sample frames, encodes them to AAC at 44100
 * Hz, 2 channels and 128000 bit/s, and appends the bytes to saveFile. The loop polls every 2 ms
 * and writes only while a file is set and writeEnabled is true. A file is finished by trimming and
 * closing it and calling the voice listener once fileClosed is cleared. The encoder is destroyed
 * in finally on every exit from run().
 */
package com.dorvinia.cylavik.socialcontact;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.modules.AudioDataMath;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 插播存储线程
 *
 */
public class SocialContactChannelSaveThread extends Thread {
    private RandomAccessFile saveFile = null;
    private LiveBroadcastCycleBuffer cycleBuffer;
    private JNIAACEncode encoder = null;
    private long encoderHandle;
    private int sampleRate = 44100;
    private int channelCount = 2;
    private int bitRate = 128000;
    private int bitsPerByte = 8;
    private int frameSize = 2048;
    private int pcmFrameSize = 0;
    /**
     * Static, so the value is shared by every instance of this class.
     */
    public static long saveDurationMs = 0;
    /**
     * Gets one entry per encoded frame actually written, holding that frame's byte count.
     */
    private List<FrameBits> frameBitsList = new ArrayList();
    private boolean stopRequested = false;
    private boolean writeEnabled = false;
    /**
     * Starts true, so no close happens until something clears it while a file is open.
     */
    private boolean fileClosed = true;
    private boolean ready = true;
    private SocialContactVoiceListener voiceListener;

    public SocialContactChannelSaveThread() {
        // feedSamples writes into this buffer from the caller's thread while run() reads it on
        // this thread.
        cycleBuffer = new LiveBroadcastCycleBuffer(204800);
        AVLog.debug("SocialContactChannelSaveThread", "SocialContactChannelSave !");
    }

    public void feedSamples(short[] audioData, int samples) {
        MethodTracer.i(98489);
        if (cycleBuffer != null) {
            cycleBuffer.write(audioData, samples);
        }
        MethodTracer.o(98489);
    }

    @Override
    public void run() {
        MethodTracer.i(98490);
        AVLog.debug("SocialContactChannelSaveThread", "is running ");
        encoder = new JNIAACEncode();
        // A one-element array acts as an output parameter through which the encoder reports its
        // PCM frame size.
        int[] pcmFrameSizes = new int[1];
        encoderHandle = encoder.init(channelCount, sampleRate, bitRate, pcmFrameSizes);
        pcmFrameSize = pcmFrameSizes[0];
        stopRequested = false;
        long prevTime = System.currentTimeMillis();

        try {
            short[] audioData = new short[frameSize];
            short[] tempBuffer = new short[frameSize];
            while (true) {
                if (saveFile == null || cycleBuffer == null) {
                    sleep(2);
                } else {
                    if (!fileClosed) {
                        // Any bytes past the write position are cut off, so the file ends exactly
                        // where writing stopped.
                        if (saveFile.length() > saveFile.getFilePointer()) {
                            saveFile.setLength(saveFile.getFilePointer());
                        }

                        saveFile.close();
                        // Nulling saveFile after the close sends the loop back to idling until a
                        // new file is set.
                        saveFile = null;
                        if (voiceListener != null) {
                            AVLog.debug("SocialContactChannelSaveThread", "onChannelSaveFinished ! ");
                            voiceListener.onSongSaveFinish();
                        }
                        fileClosed = true;
                    }
                    // The check is strict: with exactly 2048 samples available the loop still
                    // waits, and it reads only once at least 2049 are buffered.
                    if (cycleBuffer.getAvailable() <= frameSize || !writeEnabled) {
                        sleep(2);
                    } else {
                        AudioDataMath.clear(tempBuffer);
                        cycleBuffer.read(audioData, frameSize);
                        AudioDataMath.mixWithGain(tempBuffer, audioData, 1.0F, frameSize);
                        if (encoder != null) {
                            byte[] encodeSamples = encoder.encode(encoderHandle, tempBuffer, frameSize);

                            // An empty encoder result writes nothing and adds no FrameBits entry.
                            if (encodeSamples.length != 0 && saveFile != null) {
                                saveFile.write(encodeSamples, 0, encodeSamples.length);
                                FrameBits frameBits = new FrameBits();
                                frameBits.byteCount = encodeSamples.length;
                                frameBitsList.add(frameBits);
                            }
                        }
                        try {
                            if (saveFile != null) {
                                saveDurationMs = (long) (saveFile.length() * 1.0
                                        * bitsPerByte / bitRate / 1000.0D);
                            }
                        } catch (Exception e) {
                            AVLog.debug("SocialContactChannelSaveThread", e.toString());
                            voiceListener.onSongSaveError();
                            // Returning here still runs the finally block, so the encoder handle
                            // is destroyed.
                            return;
                        }
                    }
                }
                // A stop takes effect at the end of the current pass, after any 2 ms sleep or
                // frame write.
                if (stopRequested) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during sleep, ends the thread. The logged time
            // counts from the start of run(), since prevTime is never updated.
            e.printStackTrace();
            long nowTime = System.currentTimeMillis();
            long timeWait = nowTime - prevTime;
            AVLog.debug("SocialContactChannelSaveThread", "thread Exception time = " + timeWait);
            AVLog.debug("SocialContactChannelSaveThread", "thread write error");
        } finally {
            encoder.destroy(encoderHandle);
            AVLog.debug("SocialContactChannelSaveThread", "finished finally ");
            MethodTracer.o(98490);
        }
    }

    public class FrameBits {
        int byteCount;

        public FrameBits() {
            this.byteCount = 0;
        }
    }

    public interface SocialContactChannelSaveListener {
		
        void onChannelSaveFinished();

        void onChannelFileLostError();
    }
}
