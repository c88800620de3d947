/*
 * Implements AccompanyOrderService on top of ITClient, offering every operation in two forms: one
 * takes a callback and one suspends. Both forms build the same Requester from three parts: a path
 * of the form "<service interface>/<method>", a one-entry parameter map under the key "request",
 * and a Gson TypeToken for the typed ITResponse. The callback form passes that requester to the
 * base class's enqueue and returns its Future. The suspend form wraps the same enqueue in a
 * cancellable coroutine that resumes with the response or the error, and it cancels the Future if
 * the coroutine is cancelled. Instances come from the companion: with(activity) reuses one client
 * per activity through clientMap under a class-level lock, and with(fragment) builds a new client
 * on each call.
 */
package com.dordalio.protocol.social.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.social.request.RequestAccompanyOrderConfig
import com.dordalio.protocol.social.request.RequestAccompanyOrderList
import com.dordalio.protocol.social.request.RequestAccompanyOrderOperate
import com.dordalio.protocol.social.request.RequestCheckAccompanyOrder
import com.dordalio.protocol.social.request.RequestGetAccompanyOrder
import com.dordalio.protocol.social.request.RequestGetEvaluateLabelList
import com.dordalio.protocol.social.request.RequestGetOrderAnchorInfo
import com.dordalio.protocol.social.request.RequestGetOrderAnchorSkills
import com.dordalio.protocol.social.request.RequestGetOrderCustomLabelList
import com.dordalio.protocol.social.request.RequestGetUserLabelAnchor
import com.dordalio.protocol.social.request.RequestOrderEvaluate
import com.dordalio.protocol.social.request.RequestOrderReport
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList
import com.dordalio.protocol.social.response.ResponseAccompanyOrderOperate
import com.dordalio.protocol.social.response.ResponseCheckAccompanyOrder
import com.dordalio.protocol.social.response.ResponseGetAccompanyOrder
import com.dordalio.protocol.social.response.ResponseGetEvaluateLabelList
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorSkills
import com.dordalio.protocol.social.response.ResponseGetOrderCustomLabelList
import com.dordalio.protocol.social.response.ResponseOrderEvaluate
import com.dordalio.protocol.social.response.ResponseOrderReport
import com.dordalio.protocol.social.response.ResponseUserLabelAnchor

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The primary constructor only forwards the optional FragmentManager to ITClient and stores
 * nothing itself. The companion passes either an activity's supportFragmentManager or a fragment's
 * childFragmentManager.
 */
class AccompanyOrderServiceClient(fm: FragmentManager?) : ITClient(fm), AccompanyOrderService {
    /**
     * Passes null as the manager, and the result is never put in clientMap, so each call yields an
     * independent client.
     */
    constructor() : this(null)

