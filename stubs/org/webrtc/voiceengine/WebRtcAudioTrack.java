/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioTrack (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine). Playout runs in the fork's native engine, which
 * is not here; this keeps the settings the app hands over (audio mode, jitter timestamps, track mode,
 * the error callback). WebRtcAudioTrackErrorCallback is the older form of the error callback (the
 * library's deprecated one, start errors without a code), which the dore engine implements.
 */
package org.webrtc.voiceengine;

import com.tellato.DrtcAudioModeType;

import org.json.JSONException;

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

    public interface WebRtcAudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage) throws JSONException;

        void onWebRtcAudioTrackStartError(String errorMessage) throws JSONException;

        void onWebRtcAudioTrackError(String errorMessage) throws JSONException;
    }

    /** Set from the server config ("enableJitterTS"). */
    public static volatile boolean mEnableJitterTS = false;

    private static volatile DrtcAudioModeType audioMode;
    private static volatile ErrorCallback errorCallback;
    private static volatile WebRtcAudioTrackErrorCallback errorCallbackOld;
    private static volatile int trackMode;

    public static void config(DrtcAudioModeType mode) {
        audioMode = mode;
    }

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    @Deprecated
    public static void setErrorCallback(WebRtcAudioTrackErrorCallback callback) {
        errorCallbackOld = callback;
    }

    public static void setTrackMode(int mode) {
        trackMode = mode;
    }
}
