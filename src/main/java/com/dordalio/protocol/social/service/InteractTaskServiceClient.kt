/*
 * Sends the getInteractTaskInfo remote call of InteractTaskService through ITClient and returns
 * the result either to a callback or to a suspending caller. Both forms build a Requester from the
 * service path, a params map holding the request, and a Gson type token for the response, then
 * pass it to enqueue. The suspend form wraps the callback in a cancellable coroutine. The
 * companion factories create a new client for each fragment, but share one client per activity.
 */
package com.dordalio.protocol.social.service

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
import com.dordalio.protocol.social.request.RequestGetInteractTaskInfo
import com.dordalio.protocol.social.response.ResponseGetInteractTaskInfo

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The FragmentManager goes straight to ITClient; the secondary constructor passes null for it.
 */
class InteractTaskServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), InteractTaskService {
 
    constructor() : this(null)

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): InteractTaskServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return InteractTaskServiceClient(fragment.childFragmentManager)
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): InteractTaskServiceClient {
            // Calls for the same activity reuse one client, because the activity itself is the map
            // key.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        // One client per context, created lazily with double-checked locking
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): InteractTaskServiceClient {
            // The unlocked first check keeps the common case, where the client already exists,
            // free of locking.
            if (clientMap[context] == null) {
                synchronized(InteractTaskServiceClient::class.java) {
                    // The map is checked again under the class lock, so two threads that both
                    // missed above create only one client.
                    if (clientMap[context] == null) {
                        clientMap[context] = InteractTaskServiceClient(fragmentManager)
                    }
                }
            }
            // The cast cannot meet null here, since a missing entry was filled just above.
            return clientMap[context] as InteractTaskServiceClient
        }
    }
 
    override fun getInteractTaskInfo(request: RequestGetInteractTaskInfo, callback: MethodCallback<ITResponse<ResponseGetInteractTaskInfo>>): Future {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so the response can be parsed as
        // ITResponse<ResponseGetInteractTaskInfo>.
        val type = object: TypeToken<ITResponse<ResponseGetInteractTaskInfo>>() {
        }.type
        val params: MutableMap<String, Any> = mutableMapOf()
 
        // The request is sent under the key "request".
        params["request"] = request
        // The path names the service interface and the method, joined by a slash.
        val requester = Requester("com.dordalio.protocol.social.service.InteractTaskService/getInteractTaskInfo", params, type)
 
        // The caller gets the Future that enqueue returns, and can cancel it.
        return enqueue(requester, callback)
    }
 
    /**
     * Errors are folded into the returned response and never thrown, so callers must check code
     * and msg rather than catch.
     */
    override suspend fun getInteractTaskInfo(request: RequestGetInteractTaskInfo) = suspendCancellableCoroutine<ITResponse<ResponseGetInteractTaskInfo>> { continuation ->
        val type = object: TypeToken<ITResponse<ResponseGetInteractTaskInfo>>() {
        }.type
        val params: MutableMap<String, Any> = mutableMapOf()
 
        params["request"] = request
        val requester = Requester("com.dordalio.protocol.social.service.InteractTaskService/getInteractTaskInfo", params, type)
 
        val future = enqueue(requester, object : MethodCallback<ITResponse<ResponseGetInteractTaskInfo>> {
            override fun onSuccess(result: ITResponse<ResponseGetInteractTaskInfo>) {
                // The isActive check drops a result that arrives after the coroutine was
                // cancelled.
                if (continuation.isActive) continuation.resume(result)
            }

            override fun onError(e: Exception) {
                val response = ITResponse<ResponseGetInteractTaskInfo>()
                // An ITException keeps its own code, and any other exception becomes -1; for
                // example, a plain IOException gives code -1 with its message.
                response.code = (e as? ITException)?.code ?: -1
                response.msg = e.message
                if (continuation.isActive) continuation.resume(response)
            }
        })

        // Cancelling the coroutine also cancels the queued request through its Future.
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }
}