    /**
     * In the callback form, the outcome arrives at callback.onSuccess or callback.onError. The
     * returned Future is the caller's handle for cancelling. Every callback method below has this
     * shape and differs only in path, request type and response type.
     */
    override fun accompanyOrderAnchorList(
        request: RequestAccompanyOrderList,
        callback: MethodCallback<ITResponse<ResponseAccompanyOrderList>>
    ): Future {
        // The path joins the service's qualified name and the method name with a slash, so this
        // call targets
        // "com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderAnchorList".
        // The request object is the only entry in the map.
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderAnchorList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderList>>() {}.type)
        // The Future from super.enqueue is returned unchanged, so cancelling stays with the
        // caller; this class keeps no reference to it.
        return super.enqueue(requester, callback)
    }


    /**
     * Sends RequestAccompanyOrderConfig to the accompanyOrderConfig path and delivers
     * ITResponse<ResponseAccompanyOrderConfig> to the callback.
     */
    override fun accompanyOrderConfig(
        request: RequestAccompanyOrderConfig,
        callback: MethodCallback<ITResponse<ResponseAccompanyOrderConfig>>
    ): Future {
        // An anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseAccompanyOrderConfig> at runtime, which a class literal would erase
        // to ITResponse. The requester therefore carries the exact wrapper type that the callback
        // expects.
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderConfig", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderConfig>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * The TypeToken inside must name the same ITResponse type as the callback's parameter, because
     * that token is the only reply type handed to Requester.
     */
    override fun accompanyOrderOperate(
        request: RequestAccompanyOrderOperate,
        callback: MethodCallback<ITResponse<ResponseAccompanyOrderOperate>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderOperate", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderOperate>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Same pattern as above: one RequestCheckAccompanyOrder goes in under "request", and
     * ITResponse<ResponseCheckAccompanyOrder> comes back through the callback.
     */
    override fun checkAccompanyOrder(
        request: RequestCheckAccompanyOrder,
        callback: MethodCallback<ITResponse<ResponseCheckAccompanyOrder>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/checkAccompanyOrder", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseCheckAccompanyOrder>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Targets the getAccompanyOrder path. Apart from that path and the types, it is identical to
     * the other callback methods.
     */
    override fun getAccompanyOrder(
        request: RequestGetAccompanyOrder,
        callback: MethodCallback<ITResponse<ResponseGetAccompanyOrder>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getAccompanyOrder", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetAccompanyOrder>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Sends RequestGetEvaluateLabelList under the key "request" and reports
     * ITResponse<ResponseGetEvaluateLabelList> or an exception to the callback.
     */
    override fun getEvaluateLabelList(
        request: RequestGetEvaluateLabelList,
        callback: MethodCallback<ITResponse<ResponseGetEvaluateLabelList>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getEvaluateLabelList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetEvaluateLabelList>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Targets the getOrderAnchorInfo path and returns the enqueue Future so the caller can cancel
     * the pending call.
     */
    override fun getOrderAnchorInfo(
        request: RequestGetOrderAnchorInfo,
        callback: MethodCallback<ITResponse<ResponseGetOrderAnchorInfo>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderAnchorInfo", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderAnchorInfo>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Same shape as the other callback methods: path getOrderAnchorSkills, reply typed as
     * ITResponse<ResponseGetOrderAnchorSkills>.
     */
    override fun getOrderAnchorSkills(
        request: RequestGetOrderAnchorSkills,
        callback: MethodCallback<ITResponse<ResponseGetOrderAnchorSkills>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderAnchorSkills", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderAnchorSkills>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Sends RequestGetOrderCustomLabelList to the getOrderCustomLabelList path. The callback
     * receives the typed ITResponse.
     */
    override fun getOrderCustomLabelList(
        request: RequestGetOrderCustomLabelList,
        callback: MethodCallback<ITResponse<ResponseGetOrderCustomLabelList>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderCustomLabelList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderCustomLabelList>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * The request type is RequestGetUserLabelAnchor while the reply type is
     * ResponseUserLabelAnchor. The path segment is the method name getUserLabelAnchor, taken from
     * neither type.
     */
    override fun getUserLabelAnchor(
        request: RequestGetUserLabelAnchor,
        callback: MethodCallback<ITResponse<ResponseUserLabelAnchor>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getUserLabelAnchor", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseUserLabelAnchor>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * Targets the orderEvaluate path, with RequestOrderEvaluate as the single parameter and
     * ITResponse<ResponseOrderEvaluate> as the reply.
     */
    override fun orderEvaluate(
        request: RequestOrderEvaluate,
        callback: MethodCallback<ITResponse<ResponseOrderEvaluate>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/orderEvaluate", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseOrderEvaluate>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * The last callback method targets the orderReport path and follows the same
     * build-then-enqueue steps.
     */
    override fun orderReport(
        request: RequestOrderReport,
        callback: MethodCallback<ITResponse<ResponseOrderReport>>
    ): Future {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/orderReport", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseOrderReport>>() {}.type)
        return super.enqueue(requester, callback)
    }


    /**
     * The suspend form builds the same requester as its callback twin and enqueues it with a
     * callback that bridges to the coroutine. The call returns when that callback fires, or throws
     * CancellationException if the coroutine is cancelled first.
     */
    override suspend fun accompanyOrderAnchorList(request: RequestAccompanyOrderList): ITResponse<ResponseAccompanyOrderList>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderAnchorList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderList>>() {}.type)
        // Puts the Future in a mutable holder so the cancellation handler below can reach the
        // handle that enqueue returns.
        val future = Ref.ObjectRef<Future>()
        // Enqueue runs inside the suspend block, so the requester reaches the base client only
        // while this coroutine is suspended here. The callback must fire at most once, because
        // resuming the same continuation twice throws IllegalStateException.
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseAccompanyOrderList>>{
            override fun onError(cause: Exception) {
                // Callers of the suspend form see errors as exceptions rather than as an
                // ITResponse.
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseAccompanyOrderList>) {
                // The full ITResponse is returned, including its code and msg.
                continuation.resume(result)
            }
        })
        // The handler is registered after enqueue has returned. If the coroutine is already
        // cancelled by then, kotlinx runs the handler at once, so the Future is still cancelled. A
        // reply that arrives after cancellation is dropped by the cancelled continuation.
        continuation.invokeOnCancellation {
            // The ?. skips the cancel when element holds null.
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend twin of the callback accompanyOrderConfig. It targets the same path with the same
     * TypeToken, so both forms expect the same reply type.
     */
    override suspend fun accompanyOrderConfig(request: RequestAccompanyOrderConfig): ITResponse<ResponseAccompanyOrderConfig>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderConfig", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderConfig>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseAccompanyOrderConfig>>{
            override fun onError(cause: Exception) {
                // The exception passed to onError is thrown from this suspend call in the caller's
                // coroutine, so the caller handles it with try/catch.
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseAccompanyOrderConfig>) {
                // The code and msg inside the ITResponse are not checked here, so a reply that the
                // server marks as failed still arrives as a normal return value.
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for accompanyOrderOperate. Cancelling the calling coroutine cancels the Future
     * that enqueue returned.
     */
    override suspend fun accompanyOrderOperate(request: RequestAccompanyOrderOperate): ITResponse<ResponseAccompanyOrderOperate>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderOperate", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseAccompanyOrderOperate>>() {}.type)
        // The holder is created before enqueue and filled from its return value; the cancellation
        // handler reads it later.
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseAccompanyOrderOperate>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseAccompanyOrderOperate>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for checkAccompanyOrder, with the same resume, error and cancellation handling
     * as the methods above.
     */
    override suspend fun checkAccompanyOrder(request: RequestCheckAccompanyOrder): ITResponse<ResponseCheckAccompanyOrder>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/checkAccompanyOrder", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseCheckAccompanyOrder>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseCheckAccompanyOrder>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseCheckAccompanyOrder>) {
                continuation.resume(result)
            }
        })
        // Without this registration, cancelling the coroutine would end the wait but leave the
        // enqueued call's Future running.
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getAccompanyOrder. It resumes once with either
     * ITResponse<ResponseGetAccompanyOrder> or the exception passed to onError.
     */
    override suspend fun getAccompanyOrder(request: RequestGetAccompanyOrder): ITResponse<ResponseGetAccompanyOrder>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getAccompanyOrder", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetAccompanyOrder>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseGetAccompanyOrder>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseGetAccompanyOrder>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getEvaluateLabelList, built like the other suspend methods.
     */
    override suspend fun getEvaluateLabelList(request: RequestGetEvaluateLabelList): ITResponse<ResponseGetEvaluateLabelList>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getEvaluateLabelList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetEvaluateLabelList>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseGetEvaluateLabelList>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseGetEvaluateLabelList>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getOrderAnchorInfo. The Future stays reachable only through the holder and
     * the cancellation handler.
     */
    override suspend fun getOrderAnchorInfo(request: RequestGetOrderAnchorInfo): ITResponse<ResponseGetOrderAnchorInfo>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderAnchorInfo", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderAnchorInfo>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseGetOrderAnchorInfo>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseGetOrderAnchorInfo>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getOrderAnchorSkills, which targets the same path as its callback twin.
     */
    override suspend fun getOrderAnchorSkills(request: RequestGetOrderAnchorSkills): ITResponse<ResponseGetOrderAnchorSkills>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderAnchorSkills", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderAnchorSkills>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseGetOrderAnchorSkills>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseGetOrderAnchorSkills>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getOrderCustomLabelList. The reply type in the TypeToken, the callback and
     * the return type must all be ResponseGetOrderCustomLabelList.
     */
    override suspend fun getOrderCustomLabelList(request: RequestGetOrderCustomLabelList): ITResponse<ResponseGetOrderCustomLabelList>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getOrderCustomLabelList", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseGetOrderCustomLabelList>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseGetOrderCustomLabelList>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseGetOrderCustomLabelList>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for getUserLabelAnchor, returning ITResponse<ResponseUserLabelAnchor> just as
     * the callback form delivers it.
     */
    override suspend fun getUserLabelAnchor(request: RequestGetUserLabelAnchor): ITResponse<ResponseUserLabelAnchor>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/getUserLabelAnchor", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseUserLabelAnchor>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseUserLabelAnchor>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseUserLabelAnchor>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for orderEvaluate. A failure passed to onError is rethrown; a success is
     * returned whole.
     */
    override suspend fun orderEvaluate(request: RequestOrderEvaluate): ITResponse<ResponseOrderEvaluate>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/orderEvaluate", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseOrderEvaluate>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseOrderEvaluate>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseOrderEvaluate>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * Suspend form for orderReport, the last operation, with the same bridge from callback to
     * coroutine.
     */
    override suspend fun orderReport(request: RequestOrderReport): ITResponse<ResponseOrderReport>
        = suspendCancellableCoroutine { continuation -> run {
        val requester = Requester("com.dordalio.protocol.social.service.AccompanyOrderService/orderReport", mutableMapOf<String, Any?>(
    				"request" to request
            ), object : TypeToken<ITResponse<ResponseOrderReport>>() {}.type)
        val future = Ref.ObjectRef<Future>()
        future.element = super.enqueue(requester, object : MethodCallback<ITResponse<ResponseOrderReport>>{
            override fun onError(cause: Exception) {
                continuation.resumeWithException(cause)
            }
            override fun onSuccess(result: ITResponse<ResponseOrderReport>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.element?.cancel()
        }
    }
    }


    /**
     * These factories are the ways to get a client tied to an Android host. The activity variant
     * caches its client, and the fragment variant does not.
     */
    companion object {
        /**
         * Returns the client cached for this context, creating and storing one with fm on the
         * first call. For example, with(a) twice returns the same client both times, while with(b)
         * creates and caches a second one.
         */
        private fun getInstance(context: Context?, fm: FragmentManager): AccompanyOrderServiceClient {
            // This first check runs without the lock, so the usual case, where a client is already
            // cached, never blocks.
            if (clientMap.get(context) == null) {
                // The lock is the class object, so creation is serialised across all contexts, not
                // per context.
                synchronized(AccompanyOrderServiceClient::class.java) {
                    // The second check inside the lock stops two threads that both saw null from
                    // storing two clients for one context.
                    if (clientMap.get(context) == null) {
                        // The fm argument is used only here, at creation. Later calls for the same
                        // context get the cached client, bound to the manager from the first call.
                        clientMap.put(context, AccompanyOrderServiceClient(fm))
                    }
                }
            }
            // Reads the map again instead of keeping the created instance, so the result is
            // whatever clientMap holds for this context at that moment.
            return clientMap.get(context) as AccompanyOrderServiceClient
        }

        @JvmStatic
        fun with(activity: FragmentActivity): AccompanyOrderServiceClient {
            // The activity's supportFragmentManager is passed on, but getInstance uses it only
            // when no client is cached for this activity yet.
            val fm = activity.supportFragmentManager
            return getInstance(activity, fm)
        }

        /**
         * Gives a new client on every call, unlike with(activity). A caller that wants to reuse
         * the client must keep the instance this returns.
         */
        @JvmStatic
        fun with(fragment: Fragment): AccompanyOrderServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return AccompanyOrderServiceClient(fragment.childFragmentManager)
        }
    }


}
