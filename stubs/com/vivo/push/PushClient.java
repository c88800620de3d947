// Stand-in for the vivo push client (vivo push SDK, not served). No vivo push service exists here:
// isSupport answers false, turnOnPush/turnOffPush keep a local switch and answer state 0 through the
// listener, and getRegId has no id to give (onSuccess with null); nothing is registered remotely.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public final class PushClient {
    private static PushClient instance;
    private PushConfig config;
    private boolean pushOn;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public boolean isSupport() {
        return false;
    }

    public String getVersion() {
        return "0";
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = config != null;
        if (listener != null) {
            listener.onStateChanged(pushOn ? 0 : 1);
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    /** The registration id; no vivo push service registers this device here, so there is none (null). */
    public String getRegId() {
        return null;
    }

    public void getRegId(IPushQueryActionListener<String, Integer> listener) {
        if (listener != null) {
            listener.onSuccess(null);
        }
    }
}
