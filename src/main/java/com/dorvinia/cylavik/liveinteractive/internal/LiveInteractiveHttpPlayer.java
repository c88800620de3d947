/*
 * Plays an HTTP live stream by running an HttpPlayerThread and turning that thread's callbacks
 * into listener events. playStream decides whether to keep, resume or replace the current thread.
 * startPlay builds a fresh thread from the current PlayerSetting, volume and state listener. The
 * thread callbacks update playerStatus so a state is reported only when it changes, map pause
 * codes to errors, and tell the protocol listener about the first frame and failed init. Init
 * results are posted as an RDS event carrying the time since the last startPlay.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveplayer.HttpPlayerThread;
import com.dorvinia.cylavik.liveplayer.LivePlayerController;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 播放器
 */
public class LiveInteractiveHttpPlayer extends LiveInteractiveBasePlayer implements LivePlayerController.ILivePlayerListener {

    /**
     * Only one thread is kept: startPlay stops the old one before replacing it, and release drops
     * the reference.
     */
    private HttpPlayerThread playerThread;
    private ILiveInteractivePlayerListener playerListener;//播放状态及播放过程中询问音频质量需要上报的东西
    /**
     * Last reported state, compared before each callback so listeners are not told the same state
     * twice in a row.
     */
    private PlayerStatusInternal playerStatus = PlayerStatusInternal.IDLE;
    /**
     * Set in startPlay and read by onInitResult to measure how long the connection took.
     */
    private long startTimeMs = 0;
    private String currentUrl;
    /**
     * The constructor fills this with an empty setting, so startPlay has a non-null value until
     * setPlayerSetting replaces it.
     */
    private PlayerSetting playerSetting;

    private IRtmpPlayerInternalStateListener stateListener;
    private LivePlayerController.ILiveProtocolListener protocolListener;

    public LiveInteractiveHttpPlayer() {
        playerSetting = new PlayerSetting();
    }

    private void startPlay(String streamUrl) {
        MethodTracer.i(84134);
        AVLog.info("LiveInteractiveHttpPlayer", "startPlay hascode" + hashCode() + " url=" + streamUrl + " mHttpPlayerThread=" + playerThread);
        // Stopping first means a new URL never leaves the previous thread running alongside the
        // new one.
        if (playerThread != null) {
            playerThread.stopHttp();
        }
        playerThread = new HttpPlayerThread(playerSetting);
        startTimeMs = System.currentTimeMillis();
        playerThread.setUri(Uri.parse(streamUrl));
        playerThread.setPlayerListener(this);
        playerThread.setInternalStateListener(stateListener);
        // The stored volume is passed as the thread's speed value, the same mapping setVolume uses
        // below.
        playerThread.setSpeed(volume);
        playerThread.start();
        MethodTracer.o(84134);
    }

    @Override
    public long getPosition() {
        // Returns the thread's buffer size as the position, or 0 when there is no thread;
        // getDuration and getBufferedPosition below likewise return downloaded bytes and played
        // duration.
        MethodTracer.i(84121);
        if (playerThread != null) {
            long position = playerThread.getBufferSize();
            MethodTracer.o(84121);
            return position;
        }
        MethodTracer.o(84121);
        return 0;
    }

    @Override
    public long getDuration() {
        MethodTracer.i(84122);
        if (playerThread != null) {
            long duration = playerThread.getDownloadedBytes();
            MethodTracer.o(84122);
            return duration;
        }
        MethodTracer.o(84122);
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        MethodTracer.i(84123);
        if (playerThread != null) {
            long bufferedPosition = playerThread.getPlayedDuration();
            MethodTracer.o(84123);
            return bufferedPosition;
        }
        MethodTracer.o(84123);
        return 0;
    }

    @Override
    public String getUrl() {
        return currentUrl;
    }

    @Override
    public void setMute(boolean mute) {
        MethodTracer.i(84116);
        AVLog.info("LiveInteractiveHttpPlayer", "mutePlayer muted=" + mute);
        if (playerThread != null) {
            // Muting maps onto the thread's paused flag rather than onto its volume.
            playerThread.setPaused(mute);
        }
        MethodTracer.o(84116);
    }

