/*
 * Wraps one RtmpPlayThread and exposes play control, delay queries and listener setup. Most calls
 * forward to the thread only when it is non-null and return 0 otherwise, so they do nothing after
 * release sets it to null. reset stops the current thread and swaps in a new one built from the
 * same context and settings, while stop only halts it in place. Listeners and the data source are
 * set on the thread object itself, so they belong to whichever thread is current.
 */
package com.dorvinia.cylavik.liveplayer;

import android.content.Context;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerInternalStateListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;

public class RTMPPlayer {
    private String logTag = "RTMPPlayer";
    private Context context = null;

    private LiveInteractiveBasePlayer.PlayerSetting playerSetting;

    private RtmpPlayThread playThread;

    /**
     * Uses a PlayerSetting filled with fixed literal strings rather than caller data; the setting
     * object is kept so that reset can build a new thread from it.
     */
    public RTMPPlayer(Context context) {
        AVLog.info("RTMPPlayer", "RTMPPlayer");
        this.context = context;
        this.playerSetting = new LiveInteractiveBasePlayer.PlayerSetting();
        this.playerSetting.userId = "1.07";
        this.playerSetting.token = "0.5";
        this.playerSetting.cdnNode = "120";
        this.playerSetting.backupUrl = "0.7";
        this.playerSetting.url = "1.2";
        this.playThread = new RtmpPlayThread(this.context, this, 0, this.playerSetting);
    }

    /**
     * Keeps a reference to the caller's setting and reuses it on every reset.
     */
    public RTMPPlayer(Context context, LiveInteractiveBasePlayer.PlayerSetting setting) {
        AVLog.info("RTMPPlayer", "RTMPPlayer");
        this.context = context;
        this.playerSetting = setting;
        this.playThread = new RtmpPlayThread(this.context, this, 0, this.playerSetting);
    }

    /**
     * Returns the thread's getBufferSize value, or 0 when no thread exists.
     */
    public int getBufferDelay() {
        MethodTracer.i(89935);
        int res = 0;
        if (this.playThread != null) {
            res = this.playThread.getBufferSize();
        }
        MethodTracer.o(89935);
        return res;
    }

    public long getTcpPlayerDelayMs() {
        MethodTracer.i(89937);
        AVLog.info(this.logTag, "getTcpPlayerDelayms");
        if (this.playThread != null) {
            long delay = this.playThread.getTcpPlayerDelay();
            MethodTracer.o(89937);
            return delay;
        }
        MethodTracer.o(89937);
        return 0;
    }

    /**
     * Returns the thread's audio delay as the network latency, or 0 without a thread.
     */
    public long getNetworkLatency() {
        MethodTracer.i(89938);
        if (this.playThread != null) {
            long latency = this.playThread.getAudioDelay();
            MethodTracer.o(89938);
            return latency;
        }
        MethodTracer.o(89938);
        return 0;
    }

    /**
     * No null check here, unlike most methods: call this and isPlaying only while a thread exists,
     * that is, before release.
     */
    public boolean isPlayThreadAlive() {
        MethodTracer.i(89927);
        boolean isAlive = this.playThread.isAlive();
        MethodTracer.o(89927);
        return isAlive;
    }

    public boolean isPlaying() {
        MethodTracer.i(89925);
        boolean isPlaying = this.playThread.isPlaying();
        MethodTracer.o(89925);
        return isPlaying;
    }

    public void mutePlayer(boolean mute) {
        MethodTracer.i(89920);
        AVLog.info(this.logTag, "mutePlayer muted=" + mute);
        if (this.playThread != null) {
            this.playThread.setMuted(mute);
        }
        MethodTracer.o(89920);
    }

    public void play() {
        MethodTracer.i(89922);
        // Starts the thread only when it reports that it is not playing, so a second call during
        // playback does nothing.
        if (this.playThread != null && !this.playThread.isPlaying()) {
            AVLog.info(this.logTag, "play thread start to run! isPlaying()=" + this.playThread.isPlaying());
            this.playThread.start();
        }
        MethodTracer.o(89922);
    }

    public void release() {
        MethodTracer.i(89930);
        AVLog.info(this.logTag, "release");
        if (this.playThread != null) {
            // After this, guarded calls do nothing; a later reset would build a new thread, but
            // with the context now null.
            this.playThread.destroyRtmp();
            this.playThread = null;
        }
        if (this.context != null) {
            this.context = null;
        }
        MethodTracer.o(89930);
    }

    public void reset() {
        MethodTracer.i(89932);
        AVLog.info(this.logTag, "reset");
        if (this.playThread != null) {
            AVLog.error(this.logTag, "reset mRTMPPlayThread " + this.playThread.toString());
            this.playThread.stopRtmp();
        }
        // The old thread is stopped, not destroyed, before it is replaced; RTMPPlayer keeps no
        // copy of the listeners, so they must be set again on the new thread.
        this.playThread = null;
        this.playThread = new RtmpPlayThread(this.context, this, 0, this.playerSetting);
        MethodTracer.o(89932);
    }

    public void resume() {
        MethodTracer.i(89924);
        AVLog.info(this.logTag, "resume");
        if (this.playThread != null) {
            this.playThread.resumeRtmp();
        }
        MethodTracer.o(89924);
    }

    public void setPlaybackSpeed(float speed) {
        MethodTracer.i(89940);
        if (this.playThread != null) {
            this.playThread.setPlaybackSpeed(speed);
        }
        MethodTracer.o(89940);
    }

    /**
     * Not null-guarded, so a live thread is required; the context passed here goes to the thread,
     * not to the stored field.
     */
    public void openUri(Context context, Uri uri, int framesDelay) {
        MethodTracer.i(89921);
        this.playThread.setDataSource(context, uri, framesDelay);
        MethodTracer.o(89921);
    }

    public void setPlayerListener(LivePlayerController.ILivePlayerListener PlayerListener) {
        MethodTracer.i(89934);
        if (this.playThread != null) {
            this.playThread.setPlayerListener(PlayerListener);
        }
        MethodTracer.o(89934);
    }

    public void setStateListener(IRtmpPlayerInternalStateListener listener) {
        MethodTracer.i(89939);
        if (this.playThread != null) {
            this.playThread.setInternalStateListener(listener);
        }
        MethodTracer.o(89939);
    }

    /**
     * Stops the current thread but keeps it, unlike reset, which also replaces it.
     */
    public void stop() {
        MethodTracer.i(89928);
        AVLog.info(this.logTag, "stop");
        if (this.playThread != null) {
            this.playThread.stopRtmp();
        }
        MethodTracer.o(89928);
    }

    /**
     * A thread callback set like ILivePlayerListener, but with onPlay and onGetSynchronData where
     * that interface has onStartPlay and onReceiveSynchronData, and without the null-stream,
     * allocation and init callbacks.
     */
    public interface OnRTMPTheadListener {
        void onPrepare();

        void onPrepared();

        void onPlay();

        void onPause(final int timeout);

        void onError(final String errorString);

        void reportData(long currentSize, long bitRate, long fps, int latency, long jitter,
                        long audioQueue);

        void onGetSynchronData(byte[] arrayOfByte, int data_size);
    }
}
