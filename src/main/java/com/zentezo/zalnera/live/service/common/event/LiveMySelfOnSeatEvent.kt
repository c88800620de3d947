package com.zentezo.zalnera.live.service.common.event

/**
 * The flag is private; receivers read it through [isOnSeat].
 */
class LiveMySelfOnSeatEvent constructor(private val onSeat: Boolean) {
    fun isOnSeat(): Boolean = onSeat
}
