package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * 礼物收集之礼物展示
 *
 * groupId 组id
 * giftId 礼物id
 * onShow 是否显示
 */
data class LiveGiftCollectionShow(val groupId: Long, val giftId: Long, val onShow: Boolean = false)
