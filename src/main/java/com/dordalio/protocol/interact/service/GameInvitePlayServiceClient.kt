/*
 * Provides one client object for six remote calls of GameInvitePlayService, and each call comes in
 * two forms. The callback form packs the request, names the remote method by a fixed path string,
 * and passes both to the inherited enqueue, which returns a cancellable Future. The suspend form
 * calls its callback twin and resumes the coroutine once, with either the server response or a
 * locally built error response. If the coroutine is cancelled, it cancels the Future. Activity
 * clients are shared per context through the companion's getInstance, while fragment clients are
 * built anew on each call.
 */
package com.dordalio.protocol.interact.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 游戏邀玩客户端
 */
class GameInvitePlayServiceClient constructor(
    fragmentManager: FragmentManager? = null
) : ITClient(fragmentManager), GameInvitePlayService {
    companion object {
        /**
         * Returns the client stored under this activity, creating it on first use. The
         * supportFragmentManager passed at that first call is the one the client keeps, and later
         * calls with the same activity return the same object without touching the manager again.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GameInvitePlayServiceClient {
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): GameInvitePlayServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameInvitePlayServiceClient(fragment.childFragmentManager)
        }

        /**
         * Creates at most one client per context key. The outer null check lets the common path
         * skip the lock. The inner check, run under the class lock, stops two threads that both
         * saw null from each storing their own client.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): GameInvitePlayServiceClient {
            if (clientMap[context] == null) {
                synchronized(GameInvitePlayServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameInvitePlayServiceClient(fragmentManager)
                    }
                }
            }
            // Reads the map again instead of keeping the newly created value, so the caller gets
            // whatever is stored for this key at this moment.
            return clientMap[context] as GameInvitePlayServiceClient
        }
    }

    
    /**
     * Callback form of invitePlayUsers. The returned Future is the handle the suspend form
     * cancels. Results and failures arrive only through the callback's onSuccess and onError.
     */
    override fun invitePlayUsers(
        request: com.dordalio.protocol.interact.request.RequestInvitePlayUsers, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers>> 
    ): Future {
        // The request is the only entry in the params map, under the key "request". All six calls
        // in this client use that same key.
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseInvitePlayUsers>. Without it, Gson would see a raw ITResponse and
        // parse the payload without knowing its element type.
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers>>(){}.type
        // The path is the interface's full name and the method name joined by a slash. It must
        // match the remote method exactly, because nothing checks the string at compile time.
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/invitePlayUsers", params, type), callback)
    }
    
    /**
     * A failed call does not throw here. It returns an ITResponse whose code and msg describe the
     * failure, so callers must inspect code rather than rely on catching. Only cancellation ends
     * the call with an exception.
     */
    override suspend fun invitePlayUsers(
        request: com.dordalio.protocol.interact.request.RequestInvitePlayUsers
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers> {
        // The block starts the call and returns at once, and the coroutine stays suspended until
        // one of the callbacks resumes it.
        return suspendCancellableCoroutine { continuation ->
            val future = invitePlayUsers(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers>) {
                    // Skips the resume when the coroutine is already cancelled or completed.
                    // Resuming a completed continuation a second time would throw
                    // IllegalStateException.
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayUsers>()
                    // Maps the failure to a code. An ITException keeps its own code, while any
                    // other exception, such as an IOException from the network, becomes code -1
                    // with that exception's message in msg.
                    error.code = if (e is ITException) e.code else -1
                    error.msg = e.message
                    if (continuation.isActive) {
                        // The error is delivered through Result.success, so the awaiting caller
                        // receives it as an ordinary return value.
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            // Registered after enqueue has returned the Future, so cancelling the coroutine
            // cancels the request in flight. A late callback is then dropped by the isActive
            // checks above.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Callback form of invitePlayOperation. It follows the same steps as invitePlayUsers, with its
     * own request and response types and its own method path.
     */
    override fun invitePlayOperation(
        request: com.dordalio.protocol.interact.request.RequestInvitePlayOperation, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation>> 
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The TypeToken must name ResponseInvitePlayOperation. If it named another response class,
        // the JSON would be parsed into the wrong shape without any compile error.
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/invitePlayOperation", params, type), callback)
    }
    
    /**
     * Suspend form of invitePlayOperation. Failures come back as an ITResponse with code and msg
     * set, never as a thrown exception.
     */
    override suspend fun invitePlayOperation(
        request: com.dordalio.protocol.interact.request.RequestInvitePlayOperation
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation> {
        return suspendCancellableCoroutine { continuation ->
            val future = invitePlayOperation(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation>) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseInvitePlayOperation>()
                    // Same mapping as the other calls: the ITException code when there is one,
                    // otherwise -1.
                    error.code = if (e is ITException) e.code else -1
                    error.msg = e.message
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            // Cancelling the coroutine cancels this call's Future.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Callback form of batchGetInvitePlayUsers, built the same way as the other calls and posted
     * to its own method path.
     */
    override fun batchGetInvitePlayUsers(
        request: com.dordalio.protocol.interact.request.RequestBatchGetInvitePlayUsers, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers>> 
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/batchGetInvitePlayUsers", params, type), callback)
    }
    
    /**
     * Suspend form of batchGetInvitePlayUsers. It resumes once with the server response or with a
     * local error response.
     */
    override suspend fun batchGetInvitePlayUsers(
        request: com.dordalio.protocol.interact.request.RequestBatchGetInvitePlayUsers
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers> {
        return suspendCancellableCoroutine { continuation ->
            val future = batchGetInvitePlayUsers(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers>) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers>()
                    // A non-ITException failure gives code -1 here as well.
                    error.code = if (e is ITException) e.code else -1
                    error.msg = e.message
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Callback form of getRoomSmallGameInviteCandidates. It sends the request under the key
     * "request" and decodes into ResponseGetRoomSmallGameInviteCandidates.
     */
    override fun getRoomSmallGameInviteCandidates(
        request: com.dordalio.protocol.interact.request.RequestGetRoomSmallGameInviteCandidates, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates>> 
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/getRoomSmallGameInviteCandidates", params, type), callback)
    }
    
    /**
     * Suspend form of getRoomSmallGameInviteCandidates, built on the callback method above.
     */
    override suspend fun getRoomSmallGameInviteCandidates(
        request: com.dordalio.protocol.interact.request.RequestGetRoomSmallGameInviteCandidates
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates> {
        return suspendCancellableCoroutine { continuation ->
            val future = getRoomSmallGameInviteCandidates(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates>) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates>()
                    error.code = if (e is ITException) e.code else -1
                    error.msg = e.message
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            // Ties the Future's lifetime to the coroutine, so cancelling the coroutine cancels
            // this request.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Callback form of sendRoomSmallGameInvite, following the same params, TypeToken and enqueue
     * steps.
     */
    override fun sendRoomSmallGameInvite(
        request: com.dordalio.protocol.interact.request.RequestSendRoomSmallGameInvite, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite>> 
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/sendRoomSmallGameInvite", params, type), callback)
    }
    
    /**
     * Suspend form of sendRoomSmallGameInvite. Check code on the returned response to tell success
     * from failure.
     */
    override suspend fun sendRoomSmallGameInvite(
        request: com.dordalio.protocol.interact.request.RequestSendRoomSmallGameInvite
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite> {
        return suspendCancellableCoroutine { continuation ->
            val future = sendRoomSmallGameInvite(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite>) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite>()
                    // Maps the failure the same way as the other calls: the ITException code if
                    // present, otherwise -1.
                    error.code = if (e is ITException) e.code else -1
                    error.msg = e.message
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Callback form of handleRoomSmallGameInvite, the last of the six calls. It is built exactly
     * like the others.
     */
    override fun handleRoomSmallGameInvite(
        request: com.dordalio.protocol.interact.request.RequestHandleRoomSmallGameInvite, 
        callback: MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite>> 
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.interact.service.GameInvitePlayService/handleRoomSmallGameInvite", params, type), callback)
    }
    
    /**
     * Suspend form of handleRoomSmallGameInvite. It resumes with the response or with a local
     * error response, and cancels its Future if the coroutine is cancelled.
     */
    override suspend fun handleRoomSmallGameInvite(
        request: com.dordalio.protocol.interact.request.RequestHandleRoomSmallGameInvite
    ): ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite> {
        return suspendCancellableCoroutine { continuation ->
            val future = handleRoomSmallGameInvite(request, object : MethodCallback<ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite>> {
                override fun onSuccess(result: ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite>) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(result))
                    }
                }

                override fun onError(e: Exception) {
                    val error = ITResponse<com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite>()
                    error.code = if (e is ITException) e.code else -1
                    // msg carries the exception's message, which may be null.
                    error.msg = e.message
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(error))
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
}
