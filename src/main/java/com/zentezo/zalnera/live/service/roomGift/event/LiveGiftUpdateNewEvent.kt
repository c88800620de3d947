/*
 * Event data: tips text, a time defaulting to -1, and a delayShow flag.
 */
package com.zentezo.zalnera.live.service.roomGift.event

class LiveGiftUpdateNewEvent(
  val tips: String = "",
  val time: Long = -1L,
  val delayShow: Boolean = false
)
