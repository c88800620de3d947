// Stand-in for the vivo push receiver base (vivo push SDK, not served): a BroadcastReceiver whose
// callbacks a subclass overrides; nothing remote sends to it here.
package com.vivo.push.sdk;

import com.vivo.push.model.UPSNotificationMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
