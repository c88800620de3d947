/*
 * Plays 16-bit PCM from a CycleBufferByte on its own thread and speeds playback up through a
 * Rubberband time stretcher when too much audio is queued. startPlayback stores the buffer,
 * creates the LZAudioTrack and the stretcher, then starts the thread. run fills the track with
 * silence, then loops: it reads frameSize-byte blocks, turns them into shorts scaled by
 * playbackSpeed, stretches them and writes the result to the track. updateSpeedState picks
 * speedUpRatio or normalRatio, with hysteresis between water marks measured in seconds of queued
 * audio. release only clears the running flag; run's finally block frees the track and the
 * stretcher.
 */
package com.dorvinia.cylavik.liveplayer;

import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.audio.LZAudioTrack;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerBufferNotEnoughListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;
import com.dorvinia.cylavik.liveplayer.IAudioPlayerThreadListener.AudioBufferState;
import com.dorvinia.cylavik.liveutilities.JNIRubberband;

public class AudioPlayerThread extends Thread {
    private LZAudioTrack audioTrack = null;
    /**
     * Milliseconds of silence that primeAudioTrack wrote before a write blocked, at most 800.
     */
    private long primeDelayMs = 0;
    private int sampleRate = 44100;
    private int channelCount = 2;
    /**
     * Bytes taken from the buffer per loop pass: 2048 bytes is 1024 shorts, or 512 stereo frames,
     * about 11.6 ms at 44100 Hz.
     */
    private int frameSize = 2048;
    private IAudioPlayerThreadListener listener;

    private volatile boolean running = false;

    /**
     * While above zero, updateSpeedState cannot start speeding up and stops any speed-up in
     * progress.
     */
    private int underrunHoldCount = 0;
    private boolean speedingUp = false;
    private CycleBufferByte cycleBuffer;
    private long cachedDurationMs = 0;
    private float playbackSpeed = 1.0f;
    private long lastFrameTimestamp = 0L;

    private IRtmpPlayerBufferNotEnoughListener bufferNotEnoughListener;

    /**
     * Static, so the value parsed by the most recently constructed instance is shared by every
     * instance.
     */
    public static int targetLatencyMs = 120;
    public static float tempoScale = 0.5f;
    /**
     * Water marks are seconds of buffered audio: speed-up starts above 1.2 s and ends below the
     * low mark minus 0.15 s; speedUpRatio is handed to the stretcher.
     */
    private final float defaultHighWaterMark = 1.2f;
    private final float defaultLowWaterMark = 0.70f;
    private final float defaultSpeedUpRatio = 1.07f;
    private float highWaterMark = defaultHighWaterMark;
    private float lowWaterMark = defaultLowWaterMark;
    private float speedUpRatio = defaultSpeedUpRatio;

    private float normalRatio = 1.0f;

    // ratio currently applied to the rubberband stretcher
    private float currentRatio;

    private JNIRubberband rubberband;
    private long rubberbandHandle;

    /**
     * Starts as UNDERRUN, so the first frame written always reports NORMAL or SPEEDUP.
     */
    private AudioBufferState bufferState = AudioBufferState.AUDIO_PLAYER_UNDERRUN;

    /**
     * Each non-empty setting string is parsed as a tuning number, so text that is not a number
     * throws NumberFormatException. Out-of-range marks and speed-up ratios keep their defaults,
     * while latency and tempo values are reset to 120 and 0.5; for example, url "1.5" sets the
     * high mark to 1.5 s.
     */
    public AudioPlayerThread(LiveInteractiveBasePlayer.PlayerSetting setting) {
        AVLog.info("AudioPlayerThread", "AudioPlayerThread");
        if (setting.url != null && !setting.url.equals("")) {
            float highWater = Float.parseFloat(setting.url);
            if (!(highWater < 0.1) && !(highWater > 5.0)) {
                highWaterMark = highWater;
            }
        }

        if (setting.backupUrl != null && !setting.backupUrl.equals("")) {
            float lowWater = Float.parseFloat(setting.backupUrl);
            if (!(lowWater < 0.1) && !(lowWater > 5.0)) {
                lowWaterMark = lowWater;
            }
        }

        if (setting.cdnNode != null && !setting.cdnNode.equals("")) {
            int latencyMs = Integer.parseInt(setting.cdnNode);
            if (latencyMs >= 10 && latencyMs <= 1200) {
                targetLatencyMs = latencyMs;
            } else {
                targetLatencyMs = 120;
            }
        }

        if (setting.token != null && !setting.token.equals("")) {
            float scale = Float.parseFloat(setting.token);
            if (!(scale < 0.01) && !(scale > 5.0)) {
                tempoScale = scale;
            } else {
                tempoScale = 0.5f;
            }
        }

        if (setting.userId != null && !setting.userId.equals("")) {
            float speed = Float.parseFloat(setting.userId);
            if (!(speed < 1) && !(speed > 3)) {
                speedUpRatio = speed;
            }
        }

        // Both marks go back to their defaults together, so high stays above low; url 0.5 with
        // backupUrl 0.8 ends as 1.2 and 0.70.
        if (highWaterMark < lowWaterMark) {
            highWaterMark = defaultHighWaterMark;
            lowWaterMark = defaultLowWaterMark;
        }
    }

