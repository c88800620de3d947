/*
 * Defines the callbacks for storing chat messages: add or remove one message, refresh, or clear
 * all.
 */
package com.zalnera.social.biz.chat.base.listeners;

import com.zalnera.social.models.bean.ChatMessage;

/**
 * description: 对消息的持久化操作，add update delete.
 */

public interface MessageDBListener {
    void add(ChatMessage message);

    void update();

    void remove(ChatMessage message);

    void removeAll();
}
