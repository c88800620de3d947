/*
 * Holds one scorer seat's data; the seat view reads only avatarURL, treating null or blank as an
 * empty seat.
 */
package com.zentezo.bizarch.dolphin.roundui.scorerseats

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel

data class DolphinRoundScorerSeatItemViewModel(
    val userID: Long = 0L,
    val nickname: String = "",
    val avatarURL: String?,
    val seatIndex: Int = -1,
    val isOccupied: Boolean = false,
) : IDolphinViewModel
