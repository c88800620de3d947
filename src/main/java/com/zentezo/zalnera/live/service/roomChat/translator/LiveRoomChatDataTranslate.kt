/*
 * Converts a possibly null protobuf emotions response into an EmotionResponse. Each scalar is
 * copied only when the message reports it as set, so any unset field keeps the default that
 * EmotionResponse gives it.
 */
package com.zentezo.zalnera.live.service.roomChat.translator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

object LiveRoomChatDataTranslate {

    fun translate(data: LZLiveBusinessPtlbuf.ResponseLiveEmotions?): EmotionResponse {
        MethodTracer.i(12964)
        val response = EmotionResponse()
        // A null input skips this whole block, so the caller gets a fresh default EmotionResponse
        // rather than null.
        data?.let {
            if (it.hasRcode()) {
                response.rcode = it.rcode
            }
            if (it.hasPerformanceId()) {
                response.performanceId = it.performanceId
            }
            // The request interval is stored in the response's status field.
            if (it.hasRequestInterval()) {
                response.status = it.requestInterval
            }
            // When the count is zero, emotions keeps its default value instead of becoming an
            // empty list.
            if (it.emotionsCount > 0) {
                val emotions = ArrayList<LiveEmotion>(it.emotionsList.size)
                it.emotionsList.forEach { item ->
                    LiveEmotion.from(item)?.let { emotions.add(it) }
                }
                response.emotions = emotions
            }
        }
        MethodTracer.o(12964)
        return response
    }
}
