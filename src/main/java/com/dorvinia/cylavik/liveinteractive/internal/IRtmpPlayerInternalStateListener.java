package com.dorvinia.cylavik.liveinteractive.internal;

/**
 * What a pull-stream player thread tells its owner about itself: whether the RTMP connection came
 * up (and how long it took), how long no data has arrived, and the state of its audio buffer.
 */
public interface IRtmpPlayerInternalStateListener {

    enum AudioBufferState {
        /** The buffer runs dry: playback stalls. */
        AUDIO_PLAYER_UNDERRUN,
        /** The buffer is back to its normal level. */
        AUDIO_PLAYER_NORMAL,
        /** The buffer holds too much: playback is sped up to catch up. */
        AUDIO_PLAYER_SPEEDUP
    }

    void onRtmpInit(boolean result, long timeoutMs);

    void onRtmpTraffic(long noDataTimeOutMs);

    void onAudioBufferStateChanged(AudioBufferState state);
}
