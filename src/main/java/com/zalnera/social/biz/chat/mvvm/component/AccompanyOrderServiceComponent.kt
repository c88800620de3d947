/*
 * Declares the accompany-order contract: IRepository suspends and returns the ITResponse, while
 * IModel's method returns nothing, so its result must reach callers some other way.
 */
package com.zalnera.social.biz.chat.mvvm.component

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetAccompanyOrder

interface AccompanyOrderServiceComponent {
    interface IRepository {
        suspend fun getAccompanyOrder(targetId: Long): ITResponse<ResponseGetAccompanyOrder>
    }

    interface IModel {
        fun getAccompanyOrder(targetId: Long)
    }
}
