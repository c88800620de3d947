/*
 * Declares callback-based fetches for a live room's comment area: the emotion list and the
 * bubble-effect guidance, each keyed by a performance ID string.
 */
package com.zentezo.zalnera.live.service.roomChat.network.contract

import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 * Neither method returns a value, so results reach the caller only through the supplied callback.
 */
interface ILiveCommentNetworkService {
    /**
     * 获取表情
     * @param performanceId 演出ID
     */
    fun fetchEmotionList(performanceId: String, callback: (EmotionResponse) -> Unit)

    /**
     * 直播间- 公屏消息未读引导/发言板动效
     */
    fun fetchLiveCommentBubbleEffect(
        performanceId: String,
        callback: (LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects) -> Unit
    )
}
