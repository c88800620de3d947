package com.zentezo.zalnera.live.component.roomSeat.event

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

/**
 * 用户卡片关闭
 */
class LiveUserCardCloseEvent(val targetUserId: Long, val product: LiveGiftProduct?, val liveId : Long)
