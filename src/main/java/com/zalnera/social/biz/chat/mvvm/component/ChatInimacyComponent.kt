/*
 * Declares one repository method that suspends, takes no arguments and returns an ITResponse
 * wrapping ResponseGrowRelationRankList.
 */
package com.zalnera.social.biz.chat.mvvm.component

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGrowRelationRankList

interface ChatInimacyComponent {

    interface  IChatInimacyRespository{
        suspend fun requestPPTimeLimitLoveCard(): ITResponse<ResponseGrowRelationRankList>
    }
}
