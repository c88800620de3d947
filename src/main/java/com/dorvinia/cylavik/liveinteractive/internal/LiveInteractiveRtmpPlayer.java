/*
 * Plays one live stream URL through an RTMPPlayer and turns that player's callbacks into state and
 * error reports for an ILiveInteractivePlayerListener and into init and first-frame notices for a
 * protocol listener. playStream stores the URL and calls startPlay, which builds or resets the
 * underlying player, opens the URI with the connect timeout, attaches this object as its listener
 * and starts playback. The callbacks then share playerState, so each transition to PREPARING,
 * PLAYING or PAUSE is reported once. Listeners, timeout and settings are read inside startPlay, so
 * they must be set before playStream to apply to that start.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveplayer.LivePlayerController;
import com.dorvinia.cylavik.liveplayer.RTMPPlayer;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveRtmpPlayer extends LiveInteractiveBasePlayer implements LivePlayerController.ILivePlayerListener {
    private static final String TAG = "LiveInteractiveRtmpPlayer";

    /**
     * Created on the first start and reused through reset on later starts; set to null by release
     * and by a same-URL restart in playStream.
     */
    private RTMPPlayer rtmpPlayer;
    private String url;
    /**
     * Read on every openUri call, so a value from setConnectTimeout applies from the next start;
     * the default here is used if it is never set.
     */
    private int timeoutMs = 5;
    private ILiveInteractivePlayerListener playerListener;
    /**
     * Last state sent to playerListener. It changes only while a listener is set, and callbacks
     * compare against it to avoid repeating a notification.
     */
    private PlayerStatusInternal playerState = PlayerStatusInternal.IDLE;
    private IRtmpPlayerInternalStateListener internalStateListener;
    /**
     * Passed only to the RTMPPlayer constructor here, so a reset player keeps the settings it was
     * built with.
     */
    private PlayerSetting playerSetting = new PlayerSetting();
    private LivePlayerController.ILiveProtocolListener protocolListener;
    /**
     * Taken just before openUri; onInitResult subtracts it to report how long init took.
     */
    private long startTimeMs = 0;

    private void startPlay(){
        MethodTracer.i(84828);
        AVLog.info(TAG, String.format("startPlay timeout = %d", timeoutMs));
        try {
            // The first start constructs the player; later starts reset the same instance instead
            // of creating a new one.
            if (rtmpPlayer == null) {
                rtmpPlayer = new RTMPPlayer(null, playerSetting);
            } else {
                rtmpPlayer.reset();
            }
            rtmpPlayer.setPlaybackSpeed(volume);
            startTimeMs = System.currentTimeMillis();
            rtmpPlayer.openUri(null, Uri.parse(url), timeoutMs);
            rtmpPlayer.setPlayerListener(this);
            rtmpPlayer.setStateListener(internalStateListener);
            rtmpPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error(TAG, "startPlayer: %s" + e.toString());
            if (null != playerListener && playerState != PlayerStatusInternal.PAUSE) {
                playerState = PlayerStatusInternal.PAUSE;
                playerListener.onLivePlayerStateChanged(playerState);
            }
            if (protocolListener != null) {
                protocolListener.onInitFinished(this, false);
            }
        }
        MethodTracer.o(84828);
    }

    @Override
    public long getPosition() {
        MethodTracer.i(84814);
        if (null != rtmpPlayer) {
            long position = rtmpPlayer.getBufferDelay();
            MethodTracer.o(84814);
            return position;
        }
        MethodTracer.o(84814);
        return 0;
    }

    @Override
    public long getDuration() {
        MethodTracer.i(84815);
        AVLog.info(TAG, "getTcpPlayerDelayms");
        if (null != rtmpPlayer) {
            long duration = rtmpPlayer.getTcpPlayerDelayMs();
            MethodTracer.o(84815);
            return duration;
        }
        MethodTracer.o(84815);
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        MethodTracer.i(84816);
        if (null != rtmpPlayer) {
            long bufferedPosition = rtmpPlayer.getNetworkLatency();
            MethodTracer.o(84816);
            return bufferedPosition;
        }
        MethodTracer.o(84816);
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setMute(boolean muted) {
        MethodTracer.i(84809);
        AVLog.info(TAG, "mutePlayer muted = " + muted);
        if (null != rtmpPlayer) {
            rtmpPlayer.mutePlayer(muted);
        }
        MethodTracer.o(84809);
    }

    @Override
    public void setMultiUrlModule(LiveInteractiveMultiUrlModule liveInteractiveMultiUrlModule) {

    }

    @Override
    public void playStream(String url) {
        MethodTracer.i(84808);
        AVLog.info(TAG, "playStream url:: "+ url);
        if (this.url != null && this.url.equals(url)) {
            try {
                if (rtmpPlayer != null) {
                    if (rtmpPlayer.isPlaying()) {
                        MethodTracer.o(84808);
                        return;
                    } else if (rtmpPlayer.isPlayThreadAlive()) {
                        rtmpPlayer.resume();
                        MethodTracer.o(84808);
                        return;
                    }
                    // Listeners are detached before release so late callbacks from the discarded
                    // player do not reach this object.
                    rtmpPlayer.setPlayerListener(null);
                    rtmpPlayer.setStateListener(null);
                    rtmpPlayer.release();
                    rtmpPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AVLog.error(TAG, "playStream " + "exception " + e.toString());
            }
        }

        this.url = url;
        if (url != null) {
            startPlay();
        }
        MethodTracer.o(84808);
    }

    @Override
    public void release() {
        MethodTracer.i(84813);
        AVLog.info(TAG, "release");
        if (null != rtmpPlayer) {
            try {
                rtmpPlayer.setPlayerListener(null);
                rtmpPlayer.setStateListener(null);
                rtmpPlayer.stop();
                rtmpPlayer.release();
                rtmpPlayer = null;
            } catch (Exception e) {
                AVLog.error(TAG, "release " + "exception " + e.toString());
            }
        }
        playerListener = null;
        internalStateListener = null;
        MethodTracer.o(84813);
    }

    @Override
    public void stop() {
        MethodTracer.i(84812);
        AVLog.info(TAG, "stop");
        if (rtmpPlayer != null) {
            rtmpPlayer.stop();
        }
        MethodTracer.o(84812);
    }

    @Override
    public void setVolume(float volume) {
        MethodTracer.i(84829);
        super.setVolume(volume);
        if (rtmpPlayer != null) {
            rtmpPlayer.setPlaybackSpeed(volume);
        }
        MethodTracer.o(84829);
    }

    // 以下有部分方法没有实现

    @Override
    public void setConnectTimeout(int timeout) {
        timeoutMs = timeout;
    }

    @Override
    public void setBufferSize(int bufferSize) {

    }

    @Override
    public void setProtocolListener(LivePlayerController.ILiveProtocolListener l) {
        protocolListener = l;
    }

    @Override
    public void setStateListener(IRtmpPlayerInternalStateListener l) {
        internalStateListener = l;
    }

    @Override
    public void reportData(long recvDataByte, long catonNum, long catonTime, int startupSecond, long startupByte, long startupTime) {

    }

    @Override
    public void setPlayerListener(ILiveInteractivePlayerListener playerListener) {
        MethodTracer.i(84817);
        AVLog.info(TAG, "setPlayerListener listener " + playerListener);
        this.playerListener = playerListener;
        MethodTracer.o(84817);
    }

    @Override
    public void setPlayerSetting(PlayerSetting playerSetting) {
        MethodTracer.i(84818);
        AVLog.info(TAG, "setPlayerSetting");
        this.playerSetting = playerSetting;
        MethodTracer.o(84818);
    }

    @Override
    public void onError(String error) {
        MethodTracer.i(84824);
        AVLog.error(TAG, String.format("onError: %s", error));
        MethodTracer.o(84824);
    }

    @Override
    public void onInitResult(boolean res, String error) {
        MethodTracer.i(84821);
        AVLog.info(TAG, "onInitFinished player failed ");
        if (protocolListener != null) {
            protocolListener.onInitFinished(this, res);
        }
        String cdnNodeIp = HttpDnsEngine.getInstance().getUrlHost(url);
        long timeoutMs = System.currentTimeMillis() - startTimeMs;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timeoutMs", timeoutMs);
            jsonObject.put("result", res ? 1 : 0);
            jsonObject.put("cdnNodeIP", cdnNodeIp);
            jsonObject.put("info", "rtmp player init result "+res + ". " + error);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_TCP", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84821);
    }

    @Override
    public void onMemoryAllocFailed() {
        MethodTracer.i(84827);
        if (null != playerListener) {
            playerListener.onLivePlayerError(205, "out of memory");
        }
        MethodTracer.o(84827);
    }

    @Override
    public void onNullStream(String info) {
        MethodTracer.i(84825);
        AVLog.info(TAG, String.format("onNullStream: %s", info));
        if (null != playerListener) {
            playerListener.onNullStream(info);
        }
        MethodTracer.o(84825);
    }

    @Override
    public void onPause(int reason) {
        MethodTracer.i(84823);
        AVLog.info(TAG, String.format("onPause what = %d", reason));
        String info = "";
        if (201 == reason) {
            info = "Rtmp Init failed callback!";
        } else if (203 == reason) {
            info = "Rtmp Init suc,but read data failed!";
        }

        if (null != playerListener) {
            playerListener.onLivePlayerError(reason, info);
        }

        if (null != playerListener && playerState != PlayerStatusInternal.PAUSE) {
            playerState = PlayerStatusInternal.PAUSE;
            playerListener.onLivePlayerStateChanged(playerState);
        }

        if (protocolListener != null) {
            protocolListener.onInitFinished(this, false);
        }
        MethodTracer.o(84823);
    }

    @Override
    public void onPrepare() {
        MethodTracer.i(84819);
        if (null != playerListener && playerState != PlayerStatusInternal.PREPARING) {
            playerState = PlayerStatusInternal.PREPARING;
            playerListener.onLivePlayerStateChanged(playerState);
        }
        MethodTracer.o(84819);
    }

    @Override
    public void onPrepared() {
        MethodTracer.i(84820);
        try {
            if (null != rtmpPlayer) {
                rtmpPlayer.resume();
            }
        } catch (Exception e) {
            AVLog.error(TAG, String.format("onPrepared %s", e.toString()));
        }
        MethodTracer.o(84820);
    }

    @Override
    public void onReceiveSynchronData(byte[] data, int size) {
        MethodTracer.i(84826);
        if (null != playerListener) {
            playerListener.onGetSynchronData(data, size);
        }
        MethodTracer.o(84826);
    }

    @Override
    public void onStartPlay() {
        MethodTracer.i(84822);
        AVLog.info(TAG, "onStartPlay");
        if (protocolListener != null) {
            protocolListener.onFirstFrameRecived(this);
        }
        if (null != playerListener && playerState != PlayerStatusInternal.PLAYING) {
            playerState = PlayerStatusInternal.PLAYING;
            playerListener.onLivePlayerStateChanged(playerState);
        }
        MethodTracer.o(84822);
    }
}
