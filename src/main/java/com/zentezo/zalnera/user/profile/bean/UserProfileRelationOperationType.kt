/*
 * IntDef annotation that limits relation panel button codes to 1, 2 or 3; SOURCE retention means
 * it only guides lint and is dropped at compile time.
 */
package com.zentezo.zalnera.user.profile.bean

import androidx.annotation.IntDef

/**
 * @Description 用户在他人主页摘要页的关系面板点击操作按钮的数据类型
 */
@IntDef(
        UserProfileRelationOperationType.RELATION_PARCEL,// 礼包
        UserProfileRelationOperationType.RELATION_RECOVER,// 回收
        UserProfileRelationOperationType.RELATION_RULE// 规则
)
@Retention(AnnotationRetention.SOURCE)
annotation class UserProfileRelationOperationType {
    companion object {

        //礼包
        const val RELATION_PARCEL = 1

        // 回收
        const val RELATION_RECOVER = 2

        // 规则
        const val RELATION_RULE = 3
    }
}
