/*
 * Runs as a thread that loops either encoding a recorded PCM buffer to AAC in a file or playing it
 * through an AudioTrack, with an optional sound-console effect applied per chunk or once over the
 * whole buffer. Both paths copy pcmData into readData, cut it into 1024-sample mono chunks, and
 * share effectState, readData, tmp and tmpLength. The recording and playing flags pick the path on
 * each pass. requestStop ends the loop after the current pass, and the finally block releases the
 * track, file, encoder and sound console.
 */
package com.dorvinia.cylavik.record.shortrecord;

import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;
import com.dorvinia.cylavik.soundconsole.JNISoundConsole;

import java.io.RandomAccessFile;

public class ShortRecordProcess extends Thread  {

    private JNIAACEncode  encoder = null;
    /**
     * The encoder gets two channels, and each mono chunk is duplicated into left and right before
     * encoding.
     */
    private int  channels  = 2;
    private int  sampleRate = 44100;
    private int  bitRate = 128000;
    private int  frameSize = 2048;
    /**
     * A chunk of 1024 mono samples becomes frameSize, 2048 interleaved shorts, once it is
     * duplicated into stereo.
     */
    private int  chunkSize = 2048 / 2;
    private short[] pcmData;
    private long encoderHandle;
    /**
     * Volatile, so that flags set by another thread, such as requestStop, are seen by the run loop
     * on its next check.
     */
    private volatile boolean playing = false;
    private volatile boolean stopRequested = false;
    private int  playPos = 0;
    private RandomAccessFile outputFile = null;
    private String outputPath = null;
    private boolean recording =  false;
    /**
     * Static, so every instance shares it; it is updated after each encoded chunk from the file
     * length.
     */
    public static long recordedSeconds;
    private int maxOutputBytes = 0;
    private JNISoundConsole soundConsole;
    private AudioTrack audioTrack = null;
    private ShortRecordEngine.ShortRecordEngineListener listener;
    // 0: effect applied per chunk, 1: effect pending on the whole buffer, -1: whole buffer already processed
    private int effectState = 0;
    private ShortRecordEngine.ShortRecordType  effectType;


    /**
     * Returns whatever getSCGender reports, or -1 when no sound console is set.
     */
    public  int detectGender(short[] input, int length) {
        MethodTracer.i(92974);
        if(soundConsole != null) {
           int gender = soundConsole.getSCGender(input, length);
           MethodTracer.o(92974);
           return gender;
        }
        MethodTracer.o(92974);
        return -1;
    }

    public void requestStop() {
        stopRequested = true;
    }

