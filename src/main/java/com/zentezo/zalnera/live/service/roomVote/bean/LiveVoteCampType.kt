/*
 * Lists the two camp kinds a vote can use, regular and custom, as Int values checked by a
 * source-only lint annotation.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(LiveVoteCampType.CAMP_TYPE_REGULAR,
    LiveVoteCampType.CAMP_TYPE_CUSTOM)
annotation class LiveVoteCampType {
    companion object {
        // 常规阵营
        const val CAMP_TYPE_REGULAR = 1

        // 自定义阵营
        const val CAMP_TYPE_CUSTOM = 2
    }
}
