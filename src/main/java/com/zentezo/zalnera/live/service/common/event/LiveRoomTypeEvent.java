/*
 * Event on the raw BaseEvent type that keeps a live id and room type in its own fields.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveRoomTypeEvent extends BaseEvent {

    public long liveId;
    public int roomType;

    public LiveRoomTypeEvent(long liveId, int roomType) {
        this.liveId = liveId;
        this.roomType = roomType;
    }
}
