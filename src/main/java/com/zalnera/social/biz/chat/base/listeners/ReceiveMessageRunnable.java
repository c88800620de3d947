/*
 * Writes one IM message into local storage. It converts the message to a database conversation row
 * and stores a minimal user record for an unknown sender. It then saves the row through
 * ConversationDataAccessRouter and posts NewMessageRefreshEvent. The storage work holds a
 * class-wide lock that all instances share.
 */
package com.zalnera.social.biz.chat.base.listeners;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.social.biz.chat.base.utils.ConversationUtils;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMessageRunnable implements Runnable{

    /**
     * May be null. run then stores nothing but still posts the refresh event.
     */
    private Message message;

    public ReceiveMessageRunnable(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        MethodTracer.i(26447);

        // Each runnable reads its chat's row and writes it back, one at a time, so no unread count
        // is lost; the listener runs them in the order the messages arrived.
        synchronized (ReceiveMessageRunnable.class) {
        // 更新会话和好友
        com.zalnera.social.disk.database.bean.Conversation conversation = (this.message != null ? ConversationUtils.toConversation(message) : null);
        PPLogUtil.logTagged("ReceiveMessageListener", " receivemessageRunnble");
        // Sender details come only from the UserInfo attached to the content. Without it, no user
        // is stored.
        if (this.message != null && this.message.getContent() != null &&
                this.message.getContent().getUserInfo() != null) {
            io.rong.imlib.model.UserInfo userInfo = this.message.getContent().getUserInfo();
            // The id string is parsed as a long. A user already stored locally is never
            // overwritten.
            User simpleUser = UserStorage.getInstance().getUser(Long.parseLong(userInfo.getUserId()));
            if(simpleUser == null) {
                Photo photo = new Photo();
                // The portrait URI, when present, is used for both the original and the thumbnail
                // file.
                if (userInfo.getPortraitUri() != null) {
                    photo.original.file = userInfo.getPortraitUri().toString();
                    photo.thumb.file = userInfo.getPortraitUri().toString();
                }
                // A new sender is saved with its name, the photo built above and 0 as the last
                // argument.
                UserStorage.getInstance().saveSimpleUser(new SimpleUser(Long.parseLong(userInfo.getUserId()), userInfo.getName(), photo, 0));
            }
        }
        if (conversation != null) {
            ConversationDataAccessRouter.get().updateConversation(conversation);
        }
        }
        // Posted after the lock is released, on every run, including when nothing was stored.
        EventBus.getDefault().post(new NewMessageRefreshEvent());
        MethodTracer.o(26447);
    }
}
