/*
 * Event pairing an integer luck-bag handling status with a live room id. EnterLiveRoomNoticeView
 * stores the status for its presenter, and on status 3 it ends the current enter-room notice.
 */
package com.zentezo.zalnera.live.component.roomFloat.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LuckBagMsgHandleEvent extends BaseEvent<Integer> {

    public long liveId;

    /**
     * The status is boxed into the payload as passed, so a null Integer is not rejected here.
     */
    public LuckBagMsgHandleEvent(Integer statu, long liveId) {
        super(statu);
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        MethodTracer.i(17959);
        String string = "LuckBagMsgHandleEvent{" +
                "statu=" + this.value +
                ", mLiveId=" + liveId +
                '}';
        MethodTracer.o(17959);
        return string;
    }
}
