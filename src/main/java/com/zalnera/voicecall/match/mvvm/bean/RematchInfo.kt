/*
 * Mutable match-entry settings; by default hidden, with zero price and bizId.
 */
package com.zalnera.voicecall.match.mvvm.bean

data class RematchInfo(
    // 是否展示匹配入口
    var showMatchEnter: Boolean = false,
    // 匹配价格
    var matchPrice: Int = 0,
    // 匹配bizId
    var matchBizId: Long = 0
)
