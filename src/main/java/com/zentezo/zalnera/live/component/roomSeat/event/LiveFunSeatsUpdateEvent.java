/*
 * Carries the whole list of LiveFunSeat entries as the BaseEvent value and, as a separate public
 * field, the liveId that the list was built for.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

/**
 * the signal of fun seat list event
 */
public class LiveFunSeatsUpdateEvent extends BaseEvent<List<LiveFunSeat>> {

    public long liveId;

    public LiveFunSeatsUpdateEvent(List<LiveFunSeat> obj, long liveId) {
        super(obj);
        this.liveId = liveId;
    }

}
