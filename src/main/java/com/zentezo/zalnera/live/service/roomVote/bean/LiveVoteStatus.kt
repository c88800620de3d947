/*
 * Orders the vote phases as Ints from unknown to end. LiveVoteManager treats 1 through 3 as in
 * progress, and LiveVoteViewModel branches on the same values.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [
    LiveVoteStatus.UNKNOWN,
    LiveVoteStatus.CHOOSING_CAMP,
    LiveVoteStatus.VOTING,
    LiveVoteStatus.PUNISHING,
    LiveVoteStatus.END])
annotation class LiveVoteStatus {
    companion object {
        const val UNKNOWN = 0
        const val CHOOSING_CAMP = 1
        const val VOTING = 2
        const val PUNISHING = 3
        const val END = 4
    }
}
