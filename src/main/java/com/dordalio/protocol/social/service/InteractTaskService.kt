/*
 * Declares the interact-task info call in two forms: a suspending one returning the response, and
 * one that delivers it to a MethodCallback and returns a Future for the pending request.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestGetInteractTaskInfo
import com.dordalio.protocol.social.response.ResponseGetInteractTaskInfo

public interface InteractTaskService {
    public suspend fun getInteractTaskInfo(request: RequestGetInteractTaskInfo): ITResponse<ResponseGetInteractTaskInfo>

    public fun getInteractTaskInfo(request: RequestGetInteractTaskInfo,
            callback: MethodCallback<ITResponse<ResponseGetInteractTaskInfo>>): Future
}
