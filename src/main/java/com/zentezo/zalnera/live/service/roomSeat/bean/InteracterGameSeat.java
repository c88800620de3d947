/*
 * Seat model for mode type 6. makeDefalut delegates to makeDefalut_2, which fills a new seat field
 * by field from a base seat and takes the user object from the user cache by the base seat's user
 * id rather than from the base seat.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;

public class InteracterGameSeat extends LiveFunSeat implements ITypeModel {

    /**
     * getFunModeType returns the literal 6, so changing this field does not change the reported
     * type.
     */
    public int funModeType  = 6;

    @Override
    public int getFunModeType() {
        return 6;
    }

    public InteracterGameSeat makeDefalut_2(LiveFunSeat basteSeat) {
        MethodTracer.i(20788);
        InteracterGameSeat seat = new InteracterGameSeat();
        // With a null base, the new seat keeps all default field values.
        if (basteSeat != null) {
            seat.seat = basteSeat.seat;
            seat.state = basteSeat.state;
            seat.charm = basteSeat.charm;
            seat.speakState = basteSeat.speakState;
            seat.userId = basteSeat.userId;
            seat.uniqueId = basteSeat.uniqueId;
            seat.roomHost = basteSeat.roomHost;
            seat.teamWarMvp = basteSeat.teamWarMvp;
            seat.callClient = basteSeat.callClient;
            seat.seatGameData = basteSeat.seatGameData;
            seat.liveUser = LiveUserCache.getInstance().getCachedUser(basteSeat.userId);
        }
        MethodTracer.o(20788);
        return seat;
    }

    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat news) {
        MethodTracer.i(20789);
        InteracterGameSeat defaultSeat = makeDefalut_2(news);
        MethodTracer.o(20789);
        return defaultSeat;
    }
}
