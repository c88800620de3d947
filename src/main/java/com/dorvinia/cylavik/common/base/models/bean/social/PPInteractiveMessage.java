/*
 * Holds the latest interactive-notification summary read from a server struct: the last message
 * plus separate unread counters for comments, likes, fans and forwards. toConversation folds this
 * into a single Conversation entry whose unread count is the sum of the four counters. Fields the
 * struct does not carry stay null or 0.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.R;
import com.zalnera.social.disk.database.bean.Conversation;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 互动消息最新信息
 * 主要用于创建得到的Conversation
 */
public class PPInteractiveMessage {

    public PPMessage interactiveMessages; // 互动消息最后的一条内容
    public int unReadComment; // 评论级联总消息未读数
    public int unReadLike; // 点赞级联总消息未读数
    public int unReadFan; // 粉丝级联总消息未读数
    public int unReadForward; //转发级联总消息未读数

    /**
     * Each field is copied only when its has-check passes, so a missing counter stays 0 and a
     * missing last message stays null.
     */
    public PPInteractiveMessage(ZalneRaBusiness.structPPInteractiveMessage interactiveMessage) {
        if (interactiveMessage.hasInteractiveMessages()) {
            this.interactiveMessages = new PPMessage(interactiveMessage.getInteractiveMessages());
        }
        if (interactiveMessage.hasUnReadComment()) {
            this.unReadComment = interactiveMessage.getUnReadComment();
        }
        if (interactiveMessage.hasUnReadLike()) {
            this.unReadLike = interactiveMessage.getUnReadLike();
        }
        if (interactiveMessage.hasUnReadFan()) {
            this.unReadFan = interactiveMessage.getUnReadFan();
        }
        if (interactiveMessage.hasUnReadForward()) {
            this.unReadForward = interactiveMessage.getUnReadForward();
        }
    }

    /**
     * Returns null when no last message was received, so callers must handle a missing entry. For
     * example, 2 comments, 3 likes, 0 fans and 1 forward give an unreadCount of 6.
     */
    public Conversation toConversation() {
        if (interactiveMessages == null) {
            return null;
        }
        Conversation conversation = new Conversation();
        conversation.id = 8L;
        conversation.title = ApplicationContext.getAppContext().getString(R.string.trend_update_message);
        conversation.content = interactiveMessages.content;
        conversation.unreadCount = unReadComment + unReadLike + unReadFan + unReadForward;
        conversation.messageType = 8;
        conversation.direction = 2;
        // 毫秒转为秒
        conversation.time = (int) (interactiveMessages.createTime / 1000);

        return conversation;
    }

    @Override
    public String toString() {
        // A null last message prints as an empty string instead of "null".
        return "PPInteractiveMessage{" +
                "interactiveMessages=" + (interactiveMessages==null?"":interactiveMessages.toString()) +
                ", unReadComment=" + unReadComment +
                ", unReadLike=" + unReadLike +
                ", unReadFan=" + unReadFan +
                ", unReadShare=" + unReadForward +
                '}';
    }
}
