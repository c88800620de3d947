/*
 * Sizes a seat's views for the given SeatStyle.
 */
package com.zentezo.zalnera.live.component.roomSeat.seatStyle

interface SeatStyleStrategy {
    fun apply(style: SeatStyle)
}
