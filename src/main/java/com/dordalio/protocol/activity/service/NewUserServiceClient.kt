/*
 * Sends the getRewardInfo call of NewUserService through the ITClient request queue, offered in
 * callback and suspend forms. Callers get instances from the companion's with functions. An
 * activity reuses a cached client per context, while a fragment gets a fresh one bound to its
 * child fragment manager. Both forms build the same Requester from a params map keyed "request",
 * the qualified method path and the generic response type. The suspend form reports failures as a
 * response carrying a code and message, not as an exception.
 */
package com.dordalio.protocol.activity.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.activity.request.RequestGetRewardInfo
import com.dordalio.protocol.activity.response.ResponseGetRewardInfo

import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

class NewUserServiceClient @JvmOverloads constructor(fragmentManager: FragmentManager? = null) : NewUserService, ITClient(fragmentManager){

    companion object {
        // One shared client per context, created on first use.
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): NewUserServiceClient {
            // The first check skips the lock when a client is already cached. The second check,
            // inside the lock, keeps two racing threads from both creating one.
            if (clientMap[context] == null) {
                synchronized(NewUserServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = NewUserServiceClient(fragmentManager)
                    }
                }
            }
            return clientMap[context] as NewUserServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): NewUserServiceClient {
            // The activity is both the cache key and the source of the fragment manager, so later
            // calls with the same activity return the first client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): NewUserServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return NewUserServiceClient(fragment.childFragmentManager)
        }

    }

    override fun getRewardInfo(
        request: RequestGetRewardInfo,
        callback: MethodCallback<ITResponse<ResponseGetRewardInfo>?>
    ): Future {
        val _params = mutableMapOf<String, Any>()
        _params["request"] = request

        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGetRewardInfo>, which erasure would otherwise reduce to ITResponse.
        val _typeVariable = object : TypeToken<ITResponse<ResponseGetRewardInfo>>() {}.type
        return enqueue(
            Requester(
                "com.dordalio.protocol.activity.service.NewUserService/getRewardInfo",
                _params,
                _typeVariable
            ), callback
        )
    }

    override suspend fun getRewardInfo(request: RequestGetRewardInfo): ITResponse<ResponseGetRewardInfo> {
        return suspendCancellableCoroutine { continuation ->
            val _params = mutableMapOf<String, Any>()
            _params["request"] = request

            val _typeVariable = object : TypeToken<ITResponse<ResponseGetRewardInfo>>() {}.type

            // The cancellation handler is registered only after enqueue returns, so future is
            // always assigned when that handler runs.
            lateinit var future: Future
            future = enqueue(
                Requester(
                    "com.dordalio.protocol.activity.service.NewUserService/getRewardInfo",
                    _params,
                    _typeVariable
                ),
                object : MethodCallback<ITResponse<ResponseGetRewardInfo>> {
                    override fun onError(e: Exception) {
                        val error = ITResponse<ResponseGetRewardInfo>()
                        // Any exception that is not an ITException gets code -1. For example, an
                        // IOException yields code -1 with its own message.
                        error.code = (e as? ITException)?.code ?: -1
                        error.msg = e.message
                        // This skips resuming a continuation that was already cancelled.
                        if (continuation.isActive) {
                            continuation.resume(error)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseGetRewardInfo>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            // Cancelling the calling coroutine also cancels the queued request through its Future.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

}
