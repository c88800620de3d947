/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioTrack (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine). Playout runs in the fork's native engine, which
 * is not here; this keeps the settings the app hands over (audio mode, jitter timestamps, the error
 * callback).
 */
package org.webrtc.voiceengine;

import com.tellato.DrtcAudioModeType;

public class WebRtcAudioTrack {

    public enum AudioTrackStartErrorCode {
        AUDIO_TRACK_START_EXCEPTION,
        AUDIO_TRACK_START_STATE_MISMATCH,
    }

    public interface ErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    /** Set from the server config ("enableJitterTS"). */
    public static volatile boolean mEnableJitterTS = false;

    private static volatile DrtcAudioModeType audioMode;
    private static volatile ErrorCallback errorCallback;

    public static void config(DrtcAudioModeType mode) {
        audioMode = mode;
    }

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }
}
