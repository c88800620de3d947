/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioRecord (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine). The recording itself runs in the fork's native
 * engine, which is not here; this keeps the settings the app hands over (audio mode, system AEC/AGC,
 * record mode, microphone mute, the error callback) for whatever device takes them. The callback's
 * error reports may throw the JSONException of the report they build; the silence report is one
 * that the fork's older build (the dore engine's) lacks, so it is empty unless implemented.
 */
package org.webrtc.voiceengine;

import com.tellato.DrtcAudioModeType;

import org.json.JSONException;

public class WebRtcAudioRecord {

    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH,
    }

    public interface WebRtcAudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage) throws JSONException;

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage) throws JSONException;

        void onWebRtcAudioRecordError(String errorMessage) throws JSONException;

        default void onWebrtcAudioRecordIsSilence() {
        }
    }

    private static volatile DrtcAudioModeType audioMode;
    private static volatile boolean useSystemAec;
    private static volatile boolean useSystemAgc;
    private static volatile WebRtcAudioRecordErrorCallback errorCallback;
    private static volatile int recordMode;
    private static volatile boolean microphoneMute;

    public static void config(DrtcAudioModeType mode, boolean systemAec, boolean systemAgc) {
        audioMode = mode;
        useSystemAec = systemAec;
        useSystemAgc = systemAgc;
    }

    public static void setErrorCallback(WebRtcAudioRecordErrorCallback callback) {
        errorCallback = callback;
    }

    public static void setRecordMode(int mode) {
        recordMode = mode;
    }

    public static void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }
}
