package com.zentezo.zalnera.live.service.roomSeat.event;

import com.zentezo.zalnera.live.service.common.bean.LiveEmotionMsg;

/**
 * Posted on the default EventBus when a chat comment carries an emotion: the seat whose live user
 * is userId shows data.
 */
public class LiveEmotionEvent {

    public LiveEmotionEvent(long userId, LiveEmotionMsg data) {
        this.userId = userId;
        this.data = data;
    }

    public long userId;
    public LiveEmotionMsg data;
}
