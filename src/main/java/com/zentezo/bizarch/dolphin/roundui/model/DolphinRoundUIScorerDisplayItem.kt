/*
 * Holds one scorer seat for display; only status and score lack defaults and must be passed.
 */
package com.zentezo.bizarch.dolphin.roundui.model

import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIScorerSeatStatus

data class DolphinRoundUIScorerDisplayItem(
    val seatIndex: Int = 0,
    val user: DolphinRoundUIUser? = null,
    val status: DolphinRoundUIScorerSeatStatus,
    val score: Int,
    val scoreDesc: String? = null,
)
