/*
 * Issues the screenCastingPolling remote call through the ITClient base class, in both a callback
 * form and a suspend form. Clients obtained for an activity are cached per context in getInstance,
 * so repeated with(activity) calls share one instance, while with(fragment) always builds a new
 * one. Both call forms put the request in an argument map under the key request, name the remote
 * method by a fixed service path, and pass a Gson TypeToken to enqueue so the reply is parsed into
 * its generic response type.
 */
package com.dordalio.protocol.activity.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.activity.request.RequestScreenCastingPolling
import com.dordalio.protocol.activity.response.ResponseScreenCastingPolling

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class ScreenCastingServiceClient @JvmOverloads constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), ScreenCastingService {

    companion object {
        /**
         * Double-checked locking: the outer check skips the lock once a client exists for the
         * context, and the inner check stops two threads that both passed the outer check from
         * each creating one. The cached client keeps the fragment manager from the first call for
         * that context.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): ScreenCastingServiceClient {
            if (clientMap.get(context) == null) {
                synchronized(ScreenCastingServiceClient::class.java) {
                    if (clientMap.get(context) == null)
                        clientMap.put(context, ScreenCastingServiceClient(fragmentManager))
                }
            }
            return clientMap[context] as ScreenCastingServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): ScreenCastingServiceClient {
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): ScreenCastingServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return ScreenCastingServiceClient(fragment.childFragmentManager)
        }

    }

    override fun screenCastingPolling(request: RequestScreenCastingPolling, callback: MethodCallback<ITResponse<ResponseScreenCastingPolling>?>): Future {
        val args = mutableMapOf<String, Any>("request" to request)
        return enqueue(
                Requester(
                        "com.dordalio.protocol.activity.service.ScreenCastingService/screenCastingPolling",
                        args,
                        object : TypeToken<ITResponse<ResponseScreenCastingPolling?>?>(){}.getType()
                )
        , callback)        
    }

    /**
     * Failures reported to onError come back as a returned ITResponse rather than a thrown
     * exception, so callers must inspect code and msg.
     */
    override suspend fun screenCastingPolling(request: RequestScreenCastingPolling): ITResponse<ResponseScreenCastingPolling> {
        return suspendCancellableCoroutine { coroutine ->
            val args = mutableMapOf<String, Any>("request" to request,)
            val future = enqueue(
                    Requester(
                            "com.dordalio.protocol.activity.service.ScreenCastingService/screenCastingPolling",
                            args,
                            object : TypeToken<ITResponse<ResponseScreenCastingPolling?>?>(){}.getType()
                    )
            , object : MethodCallback<ITResponse<ResponseScreenCastingPolling>>{
                override fun onError(e: Exception) {
                    var response =  ITResponse<ResponseScreenCastingPolling>().apply {
                        // Only an ITException supplies its own code; any other exception, such as
                        // an IOException with message timeout, yields code -1 and msg timeout.
                        code = (e as? ITException)?.code?: -1
                        msg = e.message
                    }
                    // Resuming only while active avoids resuming a continuation that was already
                    // cancelled or completed.
                    if (coroutine.isActive) {
                        coroutine.resume(response)
                    }
                }

                override fun onSuccess(result: ITResponse<ResponseScreenCastingPolling>) {
                    if (coroutine.isActive) {
                        coroutine.resume(result)
                    }
                }
            }
            )
            // Cancelling the suspended caller also cancels the queued request through the Future
            // returned by enqueue.
            coroutine.invokeOnCancellation {
                future.cancel()
            }
        }
    }
}
