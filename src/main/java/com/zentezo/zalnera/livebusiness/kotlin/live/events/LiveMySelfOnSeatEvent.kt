package com.zentezo.zalnera.livebusiness.kotlin.live.events

/**
 * 更新本人麦上状态
 */
class LiveMySelfOnSeatEvent(val onSeat: Boolean)
