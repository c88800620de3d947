/*
 * Holds one scorer seat's index, occupancy status, seated user and score; status and score change
 * in place.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerSeatStatus

data class DolphinRoundScorerSeat(
    val seatIndex: Int = 0,
    var status: DolphinRoundScorerSeatStatus = DolphinRoundScorerSeatStatus.EMPTY,
    val user: DolphinRoundUser = DolphinRoundUser(),
    var score: Int = 0

)
