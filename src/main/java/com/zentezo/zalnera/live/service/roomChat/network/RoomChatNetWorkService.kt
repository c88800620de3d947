/*
 * Fetches live comment bubble effects and emotion lists by delegating to view models that are
 * created on first use. Bubble effects go straight from the view model to the caller's callback as
 * the protobuf response. Emotions arrive as view model data and are converted by
 * LiveRoomChatDataTranslate into an EmotionResponse before the callback runs.
 */
package com.zentezo.zalnera.live.service.roomChat.network

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.mvvm.LiveCommentBubbleEffectViewModel
import com.zentezo.zalnera.live.service.roomChat.mvvm.viewmodel.LiveEmotionViewModel
import com.zentezo.zalnera.live.service.roomChat.network.contract.ILiveCommentNetworkService
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse
import com.zentezo.zalnera.live.service.roomChat.translator.LiveRoomChatDataTranslate
import com.zalnera.component.base.BaseNetworkService

class RoomChatNetWorkService : BaseNetworkService(), ILiveCommentNetworkService {
    /**
     * Each view model is created on first use and reused by later calls on this instance.
     */
    private val commentBubbleEffectViewModel by lazy { LiveCommentBubbleEffectViewModel() }

    private val liveEmotionViewModel by lazy { LiveEmotionViewModel() }

    override fun fetchLiveCommentBubbleEffect(performanceId: String, callback: (response: LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects) -> Unit) {
        MethodTracer.i(12903)
        commentBubbleEffectViewModel.fetchLiveCommentBubbleEffect(performanceId, callback)
        MethodTracer.o(12903)
    }

    override fun fetchEmotionList(performanceId: String, callback: (response: EmotionResponse) -> Unit) {
        MethodTracer.i(12904)
        // 这里需要将数据转为服务类数据 传递出去
        liveEmotionViewModel.getLiveEmotions(performanceId) { liveEmotions ->
            callback.invoke(LiveRoomChatDataTranslate.translate(liveEmotions))
        }
        MethodTracer.o(12904)
    }

}
