package com.zentezo.zalnera.livebusiness.kotlin.bean

/**
 * The source the live room names when it asks for the rooms to recommend next.
 */
enum class LiveRoomRecommendSource(val fromSource: Int) {
    LIVE_HOME(0),
    OFFICIAL_ACTIVITIES(1)
}
