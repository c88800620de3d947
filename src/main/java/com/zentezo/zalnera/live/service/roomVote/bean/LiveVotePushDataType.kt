/*
 * Defines the Int kinds of vote push data. LiveVoteViewModel restarts polling when a pushed tool
 * info has type 1, the UPDATE value.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [
    LiveVotePushDataType.UNKNOWN,
    LiveVotePushDataType.UPDATE,
    LiveVotePushDataType.MVP,
    LiveVotePushDataType.TOAST])
annotation class LiveVotePushDataType {
    companion object {
        const val UNKNOWN = 0
        const val UPDATE = 1
        const val MVP = 2
        const val TOAST = 3
    }
}
