/*
 * Event carrying one gift-effect bean plus an integer type, a gift sum count and a special-repeat
 * flag. The four-argument constructor is the real one, and the three-argument form delegates to it
 * with the flag false. toString renders all three extras and the wrapped value.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;

public class LiveLocalGiftEffectEvent extends BaseEvent<LiveGiftEffect> {
    public int type;
    public int giftSumCount;
    public boolean isSpecialRepeat = false;

    public LiveLocalGiftEffectEvent(int type, int giftSumCount, LiveGiftEffect value) {
        this(type, giftSumCount, value, false);
    }

    public LiveLocalGiftEffectEvent(int type, int giftSumCount, LiveGiftEffect value,
                                    boolean isSpecialRepeat) {
        super(value);
        this.type = type;
        this.giftSumCount = giftSumCount;
        this.isSpecialRepeat = isSpecialRepeat;
    }

    @Override
    public String toString() {
        // The tracer enter and exit calls share the id 20564 and bracket the string building, so
        // exit runs before the return.
        MethodTracer.i(20564);
        String string = "LiveLocalGiftEffectEvent{" +
                "type=" + type +
                ", giftSumCount=" + giftSumCount +
                ", isSpecialRepeat=" + isSpecialRepeat +
                ", data=" + this.value + '}';
        MethodTracer.o(20564);
        return string;
    }
}
