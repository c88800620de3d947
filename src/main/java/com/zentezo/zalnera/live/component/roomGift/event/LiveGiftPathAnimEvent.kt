package com.zentezo.zalnera.live.component.roomGift.event

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

/**
 * 礼物绘制路径
 */
class LiveGiftPathAnimEvent(val effect: LiveGiftEffect, val onAnimEnd: () -> Unit)
