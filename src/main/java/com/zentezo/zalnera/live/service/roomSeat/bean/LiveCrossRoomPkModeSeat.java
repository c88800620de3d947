package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;

/**
 * Seat of a cross-room PK half (funModeType 2): the room's mode, which side (own or opponent) and
 * whether it is drawn big. Unlike the other mode seats, makeDefalut copies the pushed seat into this
 * one, so a list entry keeps its identity while its occupant changes.
 */
public class LiveCrossRoomPkModeSeat extends LiveFunSeat implements ITypeModel<LiveCrossRoomPkModeSeat> {
    public LiveModeType modeType = LiveModeType.Entertainment;
    public boolean isOpponent = false;
    public boolean isBigSeat = false;

    public LiveCrossRoomPkModeSeat() {
        funModeType = 2;
    }

    @Override
    public int getFunModeType() {
        return 2;
    }

    @Override
    public LiveCrossRoomPkModeSeat makeDefalut(LiveFunSeat data) {
        MethodTracer.i(20830);
        LiveCrossRoomPkModeSeat seat = makeDefalut_2(data);
        MethodTracer.o(20830);
        return seat;
    }

    /** Copies the seat fields of data into this seat; mode, side and size stay this seat's. */
    public LiveCrossRoomPkModeSeat makeDefalut_2(LiveFunSeat data) {
        MethodTracer.i(20831);
        LiveFunSeatDataTranslate.copyFrom(this, data);
        MethodTracer.o(20831);
        return this;
    }
}
