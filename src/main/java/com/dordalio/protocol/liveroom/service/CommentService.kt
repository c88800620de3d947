/*
 * Declares one comment-list fetch in two forms that take the same request. One form suspends until
 * the wrapped response arrives. The other takes a callback and returns a Future that tracks the
 * pending call.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.request.RequestGetComments
import com.dordalio.protocol.liveroom.response.ResponseGetComments

interface CommentService {

    suspend fun getComments(request: RequestGetComments): ITResponse<ResponseGetComments>

    fun getComments(request: RequestGetComments, callback: MethodCallback<ITResponse<ResponseGetComments>>): Future
    
}
