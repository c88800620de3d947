/*
 * Plays an RTMP audio stream on its own thread. Callers set the listeners and the source with
 * setDataSource, then start the thread. run() builds an AudioTrack, opens the stream through
 * JNIRtmpDump, and keeps copying each PCM packet it reads into a ring buffer that an
 * AudioPlayerThread drains for output. The prepared flag set by a successful init holds the loop
 * in a paused state until resumeRtmp clears it. stopRtmp or destroyRtmp only raise a flag; the
 * thread releases everything itself once it leaves the loop.
 */
package com.dorvinia.cylavik.liveplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerBufferNotEnoughListener;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerInternalStateListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;
import com.dorvinia.cylavik.liveutilities.JNIRtmpDump;

import java.util.Arrays;

public class RtmpPlayThread extends Thread implements IAudioPlayerThreadListener {
    private String logTag = "RtmpPlayThread";
    private LivePlayerController.ILivePlayerListener playerListener;
    int playerType = 0;
    private AudioTrack audioTrack = null;
    private byte[] pcmBuffer;
    AudioPlayerThread audioPlayerThread;
    private JNIRtmpDump rtmpDump = null;
    /**
     * Doubles as the pause flag: while true, run() pauses the track and idles instead of reading,
     * and isPlaying reports false.
     */
    private volatile boolean prepared;
    /**
     * Polled by run() once per loop pass, so a stop lands only after the current read or sleep
     * returns.
     */
    private volatile boolean stopRequested = false;
    private int sessionState = 0;
    private long startTime = 0L;
    private String dataSourceUri;
    private IRtmpPlayerInternalStateListener internalStateListener;
    private IRtmpPlayerBufferNotEnoughListener bufferNotEnoughListener;
    private int handShakeTimeout = 5;
    private int packetCount;
    private final byte[] lock = new byte[0];
    private long readCostTime = 0L;
    private long playStartTime = 0L;
    private long firstDataTime = 0L;
    private long lastReportTime;
    /**
     * Together with packetCount and readCostTime, reset after each once-per-second reportData, so
     * reports carry per-interval figures.
     */
    private long totalBytes = 0L;
    private boolean muted = false;
    private LiveInteractiveBasePlayer.PlayerSetting playerSetting = new LiveInteractiveBasePlayer.PlayerSetting();
    private float playbackSpeed = 1.0F;

    /**
     * The context and player arguments are not kept; only the type and the setting are stored.
     */
    public RtmpPlayThread(Context context, RTMPPlayer player, int playerType, LiveInteractiveBasePlayer.PlayerSetting playerSetting) {
        AVLog.info(logTag, "RtmpPlayThread");
        stopRequested = false;
        this.playerType = playerType;
        this.playerSetting = playerSetting;
    }

    /**
     * rtmpInit returning -1 is the only failure case. On success prepared becomes true, so the
     * read loop stays paused until resumeRtmp is called. The listener is told either way, with the
     * elapsed init time.
     */
    private boolean initRtmp(String url, int timeout) {
        MethodTracer.i(89979);
        boolean rtmpSuccess = true;
        long startTime = System.currentTimeMillis();
        int res = rtmpDump.rtmpInit(url, timeout);
        AVLog.info(logTag, "doRtmpInit res=" + res);
        if (res == -1) {
            rtmpSuccess = false;
            if (playerListener != null) {
                playerListener.onPause(201);
            }
        } else {
            prepared = true;
            if (playerListener != null) {
                playerListener.onPrepared();
            }
        }
        rtmpDump.setAlive(rtmpSuccess);
        long costTime = System.currentTimeMillis() - startTime;
        if (internalStateListener != null) {
            internalStateListener.onRtmpInit(rtmpSuccess, costTime);
        }
        MethodTracer.o(89979);
        return rtmpSuccess;
    }

