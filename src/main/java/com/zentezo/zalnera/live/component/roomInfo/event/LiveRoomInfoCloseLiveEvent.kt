/*
 * An event object that carries a private openLive flag, which defaults to false.
 */
package com.zentezo.zalnera.live.component.roomInfo.event

class LiveRoomInfoCloseLiveEvent(
    private val openLive: Boolean = false
)
