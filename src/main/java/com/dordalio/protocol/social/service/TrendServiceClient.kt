/*
 * Sends six trend-related remote calls through the ITClient base, each in two forms: a callback
 * form that returns a cancellable Future, and a suspend form that returns the response directly.
 * Every call puts its request under the single key "request" and captures the full generic
 * response type with a Gson TypeToken. It passes both to enqueue, along with a path made of the
 * service name and the method name. The suspend forms wrap the same enqueue in a cancellable
 * coroutine, turn an error callback into an ITResponse instead of throwing, and cancel the Future
 * when the coroutine is cancelled. Instances come either from the companion's per-activity cache
 * or, for fragments, new on every call.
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
import com.dordalio.protocol.social.request.RequestGetImmersiveUserTrends
import com.dordalio.protocol.social.request.RequestGetSubComments
import com.dordalio.protocol.social.request.RequestGetTrendQuickComments
import com.dordalio.protocol.social.request.RequestListTrendTopic
import com.dordalio.protocol.social.request.RequestListTrendTopicDetail
import com.dordalio.protocol.social.request.RequestTopUserTrendOperation
import com.dordalio.protocol.social.response.ResponseGetImmersiveUserTrends
import com.dordalio.protocol.social.response.ResponseGetSubComments
import com.dordalio.protocol.social.response.ResponseGetTrendQuickComments
import com.dordalio.protocol.social.response.ResponseListTrendTopic
import com.dordalio.protocol.social.response.ResponseListTrendTopicDetail
import com.dordalio.protocol.social.response.ResponseTopUserTrendOperation

import java.lang.reflect.Type
import java.util.LinkedHashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager goes straight to ITClient, and this class declares no fields of its own, so
 * any per-call state lives in each method's local params, type and callback.
 */
class TrendServiceClient constructor(fragmentManager: FragmentManager?) : ITClient(fragmentManager), TrendService {
    
    /**
     * Builds a client with no fragment manager, for callers outside an activity or fragment.
     * Instances made this way are never stored in clientMap.
     */
    constructor() : this(null)

    companion object {
        // @JvmStatic lets Java callers write TrendServiceClient.with(activity) without going
        // through Companion.
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): TrendServiceClient {
            // The activity is both the cache key and the source of the fragment manager. Because
            // the entry is created only once, the first call's manager is the one kept, and two
            // with(activity) calls on the same activity return the same client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): TrendServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return TrendServiceClient(fragment.childFragmentManager)
        }

