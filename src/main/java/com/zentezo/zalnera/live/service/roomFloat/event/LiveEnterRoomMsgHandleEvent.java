/*
 * Event carrying an Integer status, held by BaseEvent in value, together with the id of the live
 * room it concerns.
 */
package com.zentezo.zalnera.live.service.roomFloat.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveEnterRoomMsgHandleEvent extends BaseEvent<Integer> {

    public long liveId;

    public LiveEnterRoomMsgHandleEvent(Integer statu, long liveId) {
        super(statu);
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        MethodTracer.i(20492);
        // The text labels the event LuckBagMsgHandleEvent and the fields statu and mLiveId,
        // whatever the class name.
        String string = "LuckBagMsgHandleEvent{" +
                "statu=" + value +
                ", mLiveId=" + liveId +
                '}';
        MethodTracer.o(20492);
        return string;
    }
}
