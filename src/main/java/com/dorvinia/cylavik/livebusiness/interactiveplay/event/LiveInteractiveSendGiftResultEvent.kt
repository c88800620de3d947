package com.dorvinia.cylavik.livebusiness.interactiveplay.event

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 * 发送礼物结果事件
 */
class LiveInteractiveSendGiftResultEvent(
        private val data: LZLiveBusinessPtlbuf.ResponseLiveGiveGift?,
)