    @Override
    public void setMultiUrlModule(LiveInteractiveMultiUrlModule urlModule) {
        //do nothing
    }

    @Override
    public void playStream(String streamUrl) {
        MethodTracer.i(84114);
        AVLog.info("LiveInteractiveHttpPlayer", "playStream url=" + streamUrl +
                " hascode=" + hashCode());
        // For the same URL with an existing thread: if it is playing, nothing changes; if it is
        // still running but not playing, it is resumed; otherwise it is detached and stopped so a
        // fresh one is built below.
        if (currentUrl != null && currentUrl.equals(streamUrl) && playerThread != null) {
            if (playerThread.isPlaying()) {
                AVLog.info("LiveInteractiveHttpPlayer", "playStream playStream isPlaying");
                MethodTracer.o(84114);
                return;
            } else if (playerThread.isThreadRunning()) {
                playerThread.resumeHttp();
                AVLog.info("LiveInteractiveHttpPlayer", "playStream playStream isBuffering");
                MethodTracer.o(84114);
                return;
            } else {
                // The listeners are detached before stopHttp, leaving the old thread with no
                // reference back to this player.
                playerThread.setProtocolListener(null);
                playerThread.setPlayerListener(null);
                playerThread.setInternalStateListener(null);
                playerThread.stopHttp();
                playerThread = null;
            }
        }
        // A new URL, or a null one, is stored here; a null URL starts nothing, and getUrl then
        // returns null.
        currentUrl = streamUrl;
        if (currentUrl != null) {
            startPlay(streamUrl);
        }
        MethodTracer.o(84114);
    }

    @Override
    public void release() {
        MethodTracer.i(84120);
        AVLog.info("LiveInteractiveHttpPlayer", "release " + hashCode());
        // stop halts the thread first. The thread and listener references are cleared afterwards,
        // so a later playStream builds a new thread.
        stop();
        playerListener = null;
        stateListener = null;
        playerThread = null;
        MethodTracer.o(84120);
    }

    @Override
    public void setVolume(float volume) {
        MethodTracer.i(84135);
        super.setVolume(volume);
        // Only the current thread gets the new value; a thread created later picks it up from the
        // stored volume in startPlay.
        if (playerThread != null) {
            playerThread.setSpeed(volume);
        }
        MethodTracer.o(84135);
    }

    @Override
    public void setConnectTimeout(int connectTimeout) {
        MethodTracer.i(84115);
        AVLog.info("LiveInteractiveHttpPlayer", "setConnectTimeoutSec timeout=" + connectTimeout);
        // The timeout is not stored, so it affects only the thread running now; a thread created
        // later by startPlay does not receive it.
        if (playerThread != null) {
            playerThread.setConnectTimeoutSeconds(connectTimeout);
        }
        MethodTracer.o(84115);
    }

    @Override
    public void setBufferSize(int seconds) {
        //do nothing
    }

    @Override
    public void setProtocolListener(LivePlayerController.ILiveProtocolListener listener) {
        protocolListener = listener;
    }

