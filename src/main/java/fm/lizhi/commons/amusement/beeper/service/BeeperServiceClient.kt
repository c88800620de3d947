/*
 * Implements the service by sending each call through the inherited enqueue as a Requester, which
 * carries a method path, a parameter map and the generic response type. The suspend forms wrap the
 * same enqueue in a cancellable coroutine. They turn any error into an ITResponse instead of
 * throwing, and they cancel the Future if the coroutine is cancelled. The companion hands out
 * clients bound to a FragmentManager: one cached client per activity context, and a new client for
 * each fragment call.
 */
package fm.lizhi.commons.amusement.beeper.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import fm.lizhi.commons.amusement.beeper.request.BeeLinkingOperationRequest
import fm.lizhi.commons.amusement.beeper.request.BeeLinkingPollingRequest
import fm.lizhi.commons.amusement.beeper.response.BeeLinkingOperationResponse
import fm.lizhi.commons.amusement.beeper.response.BeeLinkingPollingResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extends ITClient, so every request here goes through its enqueue.
 */
class BeeperServiceClient : ITClient, BeeperService {
    /**
     * The no-argument form passes a null FragmentManager to the superclass.
     */
    constructor() : this(null)
    constructor(fragmentManager: FragmentManager?) : super(fragmentManager)

    /**
     * 用户操作
     */
    override fun beeLinkingOperation(request: BeeLinkingOperationRequest, callback: MethodCallback<ITResponse<BeeLinkingOperationResponse>>): Future {
        MethodTracer.i(104414)
        // The map holds a single entry under the key "request", which is packed into the Requester
        // with the method path.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<BeeLinkingOperationResponse>, so the response can be deserialized with its
        // type argument intact.
        val type = object : TypeToken<ITResponse<BeeLinkingOperationResponse>>() {}.getType()
        // The method path is the service's qualified name, then a slash, then the method name. The
        // caller's callback receives the outcome directly.
        val future = enqueue(
                Requester("fm.lizhi.commons.amusement.beeper.service.BeeperService/beeLinkingOperation", params, type), callback)
        MethodTracer.o(104414)
        return future
    }

    /**
     * 用户操作
     */
    override suspend fun beeLinkingOperation(request: BeeLinkingOperationRequest): ITResponse<BeeLinkingOperationResponse> {
        MethodTracer.i(104415)
        // Suspends until one of the callback methods resumes the coroutine, or until it is
        // cancelled.
        val result= suspendCancellableCoroutine<ITResponse<BeeLinkingOperationResponse>> { impl ->
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["request"] = request
            val type = object : TypeToken<ITResponse<BeeLinkingOperationResponse>>() {}.getType()
            // It is lateinit because the value only exists once enqueue returns. The cancellation
            // handler is registered after that assignment, so it always sees an initialized
            // Future.
            lateinit var future: Future
            future= enqueue(
                Requester("fm.lizhi.commons.amusement.beeper.service.BeeperService/beeLinkingOperation", params, type), object : MethodCallback<ITResponse<BeeLinkingOperationResponse>> {
                override fun onSuccess(result: ITResponse<BeeLinkingOperationResponse>) {
                    MethodTracer.i(103798)
                    // Resumes only while the continuation is still active, so a reply that arrives
                    // after cancellation is dropped instead of resuming it.
                    if (impl.isActive) {
                        impl.resume(result)
                    }
                    MethodTracer.o(103798)
                }

                override fun onError(e: Exception) {
                    MethodTracer.i(103800)
                    val errorResult = ITResponse<BeeLinkingOperationResponse>()
                    // Errors never throw to the caller. An ITException keeps its own code, and any
                    // other exception gets -1. For example, an IOException with the message
                    // "timeout" yields code -1 and msg "timeout".
                    errorResult.code = if (e is ITException) e.code else -1
                    errorResult.msg = e.message
                    if (impl.isActive) {
                        impl.resume(errorResult)
                    }
                    MethodTracer.o(103800)
                }
            })
            // Cancelling the coroutine also cancels the queued or in-flight request through its
            // Future.
            impl.invokeOnCancellation {
                MethodTracer.i(103771)
                MethodTracer.i(103772)
                future.cancel()
                MethodTracer.o(103772)
                MethodTracer.o(103771)
            }
        }
        MethodTracer.o(104415)
        return result
    }

