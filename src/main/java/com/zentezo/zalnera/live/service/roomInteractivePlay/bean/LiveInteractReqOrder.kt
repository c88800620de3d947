/*
 * Immutable holder pairing a user id, a gift serial id and an extra string.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

class LiveInteractReqOrder(val userId: Long, val giftSeriallId: Long, val extra: String)
