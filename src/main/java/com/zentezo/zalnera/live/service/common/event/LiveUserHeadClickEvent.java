/*
 * Event whose payload is a user id, plus a position stored privately and read through getPosition.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveUserHeadClickEvent extends BaseEvent<Long> {
    private int position;

    public LiveUserHeadClickEvent(Long userId, int position) {
        super(userId);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
