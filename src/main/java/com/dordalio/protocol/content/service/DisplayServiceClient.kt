/*
 * Sends three display-service requests (banner list, random anchor qualify and home pendant
 * entrance list) through ITClient's enqueue, each in a callback form and a suspend form. Every
 * call puts the request object into a map under the key "request" and builds a Gson type for the
 * wrapped response. It then passes a Requester carrying the "Service/method" path, that map and
 * that type to enqueue, which returns a Future. The suspend forms bridge that callback into a
 * cancellable coroutine and report failures as an ITResponse with an error code rather than by
 * throwing. The companion hands out one cached client per activity through clientMap, and a new
 * uncached client for each fragment.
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
import com.dordalio.protocol.content.request.RequestGetBannerList
import com.dordalio.protocol.content.request.RequestGetOneRandomAnchorQualify
import com.dordalio.protocol.content.request.RequestHomePendantEntranceList
import com.dordalio.protocol.content.response.ResponseGetBannerList
import com.dordalio.protocol.content.response.ResponseGetOneRandomAnchorQual
import com.dordalio.protocol.content.response.ResponseHomePendantEntranceList

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class DisplayServiceClient(fragmentManager: FragmentManager? = null) :
        ITClient(fragmentManager), DisplayService {
    override fun getBannerList(request: RequestGetBannerList, callback: MethodCallback<ITResponse<ResponseGetBannerList>>): Future {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGetBannerList> at runtime, which plain class literals lose to
        // erasure, so the reply can be parsed into the right payload class.
        val type = object : TypeToken<ITResponse<ResponseGetBannerList>>() {}.type
        // The path string is what selects the remote method, so it must match the service
        // interface and method name exactly; the returned Future lets the caller cancel the
        // request.
        return enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/getBannerList", map, type), callback)
    }

    override fun getOneRandomAnchorQualify(request: RequestGetOneRandomAnchorQualify, callback: MethodCallback<ITResponse<ResponseGetOneRandomAnchorQual>>): Future {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetOneRandomAnchorQual>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/getOneRandomAnchorQualify", map, type), callback)
    }

    override fun homePendantEntranceList(request: RequestHomePendantEntranceList, callback: MethodCallback<ITResponse<ResponseHomePendantEntranceList>>): Future {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        val type = object : TypeToken<ITResponse<ResponseHomePendantEntranceList>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/homePendantEntranceList", map, type), callback)
    }

    /**
     * Wraps the callback variant so that a coroutine suspends until either callback fires, and
     * always resumes normally, never with an exception.
     */
    override suspend fun getBannerList(request: RequestGetBannerList): ITResponse<ResponseGetBannerList> = suspendCancellableCoroutine { continuation ->
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetBannerList>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/getBannerList", map, type), object : MethodCallback<ITResponse<ResponseGetBannerList>> {
            override fun onSuccess(result: ITResponse<ResponseGetBannerList>) {
                // The isActive check skips resuming once the coroutine has been cancelled or
                // already resumed, so a late or second callback does nothing instead of failing.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            override fun onError(e: Exception) {
                // Failures become an ordinary response, so callers must inspect code instead of
                // catching. For example, an ITException keeps its own code, while any other
                // exception with message "timeout" yields code -1 and msg "timeout".
                val errorResult = ITResponse<ResponseGetBannerList>().apply {
                    code = if (e is ITException) e.code else -1
                    msg = e.message
                }

                if (continuation.isActive) {
                    continuation.resume(errorResult)
                }
            }
        })
        // This is registered after enqueue has returned, so cancelling the waiting coroutine also
        // cancels the in-flight Future.
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }
    /**
     * Same bridge as the suspend getBannerList, for the random anchor qualify call.
     */
    override suspend fun getOneRandomAnchorQualify(request: RequestGetOneRandomAnchorQualify): ITResponse<ResponseGetOneRandomAnchorQual> = suspendCancellableCoroutine { continuation ->
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetOneRandomAnchorQual>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/getOneRandomAnchorQualify", map, type), object : MethodCallback<ITResponse<ResponseGetOneRandomAnchorQual>> {
            override fun onSuccess(result: ITResponse<ResponseGetOneRandomAnchorQual>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            override fun onError(e: Exception) {
                val errorResult = ITResponse<ResponseGetOneRandomAnchorQual>().apply {
                    code = if (e is ITException) e.code else -1
                    msg = e.message
                }

                if (continuation.isActive) {
                    continuation.resume(errorResult)
                }
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }
    /**
     * Same bridge as the suspend getBannerList, for the home pendant entrance list call.
     */
    override suspend fun homePendantEntranceList(request: RequestHomePendantEntranceList): ITResponse<ResponseHomePendantEntranceList> = suspendCancellableCoroutine { continuation ->
        val map: MutableMap<String, Any> = mutableMapOf()
        map["request"] = request
        val type = object : TypeToken<ITResponse<ResponseHomePendantEntranceList>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.content.service.DisplayService/homePendantEntranceList", map, type), object : MethodCallback<ITResponse<ResponseHomePendantEntranceList>> {
            override fun onSuccess(result: ITResponse<ResponseHomePendantEntranceList>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            override fun onError(e: Exception) {
                val errorResult = ITResponse<ResponseHomePendantEntranceList>().apply {
                    code = if (e is ITException) e.code else -1
                    msg = e.message
                }

                if (continuation.isActive) {
                    continuation.resume(errorResult)
                }
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }
    companion object {

        /**
         * The activity itself is the cache key, so repeated calls from the same activity share one
         * client bound to its support fragment manager.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity) = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)

        /**
         * Not cached: the map's key, the context, is shared with the host activity, so each call
         * gets its own client bound to this fragment's child manager.
         */
        @JvmStatic
        fun with(fragment: Fragment) = DisplayServiceClient(fragment.childFragmentManager)

        /**
         * The first unsynchronized lookup skips the lock on the common cached path. The check is
         * repeated inside the lock so that two threads racing on the same context create only one
         * client. The fragment manager is used only on creation, so later calls with the same
         * context get the client built with the first manager.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager) = if (clientMap[context] == null) {
            synchronized(DisplayServiceClient::class.java) {
                if (clientMap[context] == null) {
                    clientMap[context] = DisplayServiceClient(fragmentManager)
                }
            }
            // The value is read again after the lock so that a thread which lost the race gets the
            // other thread's instance; the cast narrows the map's value type.
            clientMap[context]
        } else {
            clientMap[context]
        } as DisplayServiceClient
    }

}
