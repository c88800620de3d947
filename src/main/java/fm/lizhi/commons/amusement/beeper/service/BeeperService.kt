/*
 * Declares a remote service with two calls, an operation and a poll, each offered in two forms:
 * one takes a callback and returns a Future that can cancel the request, and one suspends until an
 * ITResponse arrives.
 */
package fm.lizhi.commons.amusement.beeper.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.commons.amusement.beeper.request.BeeLinkingOperationRequest
import fm.lizhi.commons.amusement.beeper.request.BeeLinkingPollingRequest
import fm.lizhi.commons.amusement.beeper.response.BeeLinkingOperationResponse
import fm.lizhi.commons.amusement.beeper.response.BeeLinkingPollingResponse

/**
 * Each call has a callback form and a suspend form with the same request and response types, so
 * callers pick whichever style suits them.
 */
interface BeeperService {
    /**
     * 用户操作
     */
    fun beeLinkingOperation(request: BeeLinkingOperationRequest, callback: MethodCallback<ITResponse<BeeLinkingOperationResponse>>): Future

    /**
     * 用户操作
     */
    suspend fun beeLinkingOperation(request: BeeLinkingOperationRequest): ITResponse<BeeLinkingOperationResponse>

    /**
     * 轮询
     */
    fun beeLinkingPolling(request: BeeLinkingPollingRequest, callback: MethodCallback<ITResponse<BeeLinkingPollingResponse>>): Future

    /**
     * 轮询
     */
    suspend fun beeLinkingPolling(request: BeeLinkingPollingRequest): ITResponse<BeeLinkingPollingResponse>
}
