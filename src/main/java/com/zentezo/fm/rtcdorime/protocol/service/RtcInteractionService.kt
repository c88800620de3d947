/*
 * Declares one RTC config request in two forms: a suspending call that returns the ITResponse
 * directly, and a callback form that returns a Future.
 */
package com.zentezo.fm.rtcdorime.protocol.service

import com.zentezo.fm.rtcdorime.protocol.request.RequestGetRtcConfig
import com.zentezo.fm.rtcdorime.protocol.response.ResponseGetRtcConfig
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

interface RtcInteractionService {
    suspend fun getRtcConfig(request: RequestGetRtcConfig): ITResponse<ResponseGetRtcConfig>

    fun getRtcConfig(request: RequestGetRtcConfig, callback: MethodCallback<ITResponse<ResponseGetRtcConfig>>): Future
}
