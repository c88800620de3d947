/*
 * BaseEvent with a Long payload and a separate public int count set at construction.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveNoEmotionEvent extends BaseEvent<Long> {

    public int count;

    public LiveNoEmotionEvent(Long aLong, int count) {
        super(aLong);
        this.count = count;
    }
}
