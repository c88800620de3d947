/*
 * Source-only marker for user-relation values that can be placed on classes and types; no constant
 * takes the value 2.
 */
package com.zalnera.common.bean

import kotlin.annotation.AnnotationTarget

// 用户关系 -1 未知 0 未关注  1 已关注  3互相关注
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class FollowState {

    companion object {

        const val USER_RELATION_UNKNOWN = -1

        const val USER_RELATION_UNFOLLOW = 0

        const val USER_RELATION_FOLLOW = 1

        const val USER_RELATION_BOTH_FOLLOW = 3

    }
}
