/*
 * Declares the shop-goods calls, confirming acceptance of goods and querying a record's status,
 * each in two forms: a suspend function returning the ITResponse directly, and a callback function
 * returning a Future.
 */
package com.dordalio.protocol.assets.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.RequestConfirmAccept
import com.dordalio.protocol.assets.request.RequestQueryRecordStatus
import com.dordalio.protocol.assets.response.ResponseAcceptGoods
import com.dordalio.protocol.assets.response.ResponseQueryRecordStatus

interface ShopGoodsService {
    suspend fun confirmAcceptGoods(request: RequestConfirmAccept): ITResponse<ResponseAcceptGoods>

    /**
     * The two overloads share a name and differ only in the callback parameter and the suspend
     * modifier.
     */
    fun confirmAcceptGoods(
        request: RequestConfirmAccept, callback: MethodCallback<ITResponse<ResponseAcceptGoods>>
    ): Future

    suspend fun queryRecordStatus(request: RequestQueryRecordStatus): ITResponse<ResponseQueryRecordStatus>

    fun queryRecordStatus(
        request: RequestQueryRecordStatus,
        callback: MethodCallback<ITResponse<ResponseQueryRecordStatus>>
    ): Future
}
