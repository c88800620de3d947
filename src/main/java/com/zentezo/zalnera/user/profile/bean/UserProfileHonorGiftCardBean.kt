package com.zentezo.zalnera.user.profile.bean

/**
 * 单个礼物荣耀卡片
 *
 * @property giftIcon           礼物图标
 * @property giftName           礼物名称
 * @property giftCoin           礼物价值
 * @property amount             数量
 * @property namedUserPortrait  冠名用户头像
 * @property bgLevel            背景等级
 */
data class UserProfileHonorGiftCardBean(
    val giftIcon: String? = null,
    val giftName: String? = null,
    val giftCoin: Long = 0L,
    val amount: Int = 0,
    val namedUserPortrait: String? = null,
    val bgLevel: Int = 0,
)
