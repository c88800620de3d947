/*
 * Mutable play state of one list item; playStatus holds one of the three PLAY_STATUS constants
 * below. Because progress has a default and playStatus does not, callers must name playStatus or
 * pass all four values.
 */
package com.zalnera.common.bean

data class ItemMediaPlayInfo(
    var playPosition: Int,
    var lastPlayPosition: Int,
    var progress: Int = 0,
    var playStatus: Int,
) {
    companion object {
        const val PLAY_STATUS_START: Int = 1

        const val PLAY_STATUS_PROGRESS: Int = 2

        const val PLAY_STATUS_END: Int = 3

    }
}
