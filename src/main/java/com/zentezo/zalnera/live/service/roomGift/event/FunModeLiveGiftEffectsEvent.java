/*
 * Event whose value is a list of protobuf gift effects; the dispatcher posts it only when its
 * fun-mode list exists and is non-empty.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class FunModeLiveGiftEffectsEvent extends BaseEvent<List<LZModelsPtlbuf.liveGiftEffect>> {
    public FunModeLiveGiftEffectsEvent(List<LZModelsPtlbuf.liveGiftEffect> value) {
        super(value);
    }
}
