package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestScreenCastingPolling
import com.dordalio.protocol.activity.response.ResponseScreenCastingPolling

/**
 * 投屏
 */
interface ScreenCastingService {
    /**
     * 投屏轮询
     */
    fun screenCastingPolling(
        request: RequestScreenCastingPolling,
        callback: MethodCallback<ITResponse<ResponseScreenCastingPolling>?>
    ): Future

    /**
     * 投屏轮询
     */
    suspend fun screenCastingPolling(request: RequestScreenCastingPolling): ITResponse<ResponseScreenCastingPolling>?
}
