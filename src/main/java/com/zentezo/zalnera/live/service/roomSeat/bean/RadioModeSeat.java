/*
 * Seat variant that reports mode type 1200; its makeDefalut builds a new instance filled by
 * LiveFunSeatDataTranslate.copyFrom.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;

public class RadioModeSeat extends LiveFunSeat implements ITypeModel {
    @Override
    public int getFunModeType() {
        return 1200;
    }

    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat data) {
        MethodTracer.i(20820);
        LiveFunSeat copy = makeDefalut_2(data);
        MethodTracer.o(20820);
        return copy;
    }

    public RadioModeSeat makeDefalut_2(LiveFunSeat data) {
        MethodTracer.i(20819);
        // Unlike MiniGameModeSeat, nothing is cleared after the copy; the cast throws
        // ClassCastException if copyFrom returns another type.
        RadioModeSeat copy = (RadioModeSeat) LiveFunSeatDataTranslate.copyFrom(new RadioModeSeat(), data);
        MethodTracer.o(20819);
        return copy;
    }
}
