/*
 * Event carrying a live room id and its integer room type in public fields, passing no payload to
 * BaseEvent.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 直播间信息事件
 */

public class LiveRoomTypeEvent extends BaseEvent {

    public long liveId;

    public int roomType;

    public LiveRoomTypeEvent(long liveId, int roomType) {
        this.liveId = liveId;
        this.roomType = roomType;
    }
}
