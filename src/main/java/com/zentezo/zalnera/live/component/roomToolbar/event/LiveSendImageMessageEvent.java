/*
 * Each post call sends a new, field-less LiveSendImageMessageEvent on the default EventBus, so
 * subscribers act on the event's type alone.
 */
package com.zentezo.zalnera.live.component.roomToolbar.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.greenrobot.eventbus.EventBus;

public class LiveSendImageMessageEvent {
    public static void post() {
        MethodTracer.i(19230);
        EventBus.getDefault().post(new LiveSendImageMessageEvent());
        MethodTracer.o(19230);
    }
}