    /**
     * Tears down the track, the native session and the player thread. It also drops both
     * listeners, so no callbacks reach them after this point.
     */
    private void releaseInternal() {
        MethodTracer.i(89981);
        AVLog.info(logTag, "releaseInternal");
        if (this.audioTrack != null) {
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }
        if (this.rtmpDump != null) {
            this.rtmpDump.rtmpRelease();
            this.rtmpDump = null;
        }
        if (audioPlayerThread != null) {
            audioPlayerThread.release();
            audioPlayerThread = null;
        }
        internalStateListener = null;
        playerListener = null;
        readCostTime = 0L;
        playStartTime = 0L;
        firstDataTime = 0L;
        totalBytes = 0L;
        packetCount = 0;
        MethodTracer.o(89981);
    }

    /**
     * Same effect as stopRtmp: only the flag is set and run() does the cleanup.
     */
    public void destroyRtmp() {
        MethodTracer.i(89965);
        AVLog.info(logTag, "destroyRtmp");
        this.stopRequested = true;
        MethodTracer.o(89965);
    }

    public int getBufferSize() {
        MethodTracer.i(89974);
        int delay = 0;
        if (audioPlayerThread != null) {
            delay = audioPlayerThread.getBufferedMs();
        }
        MethodTracer.o(89974);
        return delay;
    }

    public long getTcpPlayerDelay() {
        MethodTracer.i(89976);
        AVLog.info(logTag, "getTcpPlayerDelayms");
        if (audioPlayerThread != null) {
            long l = audioPlayerThread.getCachedDurationMs();
            MethodTracer.o(89976);
            return l;
        } else {
            MethodTracer.o(89976);
            return 0L;
        }
    }

    public long getAudioDelay() {
        MethodTracer.i(89977);
        if (audioPlayerThread != null) {
            long l = audioPlayerThread.getPrimeDelay();
            MethodTracer.o(89977);
            return l;
        } else {
            MethodTracer.o(89977);
            return 0L;
        }
    }

