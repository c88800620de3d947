/*
 * Holds nullable text for a new-user price offer; isShow defaults to false.
 */
package com.zalnera.voicecall.match.mvvm.bean

data class LimiteLikeNewUser(
    val titile: String?,
    // 原价
    val originalPrice: String?,
    // 新人价
    val freshUserPrice: String?,
    // 活动时间
    val activityTime: String?,
    // 是否展示
    val isShow: Boolean? = false
)
