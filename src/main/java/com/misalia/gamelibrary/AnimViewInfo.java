package com.misalia.gamelibrary;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CFGameSDK's main-thread handler: message 1, sent when a token is set (after two thirds of its
 * lifetime), refreshes the token.
 */
final class AnimViewInfo extends Handler {

    AnimViewInfo(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && CFGameSDK.gGameEngine != null) {
            CFGameSDK.gGameEngine.refreshTokenIfNeeded();
        }
    }
}