    public boolean isPlaying() {
        MethodTracer.i(89973);
        // Returns true only while the thread runs, is not held by prepared, and has no stop
        // pending.
        boolean isPlay = isAlive() && !prepared && !stopRequested;
        MethodTracer.o(89973);
        return isPlay;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Clears the pause set by a successful init or by the caller, letting run() resume reading.
     */
    public synchronized void resumeRtmp() {
        MethodTracer.i(89971);
        AVLog.info(logTag, "resumeRtmp");
        this.prepared = false;
        if (this.audioTrack != null) {
            this.audioTrack.play();
        }
        MethodTracer.o(89971);
    }

    @Override
    public void run() {
        MethodTracer.i(89966);
        // A track left over from an earlier run is released before a new one is built.
        if (this.audioTrack != null) {
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }
        // 44100 Hz stereo output; a null result aborts the run before any network work.
        this.audioTrack = AudioTrackFactory.createBuilder()
                .setChannelConfig(AudioFormat.CHANNEL_OUT_STEREO)
                .setSampleRate(44100)
                .build();
        if (this.audioTrack == null) {
            AVLog.error(logTag, "createAudioTrack fail finally");
            releaseInternal();
            MethodTracer.o(89966);
            return;
        }
        if (playerListener != null) {
            playerListener.onPrepare();
        }
        AVLog.info(logTag, "rtmp stream play thread start to run!");
        this.rtmpDump = new JNIRtmpDump();
        rtmpDump.setRTMPPlayerListener(playerListener);
        // Kept from any earlier run so reportData measures from the first start.
        if (startTime == 0L) {
            this.startTime = System.currentTimeMillis();
        }
        if (!initRtmp(dataSourceUri, handShakeTimeout)) {
            AVLog.error(logTag, "rtmp init fail");
            releaseInternal();
            MethodTracer.o(89966);
            return;
        }
        long readCount = 0L;
        // Ring buffer of 882000 bytes between this reader and the AudioPlayerThread, which starts
        // draining it right away.
        CycleBufferByte mPcmBuffer = new CycleBufferByte(882000);
        audioPlayerThread = new AudioPlayerThread(playerSetting);
        audioPlayerThread.setListener(this);
        audioPlayerThread.setBufferNotEnoughListener(bufferNotEnoughListener);
        audioPlayerThread.startPlayback(mPcmBuffer);
        // Applies any speed set before the player thread existed.
        audioPlayerThread.setPlaybackSpeed(playbackSpeed);
        long needResetTime = 0L;
        long startTimeMs = 0L;
        long validPacketCount = 0L;
        try {
            int dataCount = 0;
            while (true) {
                // While held by prepared, this pass only pauses the track and sleeps 10 ms, then
                // checks stopRequested.
                if (prepared && audioTrack != null) {
                    audioTrack.pause();
                    sleep(10L);
                } else {
                    long start = System.currentTimeMillis();
                    pcmBuffer = rtmpDump.rtmpRead();
                    // Packets of 8 bytes or fewer count as neither data nor failure.
                    if (pcmBuffer != null && pcmBuffer.length > 8) {
                        // Muted audio is still written as silence, so buffer timing and stats keep
                        // going.
                        if (muted) {
                            Arrays.fill(pcmBuffer, (byte) 0);
                        }
                        mPcmBuffer.write(pcmBuffer, pcmBuffer.length);
                        // needResetTime starts at 0, so the first valid packet takes this branch
                        // and clears any underrun hold. Gap detection below runs only within
                        // targetLatencyMs * 1000 ms of the last reset.
                        if (System.currentTimeMillis() - needResetTime > AudioPlayerThread.targetLatencyMs * 1000) {
                            if (audioPlayerThread != null) {
                                audioPlayerThread.setUnderrunHold(false);
                            }
                            needResetTime = System.currentTimeMillis();
                        } else {
                            if (dataCount++ == 0) {
                                startTimeMs = System.currentTimeMillis();
                            }

                            // A long gap between two reads means the stream is starving
                            long diffTimeMs = System.currentTimeMillis() - startTimeMs;
                            // With a tempoScale of 1, a gap of over 1000 ms sets the underrun hold
                            // and restarts the reset window.
                            if (diffTimeMs > 1000 * AudioPlayerThread.tempoScale) {
                                if (internalStateListener != null && needResetTime != 0) {
                                    internalStateListener.onRtmpTraffic(diffTimeMs);
                                }
                                audioPlayerThread.setUnderrunHold(true);
                                needResetTime = System.currentTimeMillis();
                                AVLog.info(logTag, "time diff=" + diffTimeMs);
                            }
                            startTimeMs = System.currentTimeMillis();
                        }
                    }
                    readCostTime += (System.currentTimeMillis() - start);
                    // Set on the first pass that reads, while firstDataTime waits for the first
                    // valid packet.
                    if (playStartTime == 0L) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (pcmBuffer != null && pcmBuffer.length > 8) {
                        validPacketCount++;
                        if (firstDataTime == 0L) {
                            firstDataTime = System.currentTimeMillis();
                        }
                        totalBytes += pcmBuffer.length;
                        packetCount++;
                        // onStartPlay fires once, on the first valid packet of this run.
                        if (playerListener != null && validPacketCount == 1) {
                            playerListener.onStartPlay();
                            AVLog.info(logTag, "mRTMPTheadListener onPlay!");
                        }
                        // lastReportTime starts at 0, so the first valid packet reports at once;
                        // later reports come at most once per second.
                        if (playerListener != null && System.currentTimeMillis() - lastReportTime > 1000L) {
                            playerListener.reportData(startTime, playStartTime, firstDataTime, packetCount, readCostTime, totalBytes);
                            lastReportTime = System.currentTimeMillis();
                            packetCount = 0;
                            readCostTime = 0L;
                            totalBytes = 0L;
                        }
                    }
                    if (pcmBuffer == null) {
                        AVLog.error(logTag, "read data failed! mRtmpDump=" + rtmpDump + " pcmDataBuf=" + pcmBuffer);
                        // readCount is never reset by a good read, so the loop ends after 8 null
                        // reads in total, not 8 in a row. Each earlier null read sleeps 200 ms.
                        if (pcmBuffer == null && ++readCount >= 8) {
                            break;
                        }
                        sleep(200L);
                    }
                }
                if (stopRequested) {
                    break;
                }
            }
        } catch (Exception e) {
            AVLog.error(logTag, "catch error e=" + e.toString());
            if (playerListener != null) {
                playerListener.onError(e.toString());
            }
        } finally {
            AVLog.error(logTag, "run finally! mStopRtmp = " + stopRequested + "readCount=" + readCount);
            // With no null reads, the thread releases silently. Otherwise the listener first gets
            // onPause(203), and this also happens after an exception.
            if (readCount <= 0L) {
                releaseInternal();
                MethodTracer.o(89966);
            } else if (playerListener != null) {
                playerListener.onPause(203);
                releaseInternal();
                MethodTracer.o(89966);
            } else {
                releaseInternal();
                MethodTracer.o(89966);

            }
        }
    }

    @Override
    public void onFrameWrite(long frameTime) {

    }

    @Override
    public void onRtmpInit(boolean success, long cost) {
        MethodTracer.i(89985);
        if (internalStateListener != null) {
            internalStateListener.onRtmpInit(success, cost);
        }
        MethodTracer.o(89985);
    }

    @Override
    public void onAudioBufferStateChanged(IAudioPlayerThreadListener.AudioBufferState audioBufferState) {
        MethodTracer.i(89983);
        // Any state not matched below is forwarded as UNDERRUN.
        IRtmpPlayerInternalStateListener.AudioBufferState state = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN;
        if (internalStateListener != null) {
            if (audioBufferState == IAudioPlayerThreadListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN) {
                state = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN;
            } else if (audioBufferState == IAudioPlayerThreadListener.AudioBufferState.AUDIO_PLAYER_NORMAL) {
                state = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_NORMAL;
            } else if (audioBufferState == IAudioPlayerThreadListener.AudioBufferState.AUDIO_PLAYER_SPEEDUP) {
                state = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_SPEEDUP;
            }
            internalStateListener.onAudioBufferStateChanged(state);
        }
        MethodTracer.o(89983);
    }

    @Override
    public void onRtmpTraffic(long trafficMs) {
        MethodTracer.i(89987);
        if (internalStateListener != null) {
            internalStateListener.onRtmpTraffic(trafficMs);
        }
        MethodTracer.o(89987);
    }

    /**
     * Stored so run() can apply it to a player thread created later, and forwarded at once if one
     * exists.
     */
    public void setPlaybackSpeed(float speed) {
        MethodTracer.i(89962);
        playbackSpeed = speed;
        if (audioPlayerThread != null) {
            audioPlayerThread.setPlaybackSpeed(speed);
        }
        MethodTracer.o(89962);
    }

    /**
     * Must be called before start(), because run() reads dataSourceUri and handShakeTimeout only
     * once, at init.
     */
    public void setDataSource(Context context, Uri uri, int handShakeTimeout) {
        MethodTracer.i(89968);
        AVLog.info(logTag, "setDataSource uri = " + uri + "handShakeTimeout=" + handShakeTimeout);
        dataSourceUri = uri.toString();
        this.handShakeTimeout = handShakeTimeout;
        MethodTracer.o(89968);
    }

    public void setPlayerListener(LivePlayerController.ILivePlayerListener listener) {
        this.playerListener = listener;
    }

    public void setInternalStateListener(IRtmpPlayerInternalStateListener listener) {
        this.internalStateListener = listener;
    }

    public void stopRtmp() {
        MethodTracer.i(89964);
        AVLog.info(logTag, "stopRtmp");
        stopRequested = true;
        MethodTracer.o(89964);
    }

}
