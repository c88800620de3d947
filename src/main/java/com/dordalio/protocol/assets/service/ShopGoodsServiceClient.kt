/*
 * Sends two remote calls to a shop goods service: one confirms that goods were accepted, and one
 * queries a record's status. Each call has a callback form and a coroutine form. Each call puts
 * the request object under the "request" key and pairs it with a method path and a Gson TypeToken
 * for the generic response type. It then passes the resulting Requester to the inherited enqueue.
 * The suspend forms wrap that callback in a cancellable coroutine, so errors come back as a
 * response carrying a code instead of being thrown. Clients come from the with factories, which
 * reuse a client cached per activity or build a new one per fragment.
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
import com.dordalio.protocol.assets.request.RequestConfirmAccept
import com.dordalio.protocol.assets.request.RequestQueryRecordStatus
import com.dordalio.protocol.assets.response.ResponseAcceptGoods
import com.dordalio.protocol.assets.response.ResponseQueryRecordStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ShopGoodsServiceClient : ITClient, ShopGoodsService {

    /**
     * Passes a null fragment manager up to ITClient.
     */
    constructor() : this(null)

    constructor(fragmentManager: FragmentManager?) : super(fragmentManager)

    companion object {
        // One client is cached per context in the shared client map.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): ShopGoodsServiceClient {
            // Double-checked locking: the outer check avoids the lock once a client exists, and
            // the inner check stops two threads that both saw null from each storing a client.
            if (clientMap.get(context) == null) {
                synchronized(ShopGoodsServiceClient::class.java) {
                    if (clientMap.get(context) == null) {
                        clientMap.put(context, ShopGoodsServiceClient(fragmentManager))
                    }
                }
            }
            // The cast assumes the entry stored under this context was put there as a
            // ShopGoodsServiceClient.
            return clientMap.get(context) as ShopGoodsServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): ShopGoodsServiceClient {
            // The activity is both the cache key and the source of the fragment manager, so
            // repeated calls from one activity return the same client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): ShopGoodsServiceClient {
            // The shared map is keyed by context, which a fragment shares with its host activity,
            // so each fragment gets its own client bound to its child fragment manager.
            return ShopGoodsServiceClient(fragment.childFragmentManager)
        }
    }

    /**
     * Returns the Future from enqueue right away, and the result or error arrives later through
     * the callback.
     */
    override fun confirmAcceptGoods(request: RequestConfirmAccept, callback: MethodCallback<ITResponse<ResponseAcceptGoods>>): Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
         // The anonymous TypeToken subclass keeps the full generic type
         // ITResponse<ResponseAcceptGoods> at runtime, which a plain class literal would erase, so
         // the response can be parsed into it.
         val type = object : TypeToken<ITResponse<ResponseAcceptGoods>>() {}.type
        val requester: Requester =
            Requester("com.dordalio.protocol.assets.service.ShopGoodsService/confirmAcceptGoods",params, type)
        return enqueue(requester,callback)
    }

    /**
     * Same steps as confirmAcceptGoods, differing only in request type, response type and method
     * path.
     */
    override fun queryRecordStatus(request: RequestQueryRecordStatus, callback: MethodCallback<ITResponse<ResponseQueryRecordStatus>>): Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
         val type = object : TypeToken<ITResponse<ResponseQueryRecordStatus>>() {}.type
        val requester: Requester =
            Requester("com.dordalio.protocol.assets.service.ShopGoodsService/queryRecordStatus",params, type)
        return enqueue(requester,callback)
    }

    /**
     * Suspends until one of the callbacks fires, and callers see failures as a response rather
     * than an exception.
     */
    override suspend fun confirmAcceptGoods(request: RequestConfirmAccept) = suspendCancellableCoroutine<ITResponse<ResponseAcceptGoods>> { cont ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
         val type = object : TypeToken<ITResponse<ResponseAcceptGoods>>() {}.type
        val requester: Requester =
            Requester("com.dordalio.protocol.assets.service.ShopGoodsService/confirmAcceptGoods",params, type)
        val future = enqueue(requester,object : MethodCallback<ITResponse<ResponseAcceptGoods>>{
            override fun onError(e: Exception) {
                // The isActive guard skips resuming after cancellation, since resuming a finished
                // continuation throws. An ITException keeps its own code, and any other exception
                // maps to -1, so a plain IOException yields code -1 with its message as msg.
                if (cont.isActive) cont.resume(ITResponse<ResponseAcceptGoods>().apply { code = if(e is ITException) e.code else -1; msg = e.message })
            }
            override fun onSuccess(result: ITResponse<ResponseAcceptGoods>) {
                if (cont.isActive) cont.resume(result)
            }
        })
        // Registered after enqueue, so cancelling the coroutine also cancels the in-flight call
        // through its Future.
        cont.invokeOnCancellation { future.cancel() }
    }

    /**
     * Coroutine form of queryRecordStatus, built the same way as the suspend confirmAcceptGoods.
     */
    override suspend fun queryRecordStatus(request: RequestQueryRecordStatus) = suspendCancellableCoroutine<ITResponse<ResponseQueryRecordStatus>> { cont ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
         val type = object : TypeToken<ITResponse<ResponseQueryRecordStatus>>() {}.type
        val requester: Requester =
            Requester("com.dordalio.protocol.assets.service.ShopGoodsService/queryRecordStatus",params, type)
        val future = enqueue(requester,object : MethodCallback<ITResponse<ResponseQueryRecordStatus>>{
            override fun onError(e: Exception) {
                // Non-ITException failures get code -1, and the exception message becomes msg.
                if (cont.isActive) cont.resume(ITResponse<ResponseQueryRecordStatus>().apply { code = if(e is ITException) e.code else -1; msg = e.message })
            }
            override fun onSuccess(result: ITResponse<ResponseQueryRecordStatus>) {
                if (cont.isActive) cont.resume(result)
            }
        })
        // Cancelling the coroutine cancels the queued call.
        cont.invokeOnCancellation { future.cancel() }
    }

}
