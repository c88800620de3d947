/*
 * Carries the outcome of sending a gift: a result code, plus an optional response, gift product
 * and target user IDs. isPromptEmpty checks whether the response carries any prompt.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

data class LiveSendGiftResult(
        var result: Int,
        var responseData: LZLiveBusinessPtlbuf.ResponseLiveGiveGift? = null,
        var product: LiveGiftProduct?=null,
        var targetUserIds: List<Long>? = null
) {
        fun isPromptEmpty(): Boolean {

                // A missing response, prompt or byte field counts as empty, so a null responseData
                // yields true.
                return responseData?.prompt?.actionBytes?.isEmpty() ?: true &&
                        responseData?.prompt?.msgBytes?.isEmpty() ?: true
        }
}
