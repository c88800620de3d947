/*
 * Int codes for a seat's pause state, from idle 0 to interactive 3.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean.define

object LiveFunSeatPauseState {
    const val NORMAL = 0    //空闲
    const val CALLING = 1   //麦位点球
    const val GAMING = 2    //点球进行中
    const val INTERACTIVE = 3   //互动功能中
}
