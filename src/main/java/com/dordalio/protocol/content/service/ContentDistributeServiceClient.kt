/*
 * Turns each of the three service calls into a Requester and hands it to the inherited enqueue.
 * Each call has two forms: a callback form that returns the Future from enqueue, and a suspend
 * form that wraps the same request in a cancellable coroutine and resumes it with the response. In
 * the suspend form failures never throw; they come back as an ITResponse carrying an error code
 * and message. Clients come from the companion's with functions, which cache one per activity but
 * build a fresh one for every fragment.
 */
package com.dordalio.protocol.content.service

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
import com.dordalio.protocol.content.request.RequestOperateTopicTrend
import com.dordalio.protocol.content.request.RequestRecTopicTrend
import com.dordalio.protocol.content.request.RequestTabContentSearch
import com.dordalio.protocol.content.response.ResponseOperateTopicTrend
import com.dordalio.protocol.content.response.ResponseRecTopicTrend
import com.dordalio.protocol.content.response.ResponseTabContentSearch

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class ContentDistributeServiceClient(fragmentManager: FragmentManager?) :
        ITClient(fragmentManager), ContentDistributeService {

    /**
     * Builds a client with a null FragmentManager; the companion's with functions never use this
     * constructor.
     */
    constructor() : this(null)

    /**
     * Callback form: packs the request under the single key "request" and names the target as the
     * interface's full name plus "/" plus the method name, here
     * com.dordalio.protocol.content.service.ContentDistributeService/operateTopicTrend. The caller
     * can keep the returned Future.
     */
    override fun operateTopicTrend(request: RequestOperateTopicTrend, callback: MethodCallback<ITResponse<ResponseOperateTopicTrend>>): Future {
        val methodArgs = LinkedHashMap<String, Any?>()
        methodArgs["request"] = request
        // The anonymous TypeToken subclass keeps the full type
        // ITResponse<ResponseOperateTopicTrend> at runtime, which a plain class literal would
        // erase to ITResponse.
        val type = object : TypeToken<ITResponse<ResponseOperateTopicTrend>>() {}.type
        val requester = Requester(ContentDistributeService::class.java.name + "/operateTopicTrend", methodArgs, type)
        return enqueue(requester, callback)
    }

    /**
     * Same steps as operateTopicTrend, differing only in the method name in the path and the
     * response type. A change to the argument key or path format must be made in all six call
     * methods alike.
     */
    override fun recTopicTrend(request: RequestRecTopicTrend, callback: MethodCallback<ITResponse<ResponseRecTopicTrend>>): Future {
        val methodArgs = LinkedHashMap<String, Any?>()
        methodArgs["request"] = request
        val type = object : TypeToken<ITResponse<ResponseRecTopicTrend>>() {}.type
        val requester = Requester(ContentDistributeService::class.java.name + "/recTopicTrend", methodArgs, type)
        return enqueue(requester, callback)
    }

    /**
     * Same steps again for tabContentSearch; only the path suffix and the response type differ.
     */
    override fun tabContentSearch(
            request: RequestTabContentSearch,
            callback: MethodCallback<ITResponse<ResponseTabContentSearch>>
    ): Future {
        val methodArgs = LinkedHashMap<String, Any?>()
        methodArgs["request"] = request
        val type = object : TypeToken<ITResponse<ResponseTabContentSearch>>() {}.type
        val requester =
                Requester(ContentDistributeService::class.java.name + "/tabContentSearch", methodArgs, type)
        return enqueue(requester, callback)
    }

    /**
     * Suspend form: builds the same Requester as the callback overload and suspends until one of
     * the callbacks below resumes the coroutine.
     */
    override suspend fun operateTopicTrend(request: RequestOperateTopicTrend): ITResponse<ResponseOperateTopicTrend> {
        return suspendCancellableCoroutine { continuation ->
            val methodArgs = LinkedHashMap<String, Any?>()
            methodArgs["request"] = request
            val type = object : TypeToken<ITResponse<ResponseOperateTopicTrend>>() {}.type
            val requester = Requester(
                    ContentDistributeService::class.java.name + "/operateTopicTrend",
                    methodArgs,
                    type
            )
            // Declared before enqueue so that the cancellation handler below can reach the Future.
            // It is assigned before that handler is registered, so the !! there never meets null.
            var future: Future? = null
            future = enqueue(requester, object : MethodCallback<ITResponse<ResponseOperateTopicTrend>> {
                override fun onSuccess(result: ITResponse<ResponseOperateTopicTrend>) {
                    // The isActive check stops a resume after cancellation and stops a second
                    // resume if both callbacks ran, since a CancellableContinuation may be resumed
                    // only once.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val result = ITResponse<ResponseOperateTopicTrend>()
                    // Errors are returned, not thrown: an ITException keeps its own code, and any
                    // other exception gets -1 with its message as msg. For example, a plain
                    // IOException yields code -1, so callers must check code rather than catch.
                    result.code = if (e is ITException) e.code else -1
                    result.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

            })
            // Cancelling the coroutine cancels the enqueued request through its Future. If the
            // coroutine is already cancelled when this handler is registered, it runs at once.
            continuation.invokeOnCancellation { future!!.cancel() }
        }
    }

    /**
     * Mirrors the suspend operateTopicTrend for the recTopicTrend path and response type, with the
     * same -1 fallback for errors that are not ITException.
     */
    override suspend fun recTopicTrend(request: RequestRecTopicTrend): ITResponse<ResponseRecTopicTrend> {
        return suspendCancellableCoroutine { continuation ->
            val methodArgs = LinkedHashMap<String, Any?>()
            methodArgs["request"] = request
            val type = object : TypeToken<ITResponse<ResponseRecTopicTrend>>() {}.type
            val requester = Requester(
                    ContentDistributeService::class.java.name + "/recTopicTrend",
                    methodArgs,
                    type
            )
            var future: Future? = null
            future = enqueue(requester, object : MethodCallback<ITResponse<ResponseRecTopicTrend>> {
                override fun onSuccess(result: ITResponse<ResponseRecTopicTrend>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val result = ITResponse<ResponseRecTopicTrend>()
                    result.code = if (e is ITException) e.code else -1
                    result.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

            })
            continuation.invokeOnCancellation { future!!.cancel() }
        }
    }

    /**
     * Mirrors the other suspend methods for tabContentSearch; errors again resume with a built
     * ITResponse instead of throwing.
     */
    override suspend fun tabContentSearch(request: RequestTabContentSearch): ITResponse<ResponseTabContentSearch> {
        return suspendCancellableCoroutine { continuation ->
            val methodArgs = LinkedHashMap<String, Any?>()
            methodArgs["request"] = request
            val type = object : TypeToken<ITResponse<ResponseTabContentSearch>>() {}.type
            val requester = Requester(
                    ContentDistributeService::class.java.name + "/tabContentSearch",
                    methodArgs,
                    type
            )
            var future: Future? = null
            future = enqueue(requester, object : MethodCallback<ITResponse<ResponseTabContentSearch>> {
                override fun onSuccess(result: ITResponse<ResponseTabContentSearch>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val result = ITResponse<ResponseTabContentSearch>()
                    result.code = if (e is ITException) e.code else -1
                    result.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

            })
            continuation.invokeOnCancellation { future!!.cancel() }
        }
    }

    companion object {
        // One client per context, created lazily and cached in the shared client map
        private fun getInstance(
                context: Context?,
                fragmentManager: FragmentManager?
        ): ContentDistributeServiceClient {
            // Double-checked: the unlocked read skips locking once a client exists, and the second
            // read inside the lock stops two threads from each creating one for the same context.
            // Only the FragmentManager of the first call for a context is kept; later calls get
            // that client whatever manager they pass.
            return if (clientMap[context] == null) {
                synchronized(ContentDistributeServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = ContentDistributeServiceClient(fragmentManager)
                    }
                }
                clientMap[context] as ContentDistributeServiceClient
            } else {
                clientMap[context] as ContentDistributeServiceClient
            }
        }
        /**
         * Uses the activity itself as the cache key together with its support FragmentManager, so
         * repeated calls from one activity return the same client.
         */
        @JvmStatic
        fun with(activity: FragmentActivity): ContentDistributeServiceClient {
            val supportFragmentManager = activity.supportFragmentManager
            return getInstance(activity, supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): ContentDistributeServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return ContentDistributeServiceClient(fragment.childFragmentManager)
        }
    }
}