    private void primeAudioTrack(AudioTrack audioTrack) {
        MethodTracer.i(89172);
        if (audioTrack == null) {
            MethodTracer.o(89172);
            return;
        }
        // Ten milliseconds of interleaved samples: 44100 * 2 / 100 = 882 shorts.
        int frameSize = sampleRate * channelCount / 100;
        short[] temp = new short[frameSize];
        primeDelayMs = 0;
        boolean cont = true;

        // write 10ms silence chunks until a write blocks, capped at 800ms
        do {
            long startTime = System.currentTimeMillis();
            audioTrack.write(temp, 0, temp.length);
            long endTime = System.currentTimeMillis();
            primeDelayMs += 10;
            // A write taking more than 9 ms means the track's buffer is full and write is
            // blocking, so the silence written so far is the track's latency.
            if (endTime - startTime > 9) {
                cont = false;
            } else if (primeDelayMs > 800) {
                primeDelayMs = 800;
                cont = false;
            }
        } while (cont);
        AVLog.warn("AudioPlayerThread", "[ktvtest] delayTime = " + primeDelayMs);
        MethodTracer.o(89172);
    }

    public long getCachedDurationMs() {
        MethodTracer.i(89173);
        // With a null or empty buffer, the previous value is returned rather than 0.
        if (cycleBuffer != null && cycleBuffer.getAvailable() > 0) {
            // Bytes to milliseconds for 16-bit interleaved audio: 176400 bytes at 44100 Hz stereo
            // is 1000 ms.
            cachedDurationMs = (long) (cycleBuffer.getAvailable() * 1000.0f / sampleRate / channelCount / 2);
        }
        MethodTracer.o(89173);
        return cachedDurationMs;
    }

    public long getPrimeDelay() {
        return primeDelayMs;
    }

    // speed up above the high water mark, return to normal 0.15 below the low water mark, or below
    // the low water mark itself when it is no more than 0.15
    private void updateSpeedState() {
        MethodTracer.i(89175);
        // Thresholds are in bytes: 1.2 s * 44100 * 2 channels * 2 bytes = 211680, so a longer
        // queue turns speed-up on.
        if (underrunHoldCount <= 0 && cycleBuffer != null && cycleBuffer.getAvailable() > highWaterMark * sampleRate * channelCount * 2.0f) {
            speedingUp = true;
        } else if (speedingUp) {
            // With the default 0.70 the exit mark is 0.55 s (97020 bytes); between the two marks,
            // the current state is kept.
            float exitMark = lowWaterMark > 0.15f ? lowWaterMark - 0.15f : lowWaterMark;
            if (underrunHoldCount <= 0 && cycleBuffer != null && cycleBuffer.getAvailable() < exitMark * sampleRate * channelCount * 2.0f) {
                speedingUp = false;
            } else if (underrunHoldCount > 0) {
                speedingUp = false;
            }
        } else {
            speedingUp = false;
        }
        MethodTracer.o(89175);
    }

    private void setRubberbandRatio(float ratio) {
        MethodTracer.i(89176);
        // The native ratio is changed only when it differs, so calling this every frame with the
        // same value costs no native call.
        if (currentRatio != ratio) {
            currentRatio = ratio;
            if (rubberband != null) {
                rubberband.setRatio(rubberbandHandle, ratio);
            }
        }
        MethodTracer.o(89176);
    }

