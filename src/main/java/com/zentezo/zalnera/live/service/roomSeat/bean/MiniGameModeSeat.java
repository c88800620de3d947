/*
 * Seat variant that reports mode type 8; makeDefalut copies a source seat into a new instance
 * through LiveFunSeatDataTranslate.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;

public class MiniGameModeSeat extends LiveFunSeat implements ITypeModel {
    @Override
    public int getFunModeType() {
        return 8;
    }
    public LiveModeType modeType = LiveModeType.Entertainment;
    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat data) {
        MethodTracer.i(20818);
        LiveFunSeat copy = makeDefalut_2(data);
        MethodTracer.o(20818);
        return copy;
    }

    public MiniGameModeSeat makeDefalut_2(LiveFunSeat data) {
        MethodTracer.i(20817);
        // The cast needs copyFrom to return a MiniGameModeSeat, or it throws ClassCastException.
        // Relation ids and magic gift data are then cleared, so showGrowRelationIntimacy returns
        // false for the copy.
        MiniGameModeSeat copy = (MiniGameModeSeat) LiveFunSeatDataTranslate.copyFrom(new MiniGameModeSeat(), data);
        copy.allRelationsUserIds = null;
        copy.magicGiftData = null;
        MethodTracer.o(20817);
        return copy;
    }
}