        // One client per context, created lazily and shared
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): TrendServiceClient {
            // This check runs before taking the lock, so the common case, an entry that already
            // exists, never waits on the monitor.
            if (clientMap[context] == null) {
                synchronized(TrendServiceClient::class.java) {
                    // The entry is checked again under the lock. Otherwise two threads that both
                    // saw null outside the lock would each build and store a client, and one
                    // caller could keep an instance the map no longer holds.
                    if (clientMap[context] == null) {
                        clientMap[context] = TrendServiceClient(fragmentManager)
                    }
                }
            }
            // The client is read back from the map rather than taken from a local variable, so a
            // thread that lost the race still gets the instance the winner stored. The cast yields
            // a non-null TrendServiceClient.
            return clientMap[context] as TrendServiceClient
        }
    }

    /**
     * Callback form: returns as soon as enqueue accepts the call, handing back the Future so the
     * caller can cancel it. The result arrives later through the callback's onSuccess or onError.
     */
    override fun getImmersiveUserTrends(request: RequestGetImmersiveUserTrends, callback: MethodCallback<ITResponse<ResponseGetImmersiveUserTrends>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // Each method here puts exactly one entry in the map, the request object under "request".
        params["request"] = request
        // An anonymous TypeToken subclass keeps the generic argument
        // ResponseGetImmersiveUserTrends, which a plain class literal would lose to erasure. This
        // lets the response be parsed into the right body type.
        val type = object: TypeToken<ITResponse<ResponseGetImmersiveUserTrends>>(){}.type
        // The path is the qualified TrendService name, a slash and the method name. Each method
        // hard-codes its own path, so a copied method must get a new string.
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getImmersiveUserTrends", params, type), callback)
    }

    override fun getTrendQuickComments(request: RequestGetTrendQuickComments, callback: MethodCallback<ITResponse<ResponseGetTrendQuickComments>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["request"] = request
        val type = object: TypeToken<ITResponse<ResponseGetTrendQuickComments>>(){}.type
        // Same pattern as above. Only the request type, the TypeToken argument and the path suffix
        // differ.
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getTrendQuickComments", params, type), callback)
    }

    override fun getTrendSubComments(request: RequestGetSubComments, callback: MethodCallback<ITResponse<ResponseGetSubComments>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["request"] = request
        // Declaring the variable as java.lang.reflect.Type adds only an annotation. The value is
        // the same as in the first two methods, where the type is inferred.
        val type: Type = object : TypeToken<ITResponse<ResponseGetSubComments>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getTrendSubComments", params, type), callback)
    }

    override fun listTrendTopic(request: RequestListTrendTopic, callback: MethodCallback<ITResponse<ResponseListTrendTopic>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["request"] = request
        val type: Type = object : TypeToken<ITResponse<ResponseListTrendTopic>>(){}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/listTrendTopic", params, type), callback)
    }

    override fun listTrendTopicDetail(request: RequestListTrendTopicDetail, callback: MethodCallback<ITResponse<ResponseListTrendTopicDetail>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["request"] = request
        val type: Type = object : TypeToken<ITResponse<ResponseListTrendTopicDetail>>(){}.type
        // The response type named in the TypeToken must match the callback's type argument. If
        // they differ, the callback would receive an object parsed as a different class.
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/listTrendTopicDetail", params, type), callback)
    }

    override fun topUserTrendOperation(request: RequestTopUserTrendOperation, callback: MethodCallback<ITResponse<ResponseTopUserTrendOperation>>): Future {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["request"] = request
        val type: Type = object : TypeToken<ITResponse<ResponseTopUserTrendOperation>>(){}.type
        // Nothing in this class keeps the returned Future, so a caller that may need to abort the
        // operation must hold on to it.
        return enqueue(Requester("com.dordalio.protocol.social.service.TrendService/topUserTrendOperation", params, type), callback)
    }

    /**
     * Suspend form: suspends until one of the callback methods runs, then returns the ITResponse.
     * Failures are folded into its code and msg rather than thrown.
     */
    override suspend fun getImmersiveUserTrends(request: RequestGetImmersiveUserTrends): ITResponse<ResponseGetImmersiveUserTrends> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type = object: TypeToken<ITResponse<ResponseGetImmersiveUserTrends>>(){}.type
            // The Future is stored so that the cancellation handler registered below can abort
            // this request.
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getImmersiveUserTrends", params, type), object : MethodCallback<ITResponse<ResponseGetImmersiveUserTrends>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseGetImmersiveUserTrends>()
                    // An ITException supplies its own code, and any other exception type maps to
                    // -1. For example, an ITException with code 5 gives rsp.code 5, while any
                    // other exception gives -1 with that exception's message.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    // The isActive check skips resume once the coroutine is cancelled or already
                    // resumed, so a callback that arrives late does nothing.
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseGetImmersiveUserTrends>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // Registered right after enqueue. When the waiting coroutine is cancelled, the Future
            // is cancelled too, instead of the request running on with no one to receive it.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }

    override suspend fun getTrendQuickComments(request: RequestGetTrendQuickComments): ITResponse<ResponseGetTrendQuickComments> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type = object: TypeToken<ITResponse<ResponseGetTrendQuickComments>>(){}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getTrendQuickComments", params, type), object : MethodCallback<ITResponse<ResponseGetTrendQuickComments>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseGetTrendQuickComments>()
                    // Because errors are returned rather than thrown, callers of every suspend
                    // method here can tell failure only by inspecting code and msg.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseGetTrendQuickComments>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // The handler cancels the Future whenever the coroutine is cancelled, for any reason,
            // so it also covers cancellation that comes from a parent scope.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }

    override suspend fun getTrendSubComments(request: RequestGetSubComments): ITResponse<ResponseGetSubComments> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type: Type = object : TypeToken<ITResponse<ResponseGetSubComments>>(){}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/getTrendSubComments", params, type), object : MethodCallback<ITResponse<ResponseGetSubComments>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseGetSubComments>()
                    // Same error mapping as the other suspend methods, so a -1 code never comes
                    // from an ITException's own code path unless the server itself sent -1.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseGetSubComments>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // The handler closes over future, which is why enqueue must run before this
            // registration inside the suspend block.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }

    override suspend fun listTrendTopic(request: RequestListTrendTopic): ITResponse<ResponseListTrendTopic> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type: Type = object : TypeToken<ITResponse<ResponseListTrendTopic>>(){}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/listTrendTopic", params, type), object : MethodCallback<ITResponse<ResponseListTrendTopic>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseListTrendTopic>()
                    // The response object is built here, not received, so only code and msg are
                    // set on it.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseListTrendTopic>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // The same cancellation wiring as in each sibling method. Removing it would leave
            // topic-list requests running after their caller's scope ends.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }

    override suspend fun listTrendTopicDetail(request: RequestListTrendTopicDetail): ITResponse<ResponseListTrendTopicDetail> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type: Type = object : TypeToken<ITResponse<ResponseListTrendTopicDetail>>(){}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/listTrendTopicDetail", params, type), object : MethodCallback<ITResponse<ResponseListTrendTopicDetail>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseListTrendTopicDetail>()
                    // The ITException check decides the code. A wrapped ITException inside another
                    // exception type still maps to -1, because only the outer type is tested.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseListTrendTopicDetail>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // Each call to this method enqueues a fresh request and registers its own handler.
            // Nothing is shared between concurrent calls.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }

    override suspend fun topUserTrendOperation(request: RequestTopUserTrendOperation): ITResponse<ResponseTopUserTrendOperation> {
        return suspendCancellableCoroutine { continuation ->
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["request"] = request
            val type: Type = object : TypeToken<ITResponse<ResponseTopUserTrendOperation>>(){}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.TrendService/topUserTrendOperation", params, type), object : MethodCallback<ITResponse<ResponseTopUserTrendOperation>>{
                override fun onError(e: Exception) {
                    var rsp = ITResponse<ResponseTopUserTrendOperation>()
                    // Builds the failure response for the topping operation in the same way as the
                    // read calls. The caller gets a normal return with the error code rather than
                    // an exception.
                    rsp.code = if (e is ITException) e.code else -1
                    rsp.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(rsp)
                    }
                }

                override fun onSuccess(response: ITResponse<ResponseTopUserTrendOperation>) {
                    if (continuation.isActive) {
                        continuation.resume(value = response)
                    }
                }
            })
            // Cancels the pending topping request with its coroutine. Any callback that still
            // arrives is dropped by the isActive checks above.
            continuation.invokeOnCancellation{
                future.cancel()
            }
        }
    }
}
