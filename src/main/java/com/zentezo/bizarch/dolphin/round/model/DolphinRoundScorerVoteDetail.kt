/*
 * Immutable record of one scorer's vote: who voted and from which seat, the score with its level
 * and description, its status, and time.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundScorerVoteStatus

data class DolphinRoundScorerVoteDetail(
    val scorerUserID: Long = 0L,
    val scorerNickname: String = "",
    val scorerAvatarURL: String = "",
    val seatIndex: Int = 0,
    val score: Int = 0,
    val scoreLevel: String = "",
    val scoreDesc: String = "",
    val scoreStatus: DolphinRoundScorerVoteStatus = DolphinRoundScorerVoteStatus.UNKNOWN, //打分
    val voteTime: Long = 0L

)
