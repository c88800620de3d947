/*
 * Defines what the RTMP and HTTP players share: playback control, listener registration,
 * connection settings and a stored volume that subclasses read when they start playback. Callers
 * hand over a PlayerSetting with URLs and credentials before playing. They receive state, errors,
 * synchronisation data and empty-stream notices through ILiveInteractivePlayerListener.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.dorvinia.cylavik.liveplayer.LivePlayerController;

/**
 * 播放器基类，定义rtmp、http播放器的对外接口
 */
public abstract class LiveInteractiveBasePlayer {

    /**
     * Package-private, so only classes in this package can implement it; the HTTP player forwards
     * its thread's state and error events through it.
     */
    interface ILiveInteractivePlayerListener {
        void onLivePlayerStateChanged(PlayerStatusInternal stateInternal);
        void onLivePlayerError(int errorCode, String errorMessage);
        void onGetSynchronData(byte[] data, int datalen);
        void onNullStream(String streamUrl);
    }

    public static class PlayerSetting {
        public String url;
        public String backupUrl;
        public String token;
        public String cdnNode;
        public String userId;
    }

    public enum PlayerStatusInternal {
        PLAYING, BUFFERING, PAUSE, IDLE, PREPARING, DISCONNECTED, BUFFER_UNDERRUN, //数据缓存不足
        BUFFER_NORMAL, //数据缓存恢复正常
    }

    /**
     * Starts at full level 1.0; the base setVolume only stores it, and subclasses apply it to
     * their running stream.
     */
    float volume = 1.0f;

    public abstract void playStream(String url);

    public abstract void setMute(boolean mute);

    public abstract void setConnectTimeout(int timeout);

    public abstract void setBufferSize(int seconds);

    public abstract void setProtocolListener(LivePlayerController.ILiveProtocolListener listener);

    public abstract void setStateListener(IRtmpPlayerInternalStateListener listener);

    public abstract void setMultiUrlModule(LiveInteractiveMultiUrlModule urlModule);

    public abstract long getPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract void stop();

    public abstract void release();

    public abstract String getUrl();

    public abstract void setPlayerListener(ILiveInteractivePlayerListener listener);

    public abstract void setPlayerSetting(PlayerSetting playerSetting);

    public void setVolume(float volume){
        this.volume = volume;
    }

}
