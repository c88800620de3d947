package com.dorvinia.cylavik.common.base.router.provider.social.db;

import com.dorvinia.cylavik.common.base.models.bean.social.ChatMessage;
import com.zalnera.social.biz.chat.base.listeners.MessageDBListener;

/**
 * The social module's stored chat message list (the messagelist table), as MessageListStorage keeps it.
 */
public interface IMessageListStorage {

    void addChangeListener(MessageDBListener listener);

    void removeChangeListener(MessageDBListener listener);

    boolean updateMsgSendState(boolean showProgress, int time, long msgID, long localId, int sendState);

    long addMsg(ChatMessage message);
}
