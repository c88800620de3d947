/*
 * Client for the remote getRtcConfig call, offered both with a callback and as a suspend function.
 * Both paths put the request in an argument map, build a Gson type for the reply and hand a
 * Requester naming the service method to the inherited enqueue. The suspend path turns the
 * callback into a cancellable coroutine and returns errors as a response instead of throwing. The
 * companion shares one client per activity and gives fragments a new client on each call.
 */
package com.zentezo.fm.rtcdorime.protocol.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.fm.rtcdorime.protocol.request.RequestGetRtcConfig
import com.zentezo.fm.rtcdorime.protocol.response.ResponseGetRtcConfig
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RtcInteractionServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), RtcInteractionService {

    constructor(): this(null)

    override fun getRtcConfig(
        request: RequestGetRtcConfig,
        callback: MethodCallback<ITResponse<ResponseGetRtcConfig>>
    ): Future {
        val args: MutableMap<String, Any> = mutableMapOf()
        args.put("request", request)
        // The anonymous TypeToken subclass keeps the full generic reply type, which Gson needs to
        // parse ITResponse<ResponseGetRtcConfig> despite type erasure.
        val reqType = object : TypeToken<ITResponse<ResponseGetRtcConfig>>(){}.type
        // The method path is the service interface name plus "/getRtcConfig"; the Future from
        // enqueue goes back to the caller.
        return this.enqueue(Requester(
            "com.zentezo.fm.rtcdorime.protocol.service.RtcInteractionService/getRtcConfig",
            args, reqType
        ), callback)
    }

    override suspend fun getRtcConfig(request: RequestGetRtcConfig): ITResponse<ResponseGetRtcConfig> = suspendCancellableCoroutine { continuation ->
        val args: MutableMap<String, Any> = mutableMapOf()
        args.put("request", request)
        val reqType = object : TypeToken<ITResponse<ResponseGetRtcConfig>>(){}.type
        // Declared before enqueue so the cancellation hook below can reach the Future that enqueue
        // returns.
        var future: Future? = null
        future = this.enqueue(Requester(
            "com.zentezo.fm.rtcdorime.protocol.service.RtcInteractionService/getRtcConfig",
            args, reqType
        ), object : MethodCallback<ITResponse<ResponseGetRtcConfig>> {
            override fun onError(e: Exception) {
                val error = ITResponse<ResponseGetRtcConfig>()
                // Failures become a normal response: an ITException keeps its own code, any other
                // exception gets -1, so an IOException yields code -1 with its message.
                error.code = if (e is ITException)
                e.code else -1
                error.msg = e.message
                // The isActive check skips resuming once the coroutine is cancelled or already
                // resumed, since a second resume would throw.
                if (continuation.isActive) {
                    continuation.resume(error);
                }
            }
            override fun onSuccess(result: ITResponse<ResponseGetRtcConfig>) {
                if (continuation.isActive) {
                    continuation.resume(result);
                }
            }
        })
        // Cancelling the coroutine cancels the pending request through its Future.
        continuation.invokeOnCancellation {
            future?.cancel()
        }
    }

    companion object {
        // One client per context, created lazily.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): RtcInteractionServiceClient {
            if (clientMap[context] == null) {
                synchronized(RtcInteractionServiceClient::class.java) {
                    // Checked again inside the lock so two threads that both saw no entry create
                    // only one client.
                    if (clientMap[context] == null) {
                        clientMap.put(context, RtcInteractionServiceClient(fragmentManager))
                    }
                }
            }
            return clientMap[context] as RtcInteractionServiceClient
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): RtcInteractionServiceClient {
            var fragmentManager = fragmentActivity.supportFragmentManager
            // The activity itself is the map key, so repeated calls with the same activity return
            // the same client.
            return getInstance(fragmentActivity, fragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): RtcInteractionServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return RtcInteractionServiceClient(fragment.childFragmentManager)
        }
    }
}
