/*
 * Marks a vote as single or camp based. LiveVoteViewModel reads camps when voteType is 2 and
 * anchors for any other value.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(LiveVoteType.VOTE_TYPE_UNKNOWN, LiveVoteType.VOTE_TYPE_SINGLE, LiveVoteType.VOTE_TYPE_CAMP)
annotation class LiveVoteType {
    companion object {

        const val VOTE_TYPE_UNKNOWN = 0

        // 单一投票
        const val VOTE_TYPE_SINGLE = 1

        // 阵营投票
        const val VOTE_TYPE_CAMP = 2
    }
}
