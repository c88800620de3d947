package com.zentezo.zalnera.live.component.roomChat.event;

/**
 * Event with no payload; its type alone is the signal.
 */
public class LiveRefreshBubbleEffectEvent  {

    public LiveRefreshBubbleEffectEvent() {
    }
}
