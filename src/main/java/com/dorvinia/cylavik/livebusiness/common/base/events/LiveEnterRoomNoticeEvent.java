/*
 * Event pairing a LiveWebAnimEffect payload with the id of the live room it belongs to.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

public class LiveEnterRoomNoticeEvent extends BaseEvent<LiveWebAnimEffect> {
    public long liveId;

    public LiveEnterRoomNoticeEvent(LiveWebAnimEffect effectData, long liveId) {
        super(effectData);
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        // Prints the inherited value field labelled as data, and the room id labelled mLiveId
        // rather than liveId.
        return "LiveEnterRoomNoticeEvent{" +
                "data=" +
                value +
                ", mLiveId=" +
                liveId +
                '}';
    }
}
