package com.zentezo.zalnera.user.profile.bean

/**
 * 礼物卡背景配置
 *
 * @property bgLevel            背景等级
 * @property bgUrl              卡背景图
 * @property giftAmountBgUrl    礼物数量背景图
 * @property giftAmountTextColor 礼物数量字体颜色
 */
data class UserProfileHonorGiftBgConfig(
    val bgLevel: Int = 0,
    val bgUrl: String? = null,
    val giftAmountBgUrl: String? = null,
    val giftAmountTextColor: String? = null,
)
