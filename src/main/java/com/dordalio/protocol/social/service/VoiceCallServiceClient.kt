/*
 * Client for VoiceCallService that sends each call through the request queue inherited from
 * ITClient. Each method builds a Requester from three parts: a path made of the interface name and
 * the method name, a params map holding the request under "request", and a Gson type for the
 * response wrapper. It then hands the Requester to enqueue. Every call has a callback form that
 * returns the Future and a suspend form that wraps the same enqueue in a cancellable coroutine.
 * Request failures in the suspend form come back as an ITResponse carrying a code and a message,
 * not as a thrown exception.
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
import com.dordalio.protocol.social.request.RequestFreshUserPricePrompt
import com.dordalio.protocol.social.request.RequestGetPPTimeLimitLoveCardList
import com.dordalio.protocol.social.request.RequestRefundByChangePlayer
import com.dordalio.protocol.social.response.ResponseFreshUserPricePrompt
import com.dordalio.protocol.social.response.ResponseGetPPTimeLimitLoveCardList
import com.dordalio.protocol.social.response.ResponseRefundByChangePlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager may be null and is passed straight to ITClient.
 */
class VoiceCallServiceClient(fm: FragmentManager?) : ITClient(fm), VoiceCallService {
    /**
     * Builds a client with no fragment manager.
     */
    constructor() : this(null)

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): VoiceCallServiceClient {
            // The activity is used as the cache key, so repeated calls for the same activity
            // return one shared instance bound to its support fragment manager.
            return getInstance(activity, activity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): VoiceCallServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return VoiceCallServiceClient(fragment.childFragmentManager)
        }

        private fun getInstance(context: Context?, fm: FragmentManager?): VoiceCallServiceClient {
            // The check outside the lock skips locking once a client is cached. The second check
            // inside the lock stops two racing threads from both creating a client. A later call
            // for a cached context ignores the fm it passes.
            if (clientMap[context] == null) {
                synchronized(VoiceCallServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = VoiceCallServiceClient(fm)
                    }
                }
            }
            return clientMap[context] as VoiceCallServiceClient
        }
    }

    override fun getFreshUserPricePrompt(request: RequestFreshUserPricePrompt, callback: MethodCallback<ITResponse<ResponseFreshUserPricePrompt>>): Future {
        // The server side reads the argument by the key "request", so this key must match for the
        // call to resolve.
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        // The anonymous TypeToken subclass keeps the full generic type, so the body is parsed as
        // ITResponse of the concrete response class instead of an erased type.
        val type = object : TypeToken<ITResponse<ResponseFreshUserPricePrompt>>() {}.type
        // The path is the service's qualified name, a slash, then the method name. The returned
        // Future lets the caller cancel the call.
        return enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/getFreshUserPricePrompt", params, type), callback)
    }

    /**
     * Same flow as getFreshUserPricePrompt, with only the path and response type changed.
     */
    override fun getPPTimeLimitLoveCardList(request: RequestGetPPTimeLimitLoveCardList, callback: MethodCallback<ITResponse<ResponseGetPPTimeLimitLoveCardList>>): Future {
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseGetPPTimeLimitLoveCardList>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/getPPTimeLimitLoveCardList", params, type), callback)
    }

    /**
     * Same flow again, for the refundByChangePlayer path.
     */
    override fun refundByChangePlayer(request: RequestRefundByChangePlayer, callback: MethodCallback<ITResponse<ResponseRefundByChangePlayer>>): Future {
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseRefundByChangePlayer>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/refundByChangePlayer", params, type), callback)
    }

    /**
     * Suspends until the callback fires. The same enqueue path is used, and the callback's result
     * becomes this function's return value.
     */
    override suspend fun getFreshUserPricePrompt(request: RequestFreshUserPricePrompt): ITResponse<ResponseFreshUserPricePrompt> = suspendCancellableCoroutine { impl -> 
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseFreshUserPricePrompt>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/getFreshUserPricePrompt", params, type), object : MethodCallback<ITResponse<ResponseFreshUserPricePrompt>>{
            override fun onSuccess(response: ITResponse<ResponseFreshUserPricePrompt>) {
                // A continuation that was already cancelled is not resumed, so a late reply is
                // dropped.
                if (impl.isActive) {
                    impl.resume(response)
                }
            }

            override fun onError(e: Exception) {
                val errorResponse: ITResponse<ResponseFreshUserPricePrompt> = ITResponse<ResponseFreshUserPricePrompt>()
                // An ITException keeps its own code. Any other exception, such as a plain
                // IOException, yields code -1, with msg taken from its message, which may be null.
                errorResponse.code = if (e is ITException) e.code else -1
                errorResponse.msg = e.message
                if (impl.isActive) {
                    impl.resume(errorResponse)
                }
            }
         })
        // This is registered after enqueue so the future exists. Cancelling the caller's coroutine
        // then cancels the in-flight request too.
        impl.invokeOnCancellation { 
            future.cancel()
        }
    }

    /**
     * Suspend form of getPPTimeLimitLoveCardList. Errors are folded into the returned ITResponse
     * the same way as above.
     */
    override suspend fun getPPTimeLimitLoveCardList(request: RequestGetPPTimeLimitLoveCardList): ITResponse<ResponseGetPPTimeLimitLoveCardList> = suspendCancellableCoroutine { impl -> 
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseGetPPTimeLimitLoveCardList>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/getPPTimeLimitLoveCardList", params, type), object : MethodCallback<ITResponse<ResponseGetPPTimeLimitLoveCardList>>{
            override fun onSuccess(response: ITResponse<ResponseGetPPTimeLimitLoveCardList>) {
                if (impl.isActive) {
                    impl.resume(response)
                }
            }

            override fun onError(e: Exception) {
                val errorResponse: ITResponse<ResponseGetPPTimeLimitLoveCardList> = ITResponse<ResponseGetPPTimeLimitLoveCardList>()
                // Non-ITException failures map to -1 here as well.
                errorResponse.code = if (e is ITException) e.code else -1
                errorResponse.msg = e.message
                if (impl.isActive) {
                    impl.resume(errorResponse)
                }
            }
         })
        // Cancelling the coroutine also cancels this request's future.
        impl.invokeOnCancellation { 
            future.cancel()
        }
    }

    /**
     * Suspend form of refundByChangePlayer. Callers must read code on the result, because failures
     * do not throw.
     */
    override suspend fun refundByChangePlayer(request: RequestRefundByChangePlayer): ITResponse<ResponseRefundByChangePlayer> = suspendCancellableCoroutine { impl -> 
        val params = mutableMapOf<String, Any?>().apply { 
          put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseRefundByChangePlayer>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.social.service.VoiceCallService/refundByChangePlayer", params, type), object : MethodCallback<ITResponse<ResponseRefundByChangePlayer>>{
            override fun onSuccess(response: ITResponse<ResponseRefundByChangePlayer>) {
                if (impl.isActive) {
                    impl.resume(response)
                }
            }

            override fun onError(e: Exception) {
                val errorResponse: ITResponse<ResponseRefundByChangePlayer> = ITResponse<ResponseRefundByChangePlayer>()
                // Same mapping: the ITException code is kept, and any other exception gives -1.
                errorResponse.code = if (e is ITException) e.code else -1
                errorResponse.msg = e.message
                if (impl.isActive) {
                    impl.resume(errorResponse)
                }
            }
         })
        // Cancelling the coroutine also cancels the refund request's future.
        impl.invokeOnCancellation { 
            future.cancel()
        }
    }

}
