/*
 * Event whose value is a list of protobuf gift effects; the dispatcher posts it with effects
 * judged big and ready to play.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class BigLiveGiftEffectsEvent extends BaseEvent<List<LZModelsPtlbuf.liveGiftEffect>> {
    public BigLiveGiftEffectsEvent(List<LZModelsPtlbuf.liveGiftEffect> value) {
        super(value);
    }
}
