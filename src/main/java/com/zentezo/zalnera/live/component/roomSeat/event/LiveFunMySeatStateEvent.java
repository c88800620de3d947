/*
 * Reports a seat state for a user: the seat index goes to BaseEvent as its Integer value, while
 * the user id and state sit in public fields.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunMySeatStateEvent extends BaseEvent<Integer> {
    /** My ID. */
    public long userId;
    public int seatState;

    public LiveFunMySeatStateEvent(int idx, long myUsrId, int seatState) {
        super(idx);
        this.userId = myUsrId;
        this.seatState = seatState;
    }
}
