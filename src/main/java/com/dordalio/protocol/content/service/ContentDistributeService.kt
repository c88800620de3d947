/*
 * Declares three remote operations, each with two overloads that take the same request class: one
 * takes a MethodCallback for the ITResponse and returns a Future, and the other suspends and
 * returns the ITResponse. An implementer must supply both forms, so a new operation needs both
 * signatures.
 */
package com.dordalio.protocol.content.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.content.request.RequestOperateTopicTrend
import com.dordalio.protocol.content.request.RequestRecTopicTrend
import com.dordalio.protocol.content.request.RequestTabContentSearch
import com.dordalio.protocol.content.response.ResponseOperateTopicTrend
import com.dordalio.protocol.content.response.ResponseRecTopicTrend
import com.dordalio.protocol.content.response.ResponseTabContentSearch

interface ContentDistributeService {
    /**
     * Kotlin picks this overload when a callback argument is passed, and the suspend overload when
     * only the request is given.
     */
    fun operateTopicTrend(request: RequestOperateTopicTrend, callback: MethodCallback<ITResponse<ResponseOperateTopicTrend>>): Future

    suspend fun operateTopicTrend(request: RequestOperateTopicTrend): ITResponse<ResponseOperateTopicTrend>

    fun recTopicTrend(request: RequestRecTopicTrend, callback: MethodCallback<ITResponse<ResponseRecTopicTrend>>): Future

    suspend fun recTopicTrend(request: RequestRecTopicTrend): ITResponse<ResponseRecTopicTrend>

    fun tabContentSearch(request: RequestTabContentSearch, callback: MethodCallback<ITResponse<ResponseTabContentSearch>>): Future

    suspend fun tabContentSearch(request: RequestTabContentSearch): ITResponse<ResponseTabContentSearch>
}