    public int getBufferedMs() {
        MethodTracer.i(89178);
        int bufferSize = (cycleBuffer != null) ? cycleBuffer.getAvailable() : 0;
        // Rounded to the nearest millisecond; 176400 bytes at 44100 Hz stereo gives 1000, and a
        // null buffer gives 0.
        int bufferedMs = Math.round(bufferSize / (channelCount * 2 * sampleRate / 1000.0f));
        MethodTracer.o(89178);
        return bufferedMs;
    }

    /**
     * Must be called once; Thread.start throws IllegalThreadStateException on a second call.
     */
    public void startPlayback(CycleBufferByte cycleBuffer) {
        MethodTracer.i(89171);
        AVLog.info("AudioPlayerThread", "init cycleBuffer=" + cycleBuffer);
        this.cycleBuffer = cycleBuffer;
        audioTrack = new LZAudioTrack();
        audioTrack.init(sampleRate, channelCount);
        rubberband = new JNIRubberband();
        rubberbandHandle = rubberband.init(sampleRate, 1, 0.0F, speedUpRatio);
        // currentRatio matches the ratio the stretcher was initialised with, so the first switch
        // to normalRatio reaches the native side.
        currentRatio = speedUpRatio;
        running = true;
        bufferState = AudioBufferState.AUDIO_PLAYER_UNDERRUN;
        start();
        MethodTracer.o(89171);
    }

