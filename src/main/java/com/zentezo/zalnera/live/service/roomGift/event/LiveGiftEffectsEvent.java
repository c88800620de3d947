/*
 * Event whose value is a list of protobuf gift effects; unlike the routed big, danmu and fun-mode
 * variants, the dispatcher here never posts it.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class LiveGiftEffectsEvent extends BaseEvent<List<LZModelsPtlbuf.liveGiftEffect>> {
    public LiveGiftEffectsEvent(List<LZModelsPtlbuf.liveGiftEffect> value) {
        super(value);
    }
}
