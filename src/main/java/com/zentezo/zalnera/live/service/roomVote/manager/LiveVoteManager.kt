/*
 * Holds the current vote's id, status and phase end times as shared global state.
 * LiveVoteViewModel writes these fields and resets them all to zero when it is cleared.
 */
package com.zentezo.zalnera.live.service.roomVote.manager

import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteStatus

object LiveVoteManager {

    /**
     * 判断该投票是否正在进行中
     */
    val isInProgress: Boolean
        get() = status in (LiveVoteStatus.CHOOSING_CAMP..LiveVoteStatus.PUNISHING)

    var voteId: Long = 0

    @JvmStatic
    var status: Int = LiveVoteStatus.UNKNOWN
    var startTime: Long = 0
    var endTime: Long = 0
    var statusTime: Long = 0
}
