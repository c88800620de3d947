/*
 * Event that wraps a RongIM Message as an LZMessage of the given type, together with either a list
 * position or a recall notification and revoke index. Both constructors mark an outgoing message
 * with read receipt 1, but only when the private chat status manager reports read receipts as
 * enabled; incoming messages keep their receipt value.
 */
package com.zalnera.social.biz.chat.models.rongyun;

import com.zalnera.social.biz.chat.managers.PrivateChatStatusManager;
import com.zalnera.social.biz.chat.models.bean.LZMessage;

import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

/**
 * 融云消息事件
 */

public class RongYunMessageEvent {
    public LZMessage lzMessage;
    public int position;
    public RecallNotificationMessage recallNotification;
    public int revokeIndex;

    /**
     * Position variant: recallNotification stays null and revokeIndex stays 0.
     */
    public RongYunMessageEvent(Message lzMessage, int position, LZMessage.LZMessageType type) {
        this.lzMessage = new LZMessage(lzMessage, type);
        this.position = position;
        if (lzMessage != null && lzMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            if (PrivateChatStatusManager.getInstance().isReadReceiptEnabled()) {
                this.lzMessage.setReadReceipt(1);
            }
        }
    }

    /**
     * Recall variant: position keeps its default of 0, and an outgoing message gets the same
     * read-receipt marking as above.
     */
    public RongYunMessageEvent(Message lzMessage, RecallNotificationMessage message, int revokeIndex, LZMessage.LZMessageType type) {
        this.lzMessage = new LZMessage(lzMessage, type);
        this.recallNotification = message;
        this.revokeIndex = revokeIndex;
        if (lzMessage != null && lzMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            if (PrivateChatStatusManager.getInstance().isReadReceiptEnabled()) {
                this.lzMessage.setReadReceipt(1);
            }
        }
    }
}
