/*
 * Sends QualifyService's checkFirstChargeGiftBag call through the ITClient queue in two forms: a
 * callback form that returns a Future, and a suspend form that wraps the same enqueue in a
 * cancellable coroutine. The companion hands out one cached client per activity, or a new client
 * for each fragment. Both forms build the same route string, a single "request" parameter and a
 * TypeToken for the reply.
 */
package com.dordalio.protocol.assets.service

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
import com.dordalio.protocol.assets.request.RequestCheckFirstChargeGiftBag
import com.dordalio.protocol.assets.response.ResponseCheckFirstChargeGiftBag
import kotlinx.coroutines.suspendCancellableCoroutine

class QualifyServiceClient @JvmOverloads constructor(fragmentManager: FragmentManager? = null) :
    QualifyService,
    ITClient(fragmentManager) {
    companion object {
        // One client per context, created lazily with double-checked locking
        private fun getInstance(
            context: Context?, fragmentManager: FragmentManager?
        ): QualifyServiceClient {
            // The unlocked check keeps the cached path cheap, and the check under the lock stops
            // two threads that both saw null from each creating a client.
            if (clientMap[context] == null) {
                synchronized(QualifyServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        // The fragment manager is captured only here, so later calls for the same
                        // context get this first client with its original manager.
                        clientMap[context] = QualifyServiceClient(fragmentManager)
                    }
                }
            }
            return clientMap[context] as QualifyServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): QualifyServiceClient {
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): QualifyServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return QualifyServiceClient(fragment.childFragmentManager)
        }
    }

    override fun checkFirstChargeGiftBag(
        request: RequestCheckFirstChargeGiftBag,
        callback: MethodCallback<ITResponse<ResponseCheckFirstChargeGiftBag>>
    ): Future {
        val params = linkedMapOf<String, Any?>()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so the reply can be parsed into
        // ITResponse<ResponseCheckFirstChargeGiftBag>.
        val typeOfResult =
            object : TypeToken<ITResponse<ResponseCheckFirstChargeGiftBag>>() {}.type
        // The route is the service's qualified name, then "/", then the method name.
        return this.enqueue(
            Requester(
                "com.dordalio.protocol.assets.service.QualifyService/checkFirstChargeGiftBag",
                params,
                typeOfResult
            ), callback
        )
    }

    /**
     * Failures are never thrown here; they come back as an ITResponse, so callers must check its
     * code.
     */
    override suspend fun checkFirstChargeGiftBag(request: RequestCheckFirstChargeGiftBag): ITResponse<ResponseCheckFirstChargeGiftBag> {
        return suspendCancellableCoroutine {
            val params = linkedMapOf<String, Any?>()
            params["request"] = request
            val typeOfResult =
                object : TypeToken<ITResponse<ResponseCheckFirstChargeGiftBag>>() {}.type
            val future = this@QualifyServiceClient.enqueue(
                Requester(
                    "com.dordalio.protocol.assets.service.QualifyService/checkFirstChargeGiftBag",
                    params,
                    typeOfResult
                ), object : MethodCallback<ITResponse<ResponseCheckFirstChargeGiftBag>> {
                    override fun onError(e: Exception) {
                        val response = ITResponse<ResponseCheckFirstChargeGiftBag>().apply {
                            // An ITException carrying code 7 yields code 7, and any other
                            // exception yields -1.
                            code = if (e is ITException) e.code else -1
                            msg = e.message
                        }
                        // Once the coroutine is no longer active, for example after cancellation,
                        // a late reply is dropped instead of resuming it.
                        if (it.isActive) {
                            it.resumeWith(Result.success(response))
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseCheckFirstChargeGiftBag>) {
                        if (it.isActive) {
                            it.resumeWith(Result.success(result))
                        }
                    }
                }
            )
            // Passes coroutine cancellation on to the queued call through its Future.
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }
}
