/*
 * Event whose value is a list of protobuf gift effects; the dispatcher posts it with effects
 * routed to danmu display, including big gifts downgraded in ban mode.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class DanmuLiveGiftEffectsEvent extends BaseEvent<List<LZModelsPtlbuf.liveGiftEffect>> {
    public DanmuLiveGiftEffectsEvent(List<LZModelsPtlbuf.liveGiftEffect> value) {
        super(value);
    }
}
