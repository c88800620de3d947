/*
 * Read-receipt event that hands the received RongIM Message to BaseEvent as its data payload.
 */
package com.zalnera.social.biz.chat.models.rongyun;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

import io.rong.imlib.model.Message;

/**
 * 融云已读回执事件
 */
public class RongYunReadReceiptEvent extends BaseEvent<Message> {
    public RongYunReadReceiptEvent(Message data) {
        super(data);
    }
}
