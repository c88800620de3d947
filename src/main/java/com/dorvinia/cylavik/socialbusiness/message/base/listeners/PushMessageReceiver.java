/*
 * Receives push notifications from the push SDK: arrival is only logged, while a click opens a
 * chat screen. The click handler reads the conversation type and numeric target id from the
 * notification, asks MessageIntentHelper for a group or private chat intent, and starts it with
 * the given Context. Both callbacks return true for every notification they receive.
 */
package com.dorvinia.cylavik.socialbusiness.message.base.listeners;

import android.content.Context;

import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageIntentHelper;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

public class PushMessageReceiver extends io.rong.push.notification.PushMessageReceiver {
    public PushMessageReceiver() {
        // The constructor only logs, so each instance creation shows up in the log.
        Logger.log("PushMessageReceiver constructor....");
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.log("PushMessageReceiver onNotificationMessageClicked PushNotificationMessage = [%s, %s, %s, %s, %s, %s]",
                pushNotificationMessage.getPushId(),
                pushNotificationMessage.getPushContent(),
                pushNotificationMessage.getPushData(),
                pushNotificationMessage.getPushFlag(),
                pushNotificationMessage.getExtra(),
                pushNotificationMessage.getTargetId());
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.log("PushMessageReceiver onNotificationMessageArrived PushNotificationMessage = [%s, %s, %s, %s, %s, %s]",
                pushNotificationMessage.getPushId(),
                pushNotificationMessage.getPushContent(),
                pushNotificationMessage.getPushData(),
                pushNotificationMessage.getPushFlag(),
                pushNotificationMessage.getExtra(),
                pushNotificationMessage.getTargetId());

        // Only GROUP and PRIVATE conversation types open a screen; any other type falls through
        // and nothing is started. The target id must be a decimal number such as "12345", since
        // Long.parseLong throws NumberFormatException for anything else.
        if (pushNotificationMessage != null && pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP) {
            context.startActivity(MessageIntentHelper.getGroupChatIntent(context, Long.parseLong(pushNotificationMessage.getTargetId())));
        }
        if (pushNotificationMessage != null && pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
            context.startActivity(MessageIntentHelper.getPrivateChatIntent(context, Long.parseLong(pushNotificationMessage.getTargetId())));
        }
        return true;
    }

}
