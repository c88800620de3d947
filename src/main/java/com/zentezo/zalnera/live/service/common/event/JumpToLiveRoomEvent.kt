/*
 * Wraps a live room id in an immutable event object with no other state.
 */
package com.zentezo.zalnera.live.service.common.event

class JumpToLiveRoomEvent constructor(val liveId: Long)
