/*
 * A source-retained IntDef whose two constants tag record-change notifications, so that lint
 * accepts only these values for annotated Int parameters.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import androidx.annotation.IntDef

/**
 * 点歌台操作记录的消息通知类型
 */
@IntDef(LiveSingOperationRecordType.OPERATION_DELETE, LiveSingOperationRecordType.OPERATION_CLEAR_ALL)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveSingOperationRecordType {
    companion object {
        // 删除操作记录
        const val OPERATION_DELETE = 1

        // 清除所有记录
        const val OPERATION_CLEAR_ALL = 2
    }
}
