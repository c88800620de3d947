/*
 * Converts a time-limited love card list response into a bean holding one LimiteLikeCallBean per
 * card, copying every card field across one by one. The public copyLimitedLikeCallData maps the
 * response's list through the private per-card copier, and each conversion is bracketed by a
 * MethodTracer.i/o pair.
 */
package com.zalnera.voicecall.match.model.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.TimeLimitLoveCardInfo
import com.dordalio.protocol.social.response.ResponseGetPPTimeLimitLoveCardList

/**
 * 限时心动音弹卡数据model
 */

class LimiteLikeCallResultBean(val heartBoxCards: List<LimiteLikeCallBean>) {
    companion object {
        private fun copyLimitedLikeCallCardData(data: TimeLimitLoveCardInfo): LimiteLikeCallBean {
            MethodTracer.i(30087)
            // Fields are passed by position, so their order has to match the LimiteLikeCallBean
            // constructor exactly.
            val result = LimiteLikeCallBean(data.cardId, data.voiceId, data.voiceType, data.voiceImgUrl, data.voiceUrl, data.voiceName, data.duration, data.voiceImgUrlType, data.voiceVideoImgUrl, data.cardLabel)
            MethodTracer.o(30087)
            return result
        }


        fun copyLimitedLikeCallData(data: ResponseGetPPTimeLimitLoveCardList): LimiteLikeCallResultBean {
            MethodTracer.i(30086)
            val result = LimiteLikeCallResultBean(
                    data.cardList?.map {
                        copyLimitedLikeCallCardData(it)


                    } ?: emptyList()
            )
            MethodTracer.o(30086)
            return result
        }
    }
}
