/*
 * Receives Android audio-focus changes for LiveInteractiveEngine. It records each change on the
 * callback thread, marks a loss (-1, AUDIOFOCUS_LOSS), and on a gain (1, AUDIOFOCUS_GAIN) posts a
 * speaker-route restore to eventHandler2. Every change then goes to eventHandler. There, lockEvent
 * can cancel the change, and otherwise the notifier hears about it unless focus is suppressed or
 * lost; both paths end in resetJoinState.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

class LiveInteractiveEngine$AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final LiveInteractiveEngine engine;

    LiveInteractiveEngine$AudioFocusListener(LiveInteractiveEngine liveInteractiveEngine) {
        this.engine = liveInteractiveEngine;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        MethodTracer.i(76407);
        AVLog.info("LiveInteractiveEngine", "[device] onAudioFocusChange " + focusChange);
        // Written at once on the callback thread, before either post, so the engine sees the
        // latest raw value even if the posted work is cancelled.
        this.engine.audioFocusResult = focusChange;
        if (focusChange == -1) {
            // These flags are set before the event is posted below, so the later focusLost check
            // skips the notifier for this loss itself.
            this.engine.isChannelOpen = true;
            this.engine.focusLost = true;
        } else if (focusChange == 1) {
            // The restore goes to a different handler than the notification, so no order between
            // the two is guaranteed by this code.
            this.engine.eventHandler2.post(new Runnable() {
                public void run() {
                    MethodTracer.i(76409);
                    LiveInteractiveEngine$AudioFocusListener.this.engine.restoreSpeakerPhoneOut();
                    MethodTracer.o(76409);
                }
            });
        }
        this.engine.eventHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(76408);
                // A true result cancels this event: the notifier is not called, but resetJoinState
                // still runs, just as on the normal path.
                if (LiveInteractiveEngine$AudioFocusListener.this.engine.lockEvent(false, "onLIEAudioFocusChange")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEAudioFocusChange");
                    LiveInteractiveEngine$AudioFocusListener.this.engine.resetJoinState();
                    MethodTracer.o(76408);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onLIEAudioFocusChange");
                LiveInteractiveEngine liveInteractiveEngine = LiveInteractiveEngine$AudioFocusListener.this.engine;
                // The change is forwarded only when the engine's audioFocusSuppressed and
                // focusLost are both false.
                if (!liveInteractiveEngine.audioFocusSuppressed && !liveInteractiveEngine.focusLost) {
                    LiveInteractiveEngine$AudioFocusListener.this.engine.eventNotifier.onLIEAudioFocusChange(focusChange);
                }
                LiveInteractiveEngine$AudioFocusListener.this.engine.resetJoinState();
                MethodTracer.o(76408);
            }
        });
        MethodTracer.o(76407);
    }
}
