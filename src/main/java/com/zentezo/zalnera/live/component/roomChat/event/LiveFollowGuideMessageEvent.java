package com.zentezo.zalnera.live.component.roomChat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFollowGuideMessageEvent extends BaseEvent<Integer> {

    /**
     * Static, so the count is shared by every event and lives for the whole process.
     */
    public static int followGuideCount;

    public LiveFollowGuideMessageEvent(Integer data) {
        super(data);
    }
}
