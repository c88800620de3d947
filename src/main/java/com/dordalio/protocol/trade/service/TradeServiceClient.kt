/*
 * Sends the recharge-token request through the inherited enqueue, either with a caller's callback
 * or as a suspending call. Both paths put the request into an ordered argument map under
 * "request", name the remote method by a fixed path, and pass a Gson type so the reply parses as
 * ITResponse<ResponseGetRechargeToken>. The suspending path adapts the callback into a coroutine,
 * turning errors into a response and cancelling the Future when the coroutine is cancelled.
 * Companion factories bind a client to an activity's or fragment's FragmentManager.
 */
package com.dordalio.protocol.trade.service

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
import com.dordalio.protocol.trade.request.RequestGetRechargeToken
import com.dordalio.protocol.trade.response.ResponseGetRechargeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class TradeServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), TradeService {
    constructor() : this(null)

    override fun getRechargeToken(request: RequestGetRechargeToken, callback: MethodCallback<ITResponse<ResponseGetRechargeToken>>): Future {
        var argMap = LinkedHashMap<String, Any?>().apply {
                put("request", request)
        }
        // The anonymous subclass keeps the nested generic type at runtime, which a plain class
        // literal would erase.
        var typeToken = object : TypeToken<ITResponse<ResponseGetRechargeToken>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.trade.service.TradeService/getRechargeToken", argMap, typeToken), callback)
    }

    override suspend fun getRechargeToken(request: RequestGetRechargeToken): ITResponse<ResponseGetRechargeToken> {
        return suspendCancellableCoroutine {
            var argMap = LinkedHashMap<String, Any?>().apply {
                    put("request", request)
            }
            var typeToken = object : TypeToken<ITResponse<ResponseGetRechargeToken>>() {}.type
            var future = enqueue(Requester("com.dordalio.protocol.trade.service.TradeService/getRechargeToken", argMap, typeToken), object : MethodCallback<ITResponse<ResponseGetRechargeToken>> {
                // Errors are delivered as a response carrying the error code and message
                override fun onError(e: Exception) {
                    var exceptionResp = ITResponse<ResponseGetRechargeToken>()
                    // Failures other than ITException get code -1; for example an IOException
                    // yields code -1 with its message, which may be null.
                    exceptionResp.code = if (e is ITException) e.code else -1
                    exceptionResp.msg = e.message
                    // The isActive check skips resuming once the continuation is cancelled or
                    // already resumed.
                    if (it.isActive) it.resume(exceptionResp)
                }

                override fun onSuccess(result: ITResponse<ResponseGetRechargeToken>) {
                    if (it.isActive) it.resume(result)
                }
            })
            // Cancelling the coroutine also cancels the in-flight request through the Future from
            // enqueue.
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): TradeServiceClient {
            // Keyed by the activity, so repeated calls with the same activity return the same
            // client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): TradeServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return TradeServiceClient(fragment.childFragmentManager)
        }

        private fun getInstance(context: Context?, fragmentManager: FragmentManager): TradeServiceClient {
            // The unlocked read avoids locking once a client exists; the second check inside the
            // lock stops two threads from both creating one.
            if (clientMap.get(context) == null) {
                synchronized(TradeServiceClient::class.java) {
                    if (clientMap.get(context) == null) {
                        clientMap.put(context, TradeServiceClient(fragmentManager))
                    }
                }
            }
            // Re-reads the map, so the caller gets whatever client the map holds for this context.
            return clientMap.get(context) as TradeServiceClient
        }
    }
}
