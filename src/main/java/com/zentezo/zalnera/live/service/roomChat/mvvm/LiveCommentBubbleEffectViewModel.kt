/*
 * Requests the comment bubble effects for one performance through the repository and passes the
 * built protobuf response to the caller's callback.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm

import com.zentezo.zalnera.live.service.roomChat.mvvm.repository.LiveCommentBubbleEffectRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 *
 * **描述**: 评论气泡装饰接口
 */
class LiveCommentBubbleEffectViewModel : BaseV2ViewModel() {
    private val repository by lazy { LiveCommentBubbleEffectRepository() }

    fun fetchLiveCommentBubbleEffect(
            performanceId: String,
            callback: (LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects) -> Unit
    ) {
        // The callback runs only on success with a non-null builder; a null result is dropped
        // without calling back.
        fetch(repository.fetchCommentBubbleEffects(performanceId), success = {
            val response = it?.build() ?: return@fetch
            callback.invoke(response)
        })
    }
}
