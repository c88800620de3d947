package com.zentezo.zalnera.live.service.roomSeat.event;

/**
 * Posted on the default EventBus when the room's emotion list was fetched; needInitEmotions asks
 * the emotion cache to load the new list.
 */
public class LiveEmotionUpdateEvent {

    public LiveEmotionUpdateEvent(boolean needInitEmotions) {
        this.needInitEmotions = needInitEmotions;
    }

    public boolean needInitEmotions;
}