    @Override
    public void setStateListener(IRtmpPlayerInternalStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlayerListener(ILiveInteractivePlayerListener listener) {
        MethodTracer.i(84124);
        AVLog.info("LiveInteractiveHttpPlayer", "setPlayerListener setPlayerListener=" + listener);
        playerListener = listener;
        MethodTracer.o(84124);
    }

    @Override
    public void setPlayerSetting(PlayerSetting playerSetting) {
        MethodTracer.i(84125);
        AVLog.info("LiveInteractiveHttpPlayer", "setPlayerSetting");
        this.playerSetting = playerSetting;
        MethodTracer.o(84125);
    }

    @Override
    public void onError(String errMsg) {
        MethodTracer.i(84130);
        AVLog.info("LiveInteractiveHttpPlayer", "onError errMsg=" + errMsg +
                " hascode=" + hashCode());
        MethodTracer.o(84130);
    }

    @Override
    public void onInitResult(boolean isSuccess, String msg) {
        MethodTracer.i(84127);
        // The host is taken from currentUrl and sent as cdnNodeIP in the report.
        String ip = HttpDnsEngine.getInstance().getUrlHost(currentUrl);
        try {
            // Elapsed time since startPlay; for example, a thread started at 1000 ms that reports
            // at 1350 ms gives timeoutMs 350.
            long time = System.currentTimeMillis() - startTimeMs;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timeoutMs", time);
            jsonObject.put("result", isSuccess ? 1 : 0);
            jsonObject.put("cdnNodeIP", ip);
            jsonObject.put("info", "http player init result " + isSuccess + ". " + msg);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84127);
    }

    @Override
    public void onMemoryAllocFailed() {
        MethodTracer.i(84133);
        if (playerListener != null) {
            // An allocation failure is reported as error 205, with no state change.
            playerListener.onLivePlayerError(205, "out of memory");
        }
        MethodTracer.o(84133);
    }

    @Override
    public void onNullStream(String errMsg) {
        MethodTracer.i(84131);
        AVLog.info("LiveInteractiveHttpPlayer", "onNullStream errMsg=" + errMsg);
        if (playerListener != null) {
            playerListener.onNullStream(errMsg);
        }
        MethodTracer.o(84131);
    }

    @Override
    public void onPause(int what) {
        MethodTracer.i(84129);
        AVLog.info("LiveInteractiveHttpPlayer", "onPause what=" + what +
                " hascode=" + hashCode());
        if (playerListener != null) {
            // Code 201 becomes an init error and 203 a read error; any other code reports no error
            // but still moves the state to PAUSE.
            if (what == 201) {
                playerListener.onLivePlayerError(what, "init error");
            }
            else if (what == 203) {
                playerListener.onLivePlayerError(what, "read error");
            }

            // Only a change is reported, and playerStatus is updated only while a player listener
            // is set.
            if (playerStatus != PlayerStatusInternal.PAUSE) {
                playerStatus = PlayerStatusInternal.PAUSE;
                playerListener.onLivePlayerStateChanged(playerStatus);
            }
        }
        // The protocol listener hears a failed init on every pause, whatever the code and even
        // when the state was already PAUSE.
        if (protocolListener != null) {
            protocolListener.onInitFinished(this, false);
        }
        MethodTracer.o(84129);
    }

    @Override
    public void onPrepare() {
        MethodTracer.i(84126);
        if (playerListener != null) {
            // PREPARING is announced only on a change, like the other states.
            if (playerStatus != PlayerStatusInternal.PREPARING) {
                playerStatus = PlayerStatusInternal.PREPARING;
                playerListener.onLivePlayerStateChanged(playerStatus);
            }
        }
        MethodTracer.o(84126);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onReceiveSynchronData(byte[] data, int datalen) {
        MethodTracer.i(84132);
        if (playerListener != null) {
            playerListener.onGetSynchronData(data, datalen);
        }
        MethodTracer.o(84132);
    }

    @Override
    public void onStartPlay() {
        MethodTracer.i(84128);
        AVLog.info("LiveInteractiveHttpPlayer", "onStartPlay " + hashCode());
        // The first-frame notice goes out before PLAYING is reported to the player listener.
        if (protocolListener != null) {
            protocolListener.onFirstFrameRecived(this);
        }
        if (playerListener != null) {
            if (playerStatus != PlayerStatusInternal.PLAYING) {
                playerStatus = PlayerStatusInternal.PLAYING;
                playerListener.onLivePlayerStateChanged(playerStatus);
            }
        }
        MethodTracer.o(84128);
    }

    @Override
    public void reportData(long avBitrate, long avFps, long appCpu, int rate, long speed, long contentPts) {
        //do nothing
    }

    @Override
    public void stop() {
        MethodTracer.i(84119);
        AVLog.info("LiveInteractiveHttpPlayer", "stop " + hashCode());
        // The thread reference is kept after stopping, so a later playStream for the same URL
        // checks that thread's state before building a new one.
        if (playerThread != null) {
            AVLog.info("LiveInteractiveHttpPlayer", "stopHttp 1");
            playerThread.stopHttp();
        }
        MethodTracer.o(84119);
    }
}
