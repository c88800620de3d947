package com.zentezo.zalnera.live.service.roomInteractivePlay.event

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 * <p> 礼物发送结果回调 </p>
 */
class LiveInteractiveSendGiftResultEvent(private val data: LZLiveBusinessPtlbuf.ResponseLiveGiveGift?)
