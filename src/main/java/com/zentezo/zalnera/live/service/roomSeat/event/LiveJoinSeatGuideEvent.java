/*
 * Carries the id of the room in which the join-seat guide should be shown.
 */
package com.zentezo.zalnera.live.service.roomSeat.event;

public class LiveJoinSeatGuideEvent {

    public LiveJoinSeatGuideEvent(long roomId) {
        this.roomId = roomId;
    }

    public long roomId;
}
