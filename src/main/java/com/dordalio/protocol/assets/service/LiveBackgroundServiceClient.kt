/*
 * Maps each LiveBackgroundService call onto ITClient.enqueue by building a Requester from a method
 * path, a params map with a single "request" entry, and a Gson type for decoding the reply. The
 * callback variants pass the caller's MethodCallback through and return the Future. The suspend
 * variants wrap the same enqueue in a cancellable coroutine: failures come back as an ITResponse
 * carrying a code and message instead of an exception, and cancelling the coroutine cancels the
 * Future. Clients built from an activity are cached per context in clientMap, while clients built
 * from a fragment are created fresh on every call.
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
import com.dordalio.protocol.assets.request.RequestGetLiveBackgroundList
import com.dordalio.protocol.assets.request.RequestUseLiveBackground
import com.dordalio.protocol.assets.response.ResponseGetLiveBackgroundList
import com.dordalio.protocol.assets.response.ResponseUseLiveBackground

import kotlin.Result

import kotlinx.coroutines.suspendCancellableCoroutine

class LiveBackgroundServiceClient(fragmentManager: FragmentManager?) :
    ITClient(fragmentManager), LiveBackgroundService {

    companion object {
        /**
         * 获取定义服务类实例
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity) = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)

        /**
         * Creates a new client on every call, bound to the fragment's child fragment manager and
         * never stored in clientMap, so two calls give two separate instances.
         */
        @JvmStatic
        fun with(fragment: Fragment) = LiveBackgroundServiceClient(fragment.childFragmentManager)

        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): LiveBackgroundServiceClient {
            // The first check skips the lock once a client is cached for this context. The second
            // check, inside the lock, stops two threads that both saw null from each storing a new
            // client.
            if (clientMap[context] == null) {
                synchronized(LiveBackgroundServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = LiveBackgroundServiceClient(fragmentManager)
                    }
                }
            }
            // The cast relies on clientMap holding only instances of this class for the contexts
            // stored by this method.
            return clientMap[context] as LiveBackgroundServiceClient
        }
    }
    override fun getLiveBackgroundList(
        request: RequestGetLiveBackgroundList,
        callback: MethodCallback<ITResponse<ResponseGetLiveBackgroundList>>
    ): Future {
        val params = LinkedHashMap<String, Any?>()
        // The request object is the only parameter, keyed "request" in an insertion-ordered map.
        params["request"]=request
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the reply
        // decodes as ITResponse<ResponseGetLiveBackgroundList> and not a raw ITResponse.
        val type = object : TypeToken<ITResponse<ResponseGetLiveBackgroundList>>() {}.type
        // The returned Future is the caller's handle for cancelling the queued call.
        return enqueue(
            Requester("com.dordalio.protocol.assets.service.LiveBackgroundService/getLiveBackgroundList", params, type),
            callback
        )
    }
    override fun useLiveBackground(
        request: RequestUseLiveBackground,
        callback: MethodCallback<ITResponse<ResponseUseLiveBackground>>
    ): Future {
        val params = LinkedHashMap<String, Any?>()
        params["request"]=request
        val type = object : TypeToken<ITResponse<ResponseUseLiveBackground>>() {}.type
        return enqueue(
            Requester("com.dordalio.protocol.assets.service.LiveBackgroundService/useLiveBackground", params, type),
            callback
        )
    }
    /**
     * Never throws on request failure: every outcome resumes with an ITResponse, so callers check
     * its code rather than catching exceptions.
     */
    override suspend fun getLiveBackgroundList(
        request: RequestGetLiveBackgroundList
    ): ITResponse<ResponseGetLiveBackgroundList> = suspendCancellableCoroutine { impl ->
        val params = LinkedHashMap<String, Any?>()
        params["request"]=request
        val type = object : TypeToken<ITResponse<ResponseGetLiveBackgroundList>>() {}.type
        val future =
            enqueue(
                Requester("com.dordalio.protocol.assets.service.LiveBackgroundService/getLiveBackgroundList", params, type),
                object : MethodCallback<ITResponse<ResponseGetLiveBackgroundList>> {
                    override fun onError(e: Exception) {
                        val res = ITResponse<ResponseGetLiveBackgroundList>()
                        // An ITException keeps its own code; any other exception, such as an I/O
                        // error, becomes code -1.
                        res.code = (e as? ITException)?.code ?: -1
                        res.msg = e.message
                        // Skips resuming once the coroutine is no longer active, for example after
                        // it was cancelled.
                        if (impl.isActive) {
                            impl.resumeWith(Result.success(res))
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseGetLiveBackgroundList>) {
                        if (impl.isActive) {
                            impl.resumeWith(Result.success(result))
                        }
                    }
                }
            )
        // Registered after enqueue, so a cancelled coroutine also cancels the in-flight request
        // through its Future.
        impl.invokeOnCancellation { future.cancel() }
    }
    override suspend fun useLiveBackground(
        request: RequestUseLiveBackground
    ): ITResponse<ResponseUseLiveBackground> = suspendCancellableCoroutine { impl ->
        val params = LinkedHashMap<String, Any?>()
        params["request"]=request
        val type = object : TypeToken<ITResponse<ResponseUseLiveBackground>>() {}.type
        val future =
            enqueue(
                Requester("com.dordalio.protocol.assets.service.LiveBackgroundService/useLiveBackground", params, type),
                object : MethodCallback<ITResponse<ResponseUseLiveBackground>> {
                    override fun onError(e: Exception) {
                        val res = ITResponse<ResponseUseLiveBackground>()
                        // Same mapping as the list call: the ITException code, or -1 for any other
                        // exception.
                        res.code = (e as? ITException)?.code ?: -1
                        res.msg = e.message
                        if (impl.isActive) {
                            impl.resumeWith(Result.success(res))
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseUseLiveBackground>) {
                        if (impl.isActive) {
                            impl.resumeWith(Result.success(result))
                        }
                    }
                }
            )
        // Ties coroutine cancellation to the Future returned by enqueue for this call.
        impl.invokeOnCancellation { future.cancel() }
    }

    /**
     * Builds a client with a null fragment manager, the same value the primary constructor
     * receives when no activity or fragment is supplied.
     */
    constructor() : this(null)
}
