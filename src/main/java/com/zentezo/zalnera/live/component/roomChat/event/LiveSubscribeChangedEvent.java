package com.zentezo.zalnera.live.component.roomChat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveSubscribeChangedEvent extends BaseEvent<Integer> {
    /**
     * The payload and subscribeState hold the same value; subscribeUserId stays 0 with this
     * constructor.
     */
    public LiveSubscribeChangedEvent(@EventType int data) {
        super(data);
        this.subscribeState = data;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }
    public int subscribeState;
    public long subscribeUserId;
    /**
     * Sets both the payload and subscribeState to the given state, plus the target user.
     */
    public LiveSubscribeChangedEvent(@EventType int subscribeState , long subscribeUserId) {
        super(subscribeState);
        this.subscribeState = subscribeState;
        this.subscribeUserId = subscribeUserId;
    }
}
