/*
 * Mutable state of one round session; defaults describe a pending 12-round session at round 0
 * whose settleResult stays null until assigned.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus

data class DolphinRoundSessionModel(
    var sessionID: Long = 0L,
    var bizID: String = "",
    var status: DolphinRoundSessionStatus = DolphinRoundSessionStatus.PENDING,
    var initiatorUserID: Long = 0L,
    var totalRounds: Int = 12,
    var currentRoundNum: Int = 0,
    var songListSize: Int = 0,
    var settleResult: DolphinRoundSettleResult? = null


)
