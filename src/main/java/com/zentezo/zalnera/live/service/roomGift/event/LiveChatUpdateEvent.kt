/*
 * Carries a live room id and an integer type as event data.
 */
package com.zentezo.zalnera.live.service.roomGift.event

class LiveChatUpdateEvent(val liveId: Long, val type: Int)
