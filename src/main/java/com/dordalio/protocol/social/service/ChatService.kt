/*
 * Declares the chat dynamic-emotion call in two forms: a suspending one that returns the response
 * directly, and one that delivers it to a MethodCallback and returns a Future for the pending
 * request.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestGetChatDynamicEmotion
import com.dordalio.protocol.social.response.ResponseGetChatDynamicEmotion

public interface ChatService {
    public suspend fun getChatDynamicEmotion(request: RequestGetChatDynamicEmotion): ITResponse<ResponseGetChatDynamicEmotion>

    public fun getChatDynamicEmotion(request: RequestGetChatDynamicEmotion,
            callback: MethodCallback<ITResponse<ResponseGetChatDynamicEmotion>>): Future
}
