/*
 * Receives record-side errors from the WebRTC audio recorder and hands each one to the state
 * handler's baseHandler. Logging, reporting and the app callback therefore run on the same looper
 * thread as the state machine. Each report carries true and a phase name, and a fixed numeric code
 * goes to the event handler when init was given one.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import org.webrtc.voiceengine.WebRtcAudioRecord;

/**
 * Created once for each state handler while that handler is being constructed, and handed to the
 * device by init.
 */
class RecordErrorListener implements WebRtcAudioRecord.WebRtcAudioRecordErrorCallback {
    final AudioDeviceStateHandler audioDeviceStateHandler;

    RecordErrorListener(AudioDeviceStateHandler audioDeviceStateHandler) {
        this.audioDeviceStateHandler = audioDeviceStateHandler;
    }

    @Override
    public void onWebRtcAudioRecordError(String s) {
        MethodTracer.i(79258);
        // Posting defers the work off the recorder's calling thread and reads the handler's fields
        // on the looper thread that writes them.
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79261);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioRecordError message:" + s);
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(true, "running", s);
            // eventHandler holds whatever init received, so a null value skips only the app
            // callback; the error is still logged and reported.
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(202);
            }
            MethodTracer.o(79261);
        });
        MethodTracer.o(79258);
    }

    @Override
    public void onWebRtcAudioRecordInitError(String s) {
        MethodTracer.i(79256);
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79263);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioRecordInitError message:" + s);
            // Init failures and start failures share code 1018 and are told apart only by the
            // phase string in the report.
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(true, "init", s);
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(1018);
            }
            MethodTracer.o(79263);
        });
        MethodTracer.o(79256);
    }

    @Override
    public void onWebRtcAudioRecordStartError(WebRtcAudioRecord.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {
        MethodTracer.i(79257);
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79262);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioRecordStartError message:" + s);
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(true, "start", s);
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(1018);
            }
            MethodTracer.o(79262);
        });
        MethodTracer.o(79257);
    }

    @Override
    public void onWebrtcAudioRecordIsSilence() {
        MethodTracer.i(79259);
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79260);
            AVLog.error("AudioDeviceStateHandler", "onWebrtcAudioRecordIsSilence");
            // Silence goes through its own helper method rather than onAudioDeviceError, and
            // reaches the app as code 206.
            audioDeviceStateHandler.routeRdsHelper.onAudioRecordIsSilence();
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(206);
            }
            MethodTracer.o(79260);
        });
        MethodTracer.o(79259);
    }
}
