/*
 * Carries whether a guest operation was applied and, only through the two-argument constructor,
 * the guest's seat index; otherwise seatIndex stays 0.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

public class FunGuestOpreationApply {

    public boolean applied;
    /** 嘉宾的座位索引。 */
    public int seatIndex;

    public FunGuestOpreationApply(boolean applied) {
        this.applied = applied;
    }
    
    public FunGuestOpreationApply(int seatIndex, boolean applied) {
        this.applied = applied;
        this.seatIndex = seatIndex;
    }
}
