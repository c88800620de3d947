/*
 * Event pairing a list of BroadcastComment items with the id of the live room they belong to, so a
 * receiver can ignore lists meant for another room. The list becomes the BaseEvent payload, and
 * toString prints it together with the id.
 */
package com.zentezo.zalnera.live.component.roomFloat.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

public class LuckBagMsgNoticeEvent extends BaseEvent<List<BroadcastComment>> {

    public long liveId;

    public LuckBagMsgNoticeEvent(List<BroadcastComment> broadcastComments, long liveId) {
        super(broadcastComments);
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        MethodTracer.i(17960);
        String string = "LuckBagMsgNoticeEvent{" +
                "data=" + this.value +
                ", mLiveId=" + liveId +
                '}';
        MethodTracer.o(17960);
        return string;
    }
}
