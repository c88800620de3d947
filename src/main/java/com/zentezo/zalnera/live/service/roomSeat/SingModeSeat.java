/*
 * Seat model for mode type 1202; its default instance is built by copying a generic seat's data
 * into a fresh SingModeSeat through the shared seat translator.
 */
package com.zentezo.zalnera.live.service.roomSeat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.ITypeModel;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;

public class SingModeSeat extends LiveFunSeat implements ITypeModel {
    public boolean singMode;

    public SingModeSeat convertFromSeat(LiveFunSeat defseat) {
        MethodTracer.i(20785);
        // The cast requires copyFrom to hand back the new target object itself, since any other
        // seat type here would throw ClassCastException.
        SingModeSeat defaultSeat = (SingModeSeat) LiveFunSeatDataTranslate.copyFrom(new SingModeSeat(), defseat);
        MethodTracer.o(20785);
        return defaultSeat;
    }

    @Override
    public int getFunModeType() {
        return 1202;
    }

    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat news) {
        MethodTracer.i(20786);
        SingModeSeat defaultSeat = convertFromSeat(news);
        MethodTracer.o(20786);
        return defaultSeat;
    }
}
