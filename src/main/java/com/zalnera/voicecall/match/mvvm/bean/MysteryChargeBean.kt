package com.zalnera.voicecall.match.mvvm.bean

// 神秘首充需要的信息
data class MysteryChargeBean(
    // 是否需要首冲dialog弹窗
    val isPush: Boolean = false,
    // 首充金额
    val firstChargePrice: Int = 0,
    // 首充图片url
    val firstChargeImgUrl: String? = null,
)
