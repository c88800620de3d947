package com.zentezo.zalnera.live.service.common.event

/**
 * The flag is private and has no getter, so receivers cannot read it from outside.
 */
class LiveMySelfOnSeatEvent constructor(private val onSeat: Boolean)
