/*
 * Carries one liveFunData protocol message, handed to the BaseEvent constructor as the event's
 * typed value of that message type.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * fun data event
 */
public class LiveFunDataEvent extends BaseEvent<LZModelsPtlbuf.liveFunData> {


    public LiveFunDataEvent(LZModelsPtlbuf.liveFunData liveFunData) {
        super(liveFunData);
    }
}
