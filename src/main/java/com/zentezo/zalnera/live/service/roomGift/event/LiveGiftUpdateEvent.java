/*
 * Boolean-valued event that can be built with or without a value; the no-argument form leaves the
 * value to BaseEvent.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveGiftUpdateEvent extends BaseEvent<Boolean> {

    public LiveGiftUpdateEvent() {
        super();
    }

    public LiveGiftUpdateEvent(Boolean value) {
        super(value);
    }
}
