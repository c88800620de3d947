/*
 * Plain value object telling that the given user sat down on, or got up from, the seat at
 * seatIndex; sitDown is true for sitting down.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

public class LiveFunSeatSitChangeEvent {
    /** 座位索引。 */
    public int seatIndex;
    /** 用户ID。 */
    public long userId;
    /** 是嘉宾坐下还是起身。 */
    public boolean sitDown;

    public LiveFunSeatSitChangeEvent(int seatIdx, long usrId, boolean downOrUp) {
        this.seatIndex = seatIdx;
        this.userId = usrId;
        this.sitDown = downOrUp;
    }

}
