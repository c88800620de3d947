/*
 * A source-retained annotation whose companion constants give order status codes 0 to 4: unknown,
 * pending, agreed, rejected and expired.
 */
package com.zalnera.social.models.bean

/**
 * 用户订单状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserRelationOrderStatusType {
    companion object {
        const val UNKNOWN = 0 // 未知

        const val TO_BE_AGREED = 1 //待同意

        const val AGREED = 2 // 已同意

        const val REJECTED = 3 //已拒绝

        const val OUT_OF_TIME = 4 //已过期
    }
}
