/*
 * Event pairing a list of enter-room notices with the id of the live room they belong to. The list
 * becomes the BaseEvent payload, and toString prints it with the id.
 */
package com.zentezo.zalnera.live.component.roomFloat.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

public class EnterRoomNoticeEvent extends BaseEvent<List<EnterLiveRoomNotice>> {

    /**
     * EnterLiveRoomNoticeView drops the event when this is 0 or differs from its own room id.
     */
    public long liveId;

    public EnterRoomNoticeEvent(List<EnterLiveRoomNotice> data, long liveId) {
        super(data);
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        MethodTracer.i(17958);
        String string = "EnterRoomNoticeEvent{" +
                "data=" + this.value +
                ", mLiveId=" + liveId +
                '}';
        MethodTracer.o(17958);
        return string;
    }
}