    @Override
    public void run() {
        MethodTracer.i(92975);
        AVLog.debug("ShortRecordProcess", "ShortRecordProcess running");
        encoder = new JNIAACEncode();
        int outputSize[] = new int[1];
        // The native init writes its output buffer size into outputSize[0], which is why a
        // one-element array is passed.
        encoderHandle = encoder.init(channels, sampleRate, bitRate, outputSize);
        maxOutputBytes = outputSize[0];
        int  maxOutputLength  =  chunkSize;
        int  chunkPcmSize = 0;
        short[] inputPcm = new short[chunkSize];
        short[] convertBuffer = new short[frameSize];
        short[] readData = null;
        short[] tmp = null;
        int[]   tmpLength = new int[1];
        int     minionEffect = 0;

        try {
            if (audioTrack == null) {
                // If the track cannot be built, run returns at once, and the finally block still
                // runs to release the encoder and any open file.
                audioTrack = AudioTrackFactory.createBuilder()
                        .setSampleRate(sampleRate)
                        .setChannelConfig(1)
                        .build();
                if (audioTrack == null) {
                    return;
                }
                audioTrack.play();
            }
            while (true) {
                if (recording) {
                    // The buffer is copied fresh only at the start of a pass (chunkPcmSize 0) and
                    // only if the whole-buffer effect has not already run, so processed data is
                    // never overwritten by raw data.
                    if ((chunkPcmSize == 0) && effectState != -1) {
                        readData = new short[SystemRecord.recordedSamples * 2];
                        tmp = new short[SystemRecord.recordedSamples * 2];
                        System.arraycopy(pcmData, 0, readData, 0, readData.length);
                    }
                    // The whole-buffer effect runs once. The reported length is halved, so 4096
                    // becomes 2048, and that halved count is both the copy size and, from then on,
                    // the loop limit.
                    if (effectState == 1) {
                        if (soundConsole != null) {
                            soundConsole.processSC(readData, readData.length, tmp, tmpLength);
                            System.arraycopy(tmp, 0, readData, 0, tmpLength[0] /= 2);
                        }
                        effectState = -1;
                    }
                    // Only full chunks are taken. With 5000 samples, chunks start at 0, 1024, 2048
                    // and 3072, then 4096 + 1024 = 5120 is not below 5000, so the last 904 samples
                    // are not encoded.
                    if (chunkPcmSize + chunkSize < (effectState == -1 ? tmpLength[0] : SystemRecord.recordedSamples)) {
                        System.arraycopy(readData, chunkPcmSize, inputPcm, 0, chunkSize);
                        chunkPcmSize += chunkSize;
                        if ((soundConsole != null) && (effectState == 0)) {
                            soundConsole.processSC(inputPcm, maxOutputLength, null, null);
                        }
                    } else {
                        // For the Minion effect, the last chunk is encoded five more times
                        // (minionEffect 0 to 4) before saving finishes; other effects finish at
                        // once.
                        if (ShortRecordEngine.ShortRecordType.ProceessEffectTypeMinion == effectType &&
                                minionEffect < 5) {
                            minionEffect++;
                            if ((soundConsole != null) && (effectState == 0)) {
                                soundConsole.processSC(inputPcm, maxOutputLength, null, null);
                            }
                        } else {
                            if (listener != null) {
                                listener.onShortRecordEngineDidSaveFinish();
                            }

                            outputPath = null;
                            // Breaking out of the loop sends control to the finally block, which
                            // closes the file and frees the encoder.
                            break;
                        }
                    }

                    // Each mono sample is written twice, to positions 2i and 2i+1, so 1024 samples
                    // fill the 2048-short stereo frame that encode expects.
                    for (int i = 0; i < chunkSize; i++) {
                        convertBuffer[i * 2] = inputPcm[i];
                        convertBuffer[i * 2 + 1] = inputPcm[i];
                    }

                    try {
                        byte[] outputData = encoder.encode(encoderHandle, convertBuffer, frameSize);
                        if (outputData.length != 0 && outputFile != null) {
                            outputFile.write(outputData, 0, outputData.length);
                        }

                        if (outputFile != null) {
                            // The file size in bytes times 8 gives bits, divided by bitRate gives
                            // seconds, so a 128,000-byte file gives 8.
                            recordedSeconds = (long)(1.0 * outputFile.length() * 8 / bitRate);
                        }

                        } catch (Exception e) {
                            // A failed encode or write tells the listener that the file was lost
                            // and stops the thread; cleanup still runs in finally.
                            AVLog.error("ShortRecordProcess", "write error: " + e);
                            if (listener != null) {
                                listener.onRecordFileLostError();
                            }

                            break;
                        }

                } else {
                    if (playing) {
                        // While voiceResult holds -1000, playback waits in 2 ms steps rather than
                        // reading the buffer.
                        if (SystemRecord.voiceResult == -1000) {
                            Thread.sleep(2);
                        } else {
                            // Once the whole-buffer effect has run (effectState -1), a replay
                            // reuses the already processed readData instead of copying pcmData
                            // again.
                            if (playPos == 0 && effectState != -1) {
                                readData = new short[SystemRecord.recordedSamples * 2];
                                tmp = new short[SystemRecord.recordedSamples * 2];
                                System.arraycopy(pcmData, 0, readData, 0, readData.length);
                            }
                            if (effectState == 1) {
                                if (soundConsole != null) {
                                    soundConsole.processSC(readData, readData.length, tmp, tmpLength);
                                    System.arraycopy(tmp, 0, readData, 0, tmpLength[0] /= 2);
                                }
                                effectState = -1;
                            }
                            if (playPos + chunkSize < (effectState == -1 ? tmpLength[0] : SystemRecord.recordedSamples)) {
                                System.arraycopy(readData, playPos, inputPcm, 0, chunkSize);
                                playPos += chunkSize;
                                if ((soundConsole != null) && (effectState == 0)) {
                                    soundConsole.processSC(inputPcm, maxOutputLength, null, null);
                                }
                                if (audioTrack != null) {
                                    audioTrack.write(inputPcm, 0, maxOutputLength);
                                }
                                if (listener != null) {
                                    // The position in milliseconds is playPos times 1000 divided
                                    // by sampleRate; 1024 samples at 44100 Hz gives 23.2,
                                    // truncated to 23.
                                    listener.onShortRecordEnginePlayerPos((long)(playPos * 1.0F * 1000.0F / sampleRate));
                                }
                            } else {
                                // As in recording, the Minion effect plays the last chunk five
                                // more times, moving playPos on by 1024 each time.
                                if (ShortRecordEngine.ShortRecordType.ProceessEffectTypeMinion == effectType) {
                                    for (int i = 0; i < 5; i++) {
                                        if ((soundConsole != null) && (effectState == 0)) {
                                            soundConsole.processSC(inputPcm, maxOutputLength, null, null);
                                        }
                                        if (audioTrack != null) {
                                            audioTrack.write(inputPcm, 0, maxOutputLength);
                                        }
                                        playPos += maxOutputLength;
                                        if (listener != null) {
                                            listener.onShortRecordEnginePlayerPos((long) (playPos * 1.0F * 1000.0F / sampleRate));
                                        }
                                    }
                                }
                                if (listener != null) {
                                    listener.onShortRecordEngineDidReplayFinish();
                                }
                                  // Resetting playPos to 0 makes the next playback start from the
                                  // beginning of the buffer.
                                  playing = false;
                                  playPos = 0;
                            }
                        }
                    } else {
                        // With neither recording nor playing set, the loop idles in 2 ms sleeps so
                        // it does not spin.
                        Thread.sleep(2);
                    }
                }

                // The stop flag is checked only after a full pass, so a stop request takes effect
                // after the current chunk is handled.
                if (stopRequested) {
                   break;
                }
            }
            // The file, the encoder and the sound console are released in the finally block, on
            // every exit.
            AVLog.debug("ShortRecordProcess", "encodeThread over AACencode over");

        }catch (Exception e) {
            // This also catches an InterruptedException from the sleeps, which ends the loop the
            // same way a stop does.
            e.printStackTrace();
            AVLog.debug("ShortRecordProcess", "aac encode thread write error");
        } finally {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception e) {
                    AVLog.error("ShortRecordProcess", "close error: " + e);
                }
                outputFile = null;
            }
            if (encoderHandle != 0) {
                encoder.destroy(encoderHandle);
                encoderHandle = 0;
            }
            if (soundConsole != null) {
                soundConsole.releaseSC();
                soundConsole = null;
            }
            // Setting the flag here leaves stopRequested true once run has ended, whatever the
            // reason it exited.
            requestStop();
            MethodTracer.o(92975);
        }


    }
}
