package com.zalnera.social.biz.chat.base.utils;

import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.biz.chat.models.db.FriendStorage;
import com.zalnera.social.disk.database.bean.Conversation;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation list's row of an IM message: the private chat with the other user, showing the
 * message's preview text and time.
 */
public final class ConversationUtils {

    private ConversationUtils() {
    }

    /** The row after the message, counting it unread while it is not read. */
    public static Conversation toConversation(Message message) {
        return buildConversation(message, message.getReceivedStatus() != null && message.getReceivedStatus().isRead());
    }

    /**
     * The row of the private chat the message belongs to, over the stored one (its title, portrait
     * and unread count stay); a received message that is not read adds one unread. Friends' chats
     * take type 6, others type 7. Null for a message of any other conversation type.
     */
    public static Conversation buildConversation(Message message, boolean isRead) {
        if (message == null || message.getConversationType() != io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
            return null;
        }
        long targetId;
        try {
            targetId = Long.parseLong(message.getTargetId());
        } catch (NumberFormatException e) {
            return null;
        }
        Conversation stored = ConversationDataAccessRouter.get().getConversation(targetId);
        Conversation conversation = stored != null ? stored : new Conversation();
        conversation.id = targetId;
        conversation.userId = targetId;
        conversation.content = RYMessageUtil.getPreviewText(message);
        conversation.time = (int) (message.getSentTime() / 1000);
        boolean received = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
        conversation.direction = received ? Conversation.DIRECTION_RECEIVE : Conversation.DIRECTION_SEND;
        if (received && !isRead) {
            conversation.unreadCount++;
        }
        UserInfo sender = message.getContent() != null ? message.getContent().getUserInfo() : null;
        if (received && sender != null) {
            conversation.title = sender.getName();
            if (sender.getPortraitUri() != null) {
                conversation.portrait = sender.getPortraitUri().toString();
            }
        }
        if (stored == null || stored.messageType == Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER
                || stored.messageType == Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND) {
            conversation.messageType = FriendStorage.getInstance().isFriendRelationWithSessionUser(targetId)
                    ? Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND
                    : Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER;
        }
        return conversation;
    }
}
