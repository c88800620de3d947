package com.zentezo.zalnera.live.component.roomSeat.seatStyle

/**
 * How a seat is drawn: the plain seat, or a chorus seat of the sing mode (top row when at most 3 or
 * at least 4 sing together, or the bottom row). The seat style config manager gives each its sizes.
 */
enum class SeatStyle {
    NORMAL,
    CHORUS_TOP_AT_MOST_3,
    CHORUS_TOP_AT_LEAST_4,
    CHORUS_BOTTOM,
}
