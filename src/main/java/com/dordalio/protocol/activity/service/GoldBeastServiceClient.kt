/*
 * Implements GoldBeastService on top of ITClient by sending matchLive as a Requester that carries
 * the interface path, an empty parameter map and the generic return type. The callback form passes
 * the request straight to enqueue. The suspend form wraps the same enqueue in a cancellable
 * coroutine and turns the callback results into a resumed value. The companion supplies clients:
 * one cached per FragmentActivity, or a new one per Fragment, each given that host's fragment
 * manager.
 */
package com.dordalio.protocol.activity.service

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
import com.dordalio.protocol.activity.response.ResponseMatchLive
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GoldBeastServiceClient : ITClient, GoldBeastService {

    /**
     * 匹配直播
     */
    override fun matchLive(
        callback: MethodCallback<ITResponse<ResponseMatchLive>?>
    ): Future {
        val param = LinkedHashMap<String, Any?>()
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseMatchLive>, which erasure would otherwise lose, so the response can
        // be parsed into the nested type.
        val returnType = object : TypeToken<ITResponse<ResponseMatchLive>?>() {}.type
        return enqueue(
            Requester(
                "com.dordalio.protocol.activity.service.GoldBeastService/matchLive",
                param,
                returnType
            ), callback
        )
    }

    /**
     * 匹配直播
     */
    override suspend fun matchLive(): ITResponse<ResponseMatchLive>? {
        // Bridges the callback to a coroutine: whichever callback fires resumes it with a value,
        // so errors come back as an ordinary return rather than as an exception.
        return suspendCancellableCoroutine { continuation ->
            val param = LinkedHashMap<String, Any?>()
            val returnType = object : TypeToken<ITResponse<ResponseMatchLive>?>() {}.type
            val future = enqueue(
                Requester(
                    "com.dordalio.protocol.activity.service.GoldBeastService/matchLive",
                    param,
                    returnType
                ), object : MethodCallback<ITResponse<ResponseMatchLive>?> {
                    override fun onSuccess(result: ITResponse<ResponseMatchLive>?) {
                        // The isActive check skips a continuation that was already cancelled or
                        // resumed; a second resume would throw IllegalStateException.
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }

                    override fun onError(e: Exception) {
                        val result = ITResponse<ResponseMatchLive>()
                        // Failures are turned into an ITResponse instead of being thrown: an
                        // ITException keeps its own code and any other exception gets -1, so
                        // callers must check code rather than catch.
                        result.code = if (e is ITException) e.code else -1
                        result.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                })
            // This is registered after enqueue so that future exists; cancelling the coroutine
            // then cancels the queued request.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    @JvmOverloads
    constructor(fragmentManager: FragmentManager?) : super(fragmentManager)
    /**
     * Builds a client with no fragment manager, the same as passing null explicitly.
     */
    constructor() : this(null)

    companion object {
        // This caches one client per Context key, using double-checked locking on the class so
        // concurrent first calls create only one client.
        private fun getInstance(
            mTag: Context?,
            fragmentManager: FragmentManager?
        ): GoldBeastServiceClient {
            if (clientMap[mTag] == null) {
                synchronized(GoldBeastServiceClient::class.java) {
                    if (clientMap[mTag] == null) {
                        clientMap[mTag] = GoldBeastServiceClient(fragmentManager)
                    }
                }
            }
            return clientMap[mTag] as GoldBeastServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GoldBeastServiceClient {
            // The activity is both the cache key and the owner of the fragment manager, so
            // repeated calls from one activity reuse a single client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): GoldBeastServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GoldBeastServiceClient(fragment.childFragmentManager)
        }
    }
}
