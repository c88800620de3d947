/*
 * Event pairing a LiveWebAnimEffect payload with a live id; toString prints both.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

public class LiveEnterRoomNoticeEvent extends BaseEvent<LiveWebAnimEffect> {


    /**
     * Stays 0 unless a value is passed to the constructor.
     */
    public long mLiveId = 0;

    public LiveEnterRoomNoticeEvent(LiveWebAnimEffect value, long id) {
        super(value);
        mLiveId = id;
    }

    @Override
    public String toString() {
        // The enter and exit tracer calls share one id, so the string is built between them.
        MethodTracer.i(19734);
        String str = "LiveEnterRoomNoticeEvent{" +
                "data=" + value +
                ", mLiveId=" + mLiveId +
                '}';
        MethodTracer.o(19734);
        return str;
    }
}
