/*
 * Immutable outcome of a settled session, giving the winning side, two highlighted users and a
 * seconds count; defaults give a draw with empty users.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSettleWinnerSide

data class DolphinRoundSettleResult(
    val winnerSide: DolphinRoundSettleWinnerSide = DolphinRoundSettleWinnerSide.DRAW,
    val mvpUser: DolphinRoundUser = DolphinRoundUser(),
    val popularityKingUser: DolphinRoundUser = DolphinRoundUser(),
    val showRemainingSeconds: Int = 0
)
