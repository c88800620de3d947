/*
 * The playout-side counterpart of RecordErrorListener. Each WebRTC audio track error is reposted
 * to the state handler's baseHandler, logged, reported with false and a phase name, and sent to
 * the event handler, if any, with a distinct code per phase.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * Codes by phase are init 203, start 204 and running 205. Unlike on the record side, init and
 * start do not share a code.
 */
class TrackErrorListener implements WebRtcAudioTrack.ErrorCallback {
    final AudioDeviceStateHandler audioDeviceStateHandler;

    TrackErrorListener(AudioDeviceStateHandler audioDeviceStateHandler) {
        this.audioDeviceStateHandler = audioDeviceStateHandler;
    }

    @Override
    public void onWebRtcAudioTrackInitError(String s) {
        MethodTracer.i(79315);
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79320);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioTrackInitError message:" + s);
            // The false flag separates these reports from the record listener's, which pass true.
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(false, "init", s);
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(203);
            }
            MethodTracer.o(79320);
        });
        MethodTracer.o(79315);
    }

    @Override
    public void onWebRtcAudioTrackStartError(WebRtcAudioTrack.AudioTrackStartErrorCode audioTrackStartErrorCode, String s) {
        MethodTracer.i(79316);
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79319);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioTrackStartError message:" + s);
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(false, "start", s);
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(204);
            }
            MethodTracer.o(79319);
        });
        MethodTracer.o(79316);
    }

    @Override
    public void onWebRtcAudioTrackError(String s) {
        MethodTracer.i(79317);
        // Runs on the state handler's looper thread, after any tasks already queued on it.
        audioDeviceStateHandler.baseHandler.post(() -> {
            MethodTracer.i(79318);
            AVLog.error("AudioDeviceStateHandler", "onWebRtcAudioTrackError message:" + s);
            audioDeviceStateHandler.routeRdsHelper.onAudioDeviceError(false, "running", s);
            if (null != audioDeviceStateHandler.eventHandler) {
                audioDeviceStateHandler.eventHandler.onLIEError(205);
            }
            MethodTracer.o(79318);
        });
        MethodTracer.o(79317);
    }
}