    /**
     * Neither joins nor interrupts the thread: the loop ends at its next check of running, and
     * resources are freed in run's finally block on that thread.
     */
    public void release() {
        MethodTracer.i(89177);
        AVLog.info("AudioPlayerThread", "release");
        running = false;
        listener = null;
        MethodTracer.o(89177);
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public void setListener(IAudioPlayerThreadListener listener) {
        this.listener = listener;
    }

    /**
     * true adds one to the hold count and false clears it completely.
     */
    public void setUnderrunHold(boolean plus) {
        if (plus) {
            underrunHoldCount++;
        } else {
            underrunHoldCount = 0;
        }
    }

    public void setBufferNotEnoughListener(IRtmpPlayerBufferNotEnoughListener listener) {
        this.bufferNotEnoughListener = listener;
    }

    @Override
    public void run() {
        MethodTracer.i(89174);
        AVLog.info("AudioPlayerThread", "run");
        long lastAudioWriteTimeBufferNotEnough = 0L;
        long lastAudioWriteTimeUnderRun = 0L;
        long currentTime = System.currentTimeMillis();

        long lastNotify = 0L;

        // Holds stretched samples between the stretcher and the track, ten frames' worth of
        // capacity.
        CycleBuffer resample = new CycleBuffer(frameSize * 10);

        byte[] audioBuffer = new byte[frameSize];
        short[] audioShortBuffer = new short[frameSize];
        short[] audioSpeedBuffer = new short[frameSize];
        if (audioTrack != null) {
            primeAudioTrack(audioTrack.getAudioTrack());
        }
        try {
            while (running) {
                // Above sampleRate * 4.8 * 4 bytes (846720, about 4.8 s of stereo 16-bit audio)
                // the whole backlog is dropped instead of sped through.
                if (cycleBuffer.getAvailable() > (int) (sampleRate * 4.8f * 4f)) {
                    cycleBuffer.clear();
                }
                // not enough data buffered
                if (cycleBuffer != null && cycleBuffer.getAvailable() < frameSize) {
                    // A short sleep keeps the starved loop from spinning while waiting for input.
                    Thread.sleep(2);
                    if (lastAudioWriteTimeUnderRun == 0) {
                        lastAudioWriteTimeUnderRun = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - lastAudioWriteTimeUnderRun > 300L) {
                        if (bufferState != AudioBufferState.AUDIO_PLAYER_UNDERRUN) {
                            bufferState = AudioBufferState.AUDIO_PLAYER_UNDERRUN;
                            IAudioPlayerThreadListener stateListener = listener;
                            if (stateListener != null) {
                                stateListener.onAudioBufferStateChanged(bufferState);
                            }
                        }
                    }
                    if (lastAudioWriteTimeBufferNotEnough == 0) {
                        lastAudioWriteTimeBufferNotEnough = System.currentTimeMillis();
                    } else {
                        long now = System.currentTimeMillis();
                        // Reports are spaced more than 184 ms apart and need at least one
                        // processed frame; they pass how long input has been short and the frame
                        // count.
                        if (now - lastAudioWriteTimeBufferNotEnough > 184L && lastNotify > 0) {
                            if (bufferNotEnoughListener != null) {
                                bufferNotEnoughListener.onPlayerBufferNotEnough(now - lastAudioWriteTimeBufferNotEnough, lastNotify);
                            }
                            lastAudioWriteTimeBufferNotEnough = System.currentTimeMillis();
                        }
                    }
                } else {
                    // Any successful read restarts both starvation timers.
                    lastAudioWriteTimeUnderRun = 0;
                    lastAudioWriteTimeBufferNotEnough = 0;
                    // A fresh zeroed array each pass, so a missing stored timestamp makes
                    // lastFrameTimestamp 0.
                    long[] timestamp = new long[1];
                    // Returns either frameSize or 0, since reads are all or nothing.
                    int samples = cycleBuffer.readWithTimestamp(audioBuffer, frameSize, timestamp);
                    if (samples > 0) {
                        lastFrameTimestamp = timestamp[0];

                        int needShorts = samples / 2;
                        if (audioSpeedBuffer.length < needShorts) {
                            audioSpeedBuffer = new short[needShorts];
                        }
                        for (int i = 0; i < needShorts; ++i) {
                            // little-endian 16-bit PCM: mask the low byte to keep it unsigned
                            int low = (audioBuffer[i * 2]) & 0xff;
                            // The shift sign-extends the high byte, so bytes 0x34, 0xFF combine to
                            // -204.
                            int high = (audioBuffer[i * 2 + 1] << 8);
                            int num = (low | high);
                            // playbackSpeed scales each sample's amplitude; 1.0 leaves it
                            // unchanged.
                            audioSpeedBuffer[i] = (short) (playbackSpeed * num);
                        }
                        updateSpeedState();
                        if (speedingUp) {
                            setRubberbandRatio(speedUpRatio);
                        } else {
                            setRubberbandRatio(normalRatio);
                        }
                        // Only as many shorts as proc reports are queued from audioSpeedBuffer.
                        resample.write(audioSpeedBuffer, rubberband.proc(rubberbandHandle, audioSpeedBuffer, needShorts));
                        // An even count keeps stereo pairs together: with 1023 queued, 1022 are
                        // written and 1 waits for the next pass.
                        int readCount = resample.read(audioShortBuffer, resample.getAvailable() - resample.getAvailable() % 2);
                        long now = System.currentTimeMillis();
                        // Sleeps as long as has passed since the last track write, but a gap above
                        // 15 ms shrinks to 1 ms; a 5 ms gap sleeps 5.
                        long sleepTime = (now - currentTime);
                        if (sleepTime > 15) {
                            sleepTime = 1;
                        }
                        if (sleepTime > 0) {
                            Thread.sleep(sleepTime);
                        }

                        if (readCount > 0 && audioTrack != null) {
                            // The listener is read into a local once so a concurrent release
                            // nulling the field cannot cause a null call between check and use.
                            IAudioPlayerThreadListener frameListener = listener;
                            if (frameListener != null) {
                                frameListener.onFrameWrite(lastFrameTimestamp);
                            }
                            audioTrack.write(audioShortBuffer, readCount);
                            currentTime = System.currentTimeMillis();
                        }
                        // State changes are reported only on transitions, not on every frame.
                        if (speedingUp) {
                            if (bufferState != AudioBufferState.AUDIO_PLAYER_SPEEDUP) {
                                bufferState = AudioBufferState.AUDIO_PLAYER_SPEEDUP;
                                IAudioPlayerThreadListener stateListener = listener;
                                if (stateListener != null) {
                                    stateListener.onAudioBufferStateChanged(bufferState);
                                }
                            }
                        } else {
                            if (bufferState != AudioBufferState.AUDIO_PLAYER_NORMAL) {
                                bufferState = AudioBufferState.AUDIO_PLAYER_NORMAL;
                                IAudioPlayerThreadListener stateListener = listener;
                                if (stateListener != null) {
                                    stateListener.onAudioBufferStateChanged(bufferState);
                                }
                            }
                        }
                        // Counts processed frames and gates the buffer-not-enough report.
                        lastNotify++;
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            AVLog.info("AudioPlayerThread", "run finally audioTrack=" + audioTrack + " hascode=" + hashCode());
            // Cleanup runs on this thread whether the loop ended through release or an interrupt.
            if (null != audioTrack) {
                audioTrack.release();
                audioTrack = null;
            }
            if (null != rubberband) {
                rubberband.release(rubberbandHandle);
                rubberband = null;
            }
            cycleBuffer = null;
            listener = null;
            MethodTracer.o(89174);
        }
    }
}
