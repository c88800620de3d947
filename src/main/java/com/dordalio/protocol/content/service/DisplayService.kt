/*
 * Declares three operations, each as a callback overload that returns a Future and a suspend
 * overload that returns the ITResponse, with both forms of an operation taking the same request
 * class.
 */
package com.dordalio.protocol.content.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.content.request.RequestGetBannerList
import com.dordalio.protocol.content.request.RequestGetOneRandomAnchorQualify
import com.dordalio.protocol.content.request.RequestHomePendantEntranceList
import com.dordalio.protocol.content.response.ResponseGetBannerList
import com.dordalio.protocol.content.response.ResponseGetOneRandomAnchorQual
import com.dordalio.protocol.content.response.ResponseHomePendantEntranceList

interface DisplayService {
    fun getBannerList(request: RequestGetBannerList, callback: MethodCallback<ITResponse<ResponseGetBannerList>>): Future

    suspend fun getBannerList(request: RequestGetBannerList): ITResponse<ResponseGetBannerList>

    /**
     * The response class here is ResponseGetOneRandomAnchorQual, which is not the request's name
     * with Request changed to Response, so both overloads must name that exact type for callers
     * and implementations to match.
     */
    fun getOneRandomAnchorQualify(request: RequestGetOneRandomAnchorQualify, callback: MethodCallback<ITResponse<ResponseGetOneRandomAnchorQual>>): Future

    suspend fun getOneRandomAnchorQualify(request: RequestGetOneRandomAnchorQualify): ITResponse<ResponseGetOneRandomAnchorQual>

    fun homePendantEntranceList(request: RequestHomePendantEntranceList, callback: MethodCallback<ITResponse<ResponseHomePendantEntranceList>>): Future

    /**
     * Suspend overloads can only be called from a coroutine or another suspend function, so other
     * callers use the callback form.
     */
    suspend fun homePendantEntranceList(request: RequestHomePendantEntranceList): ITResponse<ResponseHomePendantEntranceList>
}
