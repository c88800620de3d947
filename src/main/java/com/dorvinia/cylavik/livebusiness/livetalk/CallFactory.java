package com.dorvinia.cylavik.livebusiness.livetalk;

import android.content.Context;
import android.media.AudioManager;

import com.dorvinia.cylavik.common.base.listeners.live.CallInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out the one call to a jockey's line: its state (CallInfo) and its operations (CallOperator)
 * are the same session, so the talk screen reads what it asked for.
 * Nothing in the tree dials the line or reports the jockey's side (answer, line closed), so a call
 * stays in CALL_STATE_CALLING until it is hung up and getLastTimeInCall() answers 0.
 */
public final class CallFactory {

    private static LiveCall call;

    private CallFactory() {
    }

    public static synchronized CallInfo getCallInfo(Context context) {
        return session(context);
    }

    public static synchronized CallOperator getCallOperator(Context context) {
        return session(context);
    }

    private static LiveCall session(Context context) {
        if (call == null) {
            call = new LiveCall(context.getApplicationContext());
        }
        return call;
    }

    private static class LiveCall implements CallInfo, CallOperator {
        private final Context context;
        private final List<OnCallStatusListener> listeners = new CopyOnWriteArrayList<>();
        private int state = CALL_STATE_NOTHING;
        private boolean loudOn;

        LiveCall(Context context) {
            this.context = context;
        }

        @Override
        public void addOnCallStatusListener(OnCallStatusListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeOnCallStatusListener(OnCallStatusListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void operatorCall(String exId) {
            // A call already going keeps its line; only an idle session dials.
            if (state != CALL_STATE_NOTHING) {
                return;
            }
            state = CALL_STATE_CALLING;
            for (OnCallStatusListener listener : listeners) {
                listener.onCalling();
            }
        }

        @Override
        public void operatorHangup() {
            if (state == CALL_STATE_NOTHING) {
                return;
            }
            state = CALL_STATE_NOTHING;
            for (OnCallStatusListener listener : listeners) {
                listener.onCallEnd();
            }
        }

        @Override
        public void operatorLoudStatus(boolean shouldLoudStatus) {
            loudOn = shouldLoudStatus;
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(shouldLoudStatus);
        }

        @Override
        public long getLastTimeInCall() {
            return 0L; // no call ever connects here (see the class comment)
        }

        @Override
        public boolean isLoudOn() {
            return loudOn;
        }

        @Override
        public int whatNow() {
            return state;
        }
    }
}
