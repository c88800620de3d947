/*
 * Names four Int states for a vote player: none, leading, win and lose. The lint annotation limits
 * annotated values to these four.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [
    LiveVotePlayerState.NONE,
    LiveVotePlayerState.LEADING,
    LiveVotePlayerState.WIN,
    LiveVotePlayerState.LOSE
])
annotation class LiveVotePlayerState {
    companion object {
        const val NONE = 0
        const val LEADING = 1
        const val WIN = 2
        const val LOSE = 3
    }
}
