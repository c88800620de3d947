/*
 * Limits Int values to four follow-relation operation codes, 1 through 4, for lint checks only,
 * since SOURCE retention keeps the annotation out of bytecode.
 */
package com.dorvinia.cylavik.common.base.models

import androidx.annotation.IntDef

//关注、取关操作类型
@IntDef(FollowOperationType.FOLLOW, FollowOperationType.CANCEL_FOLLOW, FollowOperationType.REMOVE_FANS, FollowOperationType.CANCEL_FOLLOW_REMOVE_FANS)
@Retention(AnnotationRetention.SOURCE)
annotation class FollowOperationType {
    companion object {
        const val FOLLOW = 1 //关注
        const val CANCEL_FOLLOW = 2 //取消关注
        const val REMOVE_FANS = 3 //移除粉丝
        const val CANCEL_FOLLOW_REMOVE_FANS = 4 //取消关注并移除粉丝
    }
}
