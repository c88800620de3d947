/*
 * Carries the source string of a live room share event, which getSource reads back.
 */
package com.zentezo.zalnera.live.component.roomToolbar.event

/**
 * 直播间分享事件
 */
public class LiveRoomShareEvent(private val source: String) {
    public fun getSource(): String {
        return this.source
    }

}
