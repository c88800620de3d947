/*
 * Seat model for mode type 1201; makeDefalut delegates to makeDefalut_2, which copies a generic
 * seat's data into a new InteractiveModeSeat through the shared seat translator.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;

public class InteractiveModeSeat extends LiveFunSeat implements ITypeModel {
    @Override
    public int getFunModeType() {
        return 1201;
    }

    public InteractiveModeSeat makeDefalut_2(LiveFunSeat defseat) {
        MethodTracer.i(20790);
        // The cast requires copyFrom to return the new target object itself.
        InteractiveModeSeat defaultSeat = (InteractiveModeSeat) LiveFunSeatDataTranslate.copyFrom(new InteractiveModeSeat(), defseat);
        MethodTracer.o(20790);
        return defaultSeat;
    }


    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat news) {
        MethodTracer.i(20791);
        InteractiveModeSeat defaultSeat = makeDefalut_2(news);
        MethodTracer.o(20791);
        return defaultSeat;


    }




}
