/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioRecord (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine). The recording itself runs in the fork's native
 * engine, which is not here; this keeps the settings the app hands over (audio mode, system AEC/AGC,
 * the error callback) for whatever device takes them.
 */
package org.webrtc.voiceengine;

import com.tellato.DrtcAudioModeType;

public class WebRtcAudioRecord {

    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH,
    }

    public interface WebRtcAudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);

        void onWebrtcAudioRecordIsSilence();
    }

    private static volatile DrtcAudioModeType audioMode;
    private static volatile boolean useSystemAec;
    private static volatile boolean useSystemAgc;
    private static volatile WebRtcAudioRecordErrorCallback errorCallback;

    public static void config(DrtcAudioModeType mode, boolean systemAec, boolean systemAgc) {
        audioMode = mode;
        useSystemAec = systemAec;
        useSystemAgc = systemAgc;
    }

    public static void setErrorCallback(WebRtcAudioRecordErrorCallback callback) {
        errorCallback = callback;
    }
}
