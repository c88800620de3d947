/*
 * A lint-checked, source-only IntDef that limits Int stage actions to the on-stage and off-stage
 * constants.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import androidx.annotation.IntDef

/**
 * 点歌台麦位操作类型
 */
@IntDef(LiveSingOperationType.ON_STAGE, LiveSingOperationType.OFF_STAGE)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveSingOperationType {
    companion object {
        // 上台
        const val ON_STAGE = 1
        // 下台
        const val OFF_STAGE = 2
    }
}