    /**
     * 轮询
     */
    override fun beeLinkingPolling(request: BeeLinkingPollingRequest, callback: MethodCallback<ITResponse<BeeLinkingPollingResponse>>): Future {
        MethodTracer.i(104416)
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["request"] = request
        val type = object : TypeToken<ITResponse<BeeLinkingPollingResponse>>() {}.getType()
        val future = enqueue(
                Requester("fm.lizhi.commons.amusement.beeper.service.BeeperService/beeLinkingPolling", params, type), callback)
        MethodTracer.o(104416)
        return future
    }

    /**
     * 轮询
     */
    override suspend fun beeLinkingPolling(request: BeeLinkingPollingRequest): ITResponse<BeeLinkingPollingResponse> {
        MethodTracer.i(104417)
        // Follows the same pattern as the suspend beeLinkingOperation: it resumes only while
        // active, maps errors to an ITResponse, and cancels the Future on cancellation.
        val result= suspendCancellableCoroutine<ITResponse<BeeLinkingPollingResponse>> { impl ->
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["request"] = request
            val type = object : TypeToken<ITResponse<BeeLinkingPollingResponse>>() {}.getType()
            lateinit var future: Future
            future= enqueue(
                Requester("fm.lizhi.commons.amusement.beeper.service.BeeperService/beeLinkingPolling", params, type), object : MethodCallback<ITResponse<BeeLinkingPollingResponse>> {
                override fun onSuccess(result: ITResponse<BeeLinkingPollingResponse>) {
                    MethodTracer.i(103982)
                    if (impl.isActive) {
                        impl.resume(result)
                    }
                    MethodTracer.o(103982)
                }

                override fun onError(e: Exception) {
                    MethodTracer.i(103984)
                    val errorResult = ITResponse<BeeLinkingPollingResponse>()
                    // As in the operation call, a non-ITException failure is reported as code -1
                    // with the exception's message.
                    errorResult.code = if (e is ITException) e.code else -1
                    errorResult.msg = e.message
                    if (impl.isActive) {
                        impl.resume(errorResult)
                    }
                    MethodTracer.o(103984)
                }
            })
            impl.invokeOnCancellation {
                MethodTracer.i(103917)
                MethodTracer.i(103918)
                future.cancel()
                MethodTracer.o(103918)
                MethodTracer.o(103917)
            }
        }
        MethodTracer.o(104417)
        return result
    }

    companion object {
        /**
         * Caches clients in clientMap keyed by context, which may be null. The first client
         * created for a context keeps that call's FragmentManager, and later calls ignore the
         * manager they pass.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): BeeperServiceClient {
            MethodTracer.i(103745)
            // Double-checked locking. The first check skips the lock when a client already exists.
            // The second check, made under the class lock, stops two threads that both saw null
            // from creating two clients.
            if (clientMap[context] == null) {
                synchronized(BeeperServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = BeeperServiceClient(fragmentManager)
                    }
                }
            }
            // By this point the map holds an entry for the context, so the cast succeeds.
            val client = clientMap[context] as BeeperServiceClient
            MethodTracer.o(103745)
            return client
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): BeeperServiceClient {
            MethodTracer.i(103743)
            // The activity serves both as the cache key and as the source of the manager, so two
            // calls with the same activity return the same client.
            val client = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(103743)
            return client
        }

        @JvmStatic
        fun with(fragment: Fragment): BeeperServiceClient {
            MethodTracer.i(103744)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val client = BeeperServiceClient(fragment.childFragmentManager)
            MethodTracer.o(103744)
            return client
        }
    }
}
