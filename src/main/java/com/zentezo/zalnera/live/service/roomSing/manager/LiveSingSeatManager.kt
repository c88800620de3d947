/*
 * Maps a seat index or a current chorus singer count to a chorus seat style.
 */
package com.zentezo.zalnera.live.service.roomSing.manager

import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle

object LiveSingSeatManager {

    /**
     * 按座位下标给对应样式
     * @param index 0~3上方 4~下方
     */
    fun styleForIndex(index: Int): SeatStyle {
        // Indexes 0 to 3 get the top style and 4 or above get the bottom style; negative indexes
        // also fall to top.
        return if (index < 4) SeatStyle.CHORUS_TOP_AT_LEAST_4 else SeatStyle.CHORUS_BOTTOM
    }

    /**
     * 按当前合唱人数给对应样式
     */
    fun styleForSingerCount(singerCount: Int): SeatStyle {
        // Three singers or fewer, zero included, get the at-most-3 top style.
        return if (singerCount >= 4) SeatStyle.CHORUS_TOP_AT_LEAST_4 else SeatStyle.CHORUS_TOP_AT_MOST_3
    }

}
