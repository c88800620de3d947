/*
 * Receives push notification callbacks from the Rong push SDK and logs the push id, content, data,
 * flag, extra and target id of each message. When a notification is clicked, it opens the chat for
 * private conversations. Both callbacks return true.
 */
package com.zalnera.social.biz.chat.base.listeners;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.base.utils.RYMessageNotificationUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * This class has the same simple name as its superclass, so the superclass is written fully
 * qualified.
 */
public class PushMessageReceiver extends  io.rong.push.notification.PushMessageReceiver {

    public PushMessageReceiver() {
        Logz.d("PushMessageReceiver constructor....");
    }

    /**
     * An arriving notification is only logged. Nothing is built or shown here.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, final PushNotificationMessage message) {
        MethodTracer.i(26430);
        Logz.d( "PushMessageReceiver onNotificationMessageClicked PushNotificationMessage = [%s, %s, %s, %s, %s, %s]",
                message.getPushId(), message.getPushContent(), message.getPushData(),
                message.getPushFlag(), message.getExtra(), message.getTargetId());
        MethodTracer.o(26430);
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        MethodTracer.i(26431);
        Logz.d("PushMessageReceiver onNotificationMessageArrived PushNotificationMessage = [%s, %s, %s, %s, %s, %s]",
                message.getPushId(), message.getPushContent(), message.getPushData(),
                message.getPushFlag(), message.getExtra(), message.getTargetId());

        // Other conversation types are only logged. For a private conversation, the target id is
        // parsed as a long, so "10086" becomes 10086L, and passed to buildChatIntent.
        if(message.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
            context.startActivity(RYMessageNotificationUtil.buildChatIntent(context,Long.parseLong(message.getTargetId())));
        }
        MethodTracer.o(26431);
        return true;
    }
}
