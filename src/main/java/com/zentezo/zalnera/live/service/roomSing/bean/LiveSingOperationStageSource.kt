/*
 * A source-retained IntDef listing three origins for an operation bubble. Lint flags other Int
 * values, but they still compile because the annotation is not kept at runtime.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import androidx.annotation.IntDef

/**
 * 操作气泡的来源
 */
@IntDef(LiveSingOperationStageSource.FROM_SEAT, LiveSingOperationStageSource.FROM_SING_RECORD, LiveSingOperationStageSource.FROM_SING_STAGE)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveSingOperationStageSource {
    companion object {
        // 麦位
        const val FROM_SEAT = 1
        // 点歌记录
        const val FROM_SING_RECORD = 2
        // 当前演出
        const val FROM_SING_STAGE = 3
    }
}
