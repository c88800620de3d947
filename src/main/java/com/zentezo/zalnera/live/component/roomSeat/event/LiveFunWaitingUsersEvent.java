/*
 * Hands a LiveFunWaitingUsersBean to the BaseEvent constructor, so the waiting users data travels
 * as the event's typed value.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunWaitingUsersBean;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 等待列表事件
 */
public class LiveFunWaitingUsersEvent extends BaseEvent<LiveFunWaitingUsersBean> {

    public LiveFunWaitingUsersEvent(LiveFunWaitingUsersBean result) {
        super(result);
    }


}
