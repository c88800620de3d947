/*
 * Event carrying a LiveGuideMsg as its base value; it declares no constructor of its own.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveGuideMsg;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 引导消息事件
 */

public class LiveGuideMsgEvent extends BaseEvent<LiveGuideMsg> {

    /**
     * Reports only the payload, built between matching MethodTracer enter and exit calls.
     */
    @Override
    public String toString() {
        MethodTracer.i(19735);
        String str = "LiveGuideMsgEvent{" +
                "data=" + value +
                '}';
        MethodTracer.o(19735);
        return str;
    }
}
