/*
 * Defines the callbacks for storing system notifications: add or remove one, refresh the stored
 * set, or clear them all.
 */
package com.zalnera.social.biz.chat.base.listeners;

import com.zalnera.common.bean.SystemMessage;

/**
 * description: 对IM相关的通知的持久化操作，add update delete.
 */

public interface NotifyDBListener {
    void add(SystemMessage notifyMessage);

    void updateNotify();

    void remove(SystemMessage notifyMessage);

    void removeAllNotify();
}
