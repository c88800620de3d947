/*
 * Declares the live-matching call, which takes no request object, in a callback form that returns
 * a cancellable Future and a suspend form that returns the response.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseMatchLive

interface GoldBeastService {

    /**
     * 匹配直播
     */
    fun matchLive(
        callback: MethodCallback<ITResponse<ResponseMatchLive>?>
    ): Future

    /**
     * 匹配直播
     */
    suspend fun matchLive(): ITResponse<ResponseMatchLive>?
}
