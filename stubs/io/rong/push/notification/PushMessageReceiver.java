// Stand-in (RongCloud push, not served): the push broadcast receiver base. onReceive hands the
// PushNotificationMessage found in the intent's "key_message" extra to the callback chosen by the
// "key_type" extra (arrived or clicked), with the channel named by "key_push_type" (RONG if none).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_PUSH_TYPE = "key_push_type";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (!(message instanceof PushNotificationMessage)) {
            return;
        }
        String channel = intent.getStringExtra(KEY_PUSH_TYPE);
        PushType pushType = channel == null ? PushType.RONG : PushType.valueOf(channel);
        if (TYPE_ARRIVED.equals(intent.getStringExtra(KEY_TYPE))) {
            onNotificationMessageArrived(context, pushType, (PushNotificationMessage) message);
        } else if (TYPE_CLICKED.equals(intent.getStringExtra(KEY_TYPE))) {
            onNotificationMessageClicked(context, pushType, (PushNotificationMessage) message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
