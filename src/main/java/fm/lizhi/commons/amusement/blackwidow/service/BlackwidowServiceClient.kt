/*
 * Calls a remote service with four operations (createOrder, shopGoodsList, shopList, userBalance),
 * each in a callback form that returns a Future and a suspend form. Every call builds the same
 * three inputs: a method string, a parameter map holding the request under the key "request", and
 * a Gson type for the reply. These are wrapped in a Requester and handed to the inherited enqueue.
 * The suspend forms bridge that callback into a cancellable coroutine, turn reported errors into a
 * response object instead of an exception, and cancel the Future when the coroutine is cancelled.
 * The companion builds clients: one cached per activity in ITClient.clientMap, or a new one per
 * fragment.
 */
package fm.lizhi.commons.amusement.blackwidow.service

import com.zentezo.itnet.lthrift.service.Requester

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements BlackwidowService on top of ITClient, so every operation reuses the inherited
 * enqueue, and the companion can store instances in the inherited clientMap.
 */
public class BlackwidowServiceClient : com.zentezo.itnet.lthrift.ITClient, fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService {

    /**
     * Delegates to the other constructor, so the superclass receives a null fragment manager.
     */
    constructor() : this(null)

    constructor(fragmentManager: androidx.fragment.app.FragmentManager?) : super(fragmentManager)

    public override fun createOrder(request: fm.lizhi.commons.amusement.blackwidow.request.CreateOrderRequest, callback: com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>>): com.zentezo.itnet.lthrift.service.Future {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106764)
        // The string is the service's qualified name, a slash, then the operation name; the
        // suspend createOrder repeats the same string, so a rename must change both.
        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/createOrder"
        val params = mutableMapOf<String, Any>()
        // The whole request object goes under the single key "request" rather than being split
        // into fields.
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<CreateOrderResponse> at runtime, which a plain class literal would lose to
        // erasure; the reply is parsed as this type.
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>>() {}.type
	// apply runs its block after enqueue has returned and then hands back the same Future, so the
	// caller gets the Future unchanged.
	return super.enqueue(Requester(method, params, type), callback).apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106764)
        	}
    }

    public override fun shopGoodsList(request: fm.lizhi.commons.amusement.blackwidow.request.ShopGoodsListRequest, callback: com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>>): com.zentezo.itnet.lthrift.service.Future {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106766)
        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/shopGoodsList"
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>>() {}.type
	return super.enqueue(Requester(method, params, type), callback).apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106766)
        	}
    }

    /**
     * Same pattern as createOrder; only the method string, the request type and the reply type
     * differ.
     */
    public override fun shopList(request: fm.lizhi.commons.amusement.blackwidow.request.ShopListRequest, callback: com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>>): com.zentezo.itnet.lthrift.service.Future {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106768)
        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/shopList"
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>>() {}.type
	return super.enqueue(Requester(method, params, type), callback).apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106768)
        	}
    }

    /**
     * userBalance has no request argument, so its parameter map is sent empty instead of holding a
     * "request" entry.
     */
    public override fun userBalance(callback: com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>>): com.zentezo.itnet.lthrift.service.Future {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106762)
        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/userBalance"
        val params = mutableMapOf<String, Any>()
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>>() {}.type
	return super.enqueue(Requester(method, params, type), callback).apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106762)
        	}
    }

    /**
     * Suspend counterpart of userBalance: the caller resumes with either the server's response or
     * a response built from the error, never with an exception raised from onError.
     */
    public override suspend fun userBalance(): com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse> {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106763)
 	// The block runs at once and starts the request; the coroutine stays suspended until one of
 	// the callbacks resumes it or it is cancelled.
 	return suspendCancellableCoroutine<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>> { continuation ->
	        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/userBalance"
        val params = mutableMapOf<String, Any>()
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>>() {}.type
		// enqueue returns before any callback fires, so the Future is kept here for the
		// cancellation hook below.
		val future = super.enqueue(Requester(method, params, type), object : com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>> {
		    override fun onSuccess(result: com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106657)
		        // The isActive check drops a callback that arrives after the coroutine was
		        // cancelled, so a late reply does not try to resume a finished continuation.
		        if (continuation.isActive) {
		            continuation.resume(result)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106657)
		    }

		    // Failures are delivered as a response carrying the error code and message
		    override fun onError(e: Exception) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106659)
		        val response = com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse>()
		        // An ITException keeps its own code, for example 5 stays 5; any other exception,
		        // such as an I/O failure, gets -1. In both cases msg is the exception's message,
		        // which may be null.
		        response.code = if (e is com.zentezo.itnet.lthrift.service.ITException) e.code else -1
		        response.msg = e.message
		        if (continuation.isActive) {
		            continuation.resume(response)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106659)
		    }
		})
		// The hook is registered after enqueue, so cancelling the caller's coroutine calls cancel
		// on that request's Future.
		continuation.invokeOnCancellation {
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106649)
		    future.cancel()
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106649)
		}
	}.apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106763)
        	}
    }

    /**
     * Same bridge as the suspend userBalance, except that the request is put in the map under
     * "request".
     */
    public override suspend fun createOrder(request: fm.lizhi.commons.amusement.blackwidow.request.CreateOrderRequest): com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse> {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106765)
 	return suspendCancellableCoroutine<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>> { continuation ->
	        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/createOrder"
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>>() {}.type
		val future = super.enqueue(Requester(method, params, type), object : com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>> {
		    override fun onSuccess(result: com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>) {
		        // Callbacks are not assumed to arrive at most once; the guard makes a second
		        // resume call a no-op while the continuation is no longer active.
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105167)
		        if (continuation.isActive) {
		            continuation.resume(result)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105167)
		    }

		    override fun onError(e: Exception) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105169)
		        val response = com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse>()
		        // Callers tell failure from success by this code; -1 marks an error that did not
		        // come as an ITException.
		        response.code = if (e is com.zentezo.itnet.lthrift.service.ITException) e.code else -1
		        response.msg = e.message
		        if (continuation.isActive) {
		            continuation.resume(response)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105169)
		    }
		})
		// Without this hook, a cancelled caller would leave the request running.
		continuation.invokeOnCancellation {
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105154)
		    future.cancel()
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105154)
		}
	}.apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106765)
        	}
    }

    /**
     * Suspend shopGoodsList follows the same bridge: the result or the converted error resumes the
     * caller, and cancellation cancels the Future.
     */
    public override suspend fun shopGoodsList(request: fm.lizhi.commons.amusement.blackwidow.request.ShopGoodsListRequest): com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse> {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106767)
 	return suspendCancellableCoroutine<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>> { continuation ->
	        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/shopGoodsList"
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>>() {}.type
		val future = super.enqueue(Requester(method, params, type), object : com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>> {
		    override fun onSuccess(result: com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105367)
		        if (continuation.isActive) {
		            continuation.resume(result)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105367)
		    }

		    override fun onError(e: Exception) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105369)
		        val response = com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse>()
		        // Same mapping as in the other suspend calls: an ITException keeps its code,
		        // anything else becomes -1.
		        response.code = if (e is com.zentezo.itnet.lthrift.service.ITException) e.code else -1
		        response.msg = e.message
		        if (continuation.isActive) {
		            continuation.resume(response)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105369)
		    }
		})
		continuation.invokeOnCancellation {
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105264)
		    future.cancel()
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105264)
		}
	}.apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106767)
        	}
    }

    /**
     * Suspend shopList, built the same way as the other suspend operations.
     */
    public override suspend fun shopList(request: fm.lizhi.commons.amusement.blackwidow.request.ShopListRequest): com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse> {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106769)
 	return suspendCancellableCoroutine<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>> { continuation ->
	        val method = "fm.lizhi.commons.amusement.blackwidow.service.BlackwidowService/shopList"
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        val type = object : com.google.gson.reflect.TypeToken<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>>() {}.type
		val future = super.enqueue(Requester(method, params, type), object : com.zentezo.itnet.lthrift.service.MethodCallback<com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>> {
		    override fun onSuccess(result: com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106202)
		        if (continuation.isActive) {
		            continuation.resume(result)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106202)
		    }

		    override fun onError(e: Exception) {
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106204)
		        val response = com.zentezo.itnet.lthrift.service.ITResponse<fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse>()
		        // The error response carries only code and msg; any other fields stay at whatever
		        // the no-argument ITResponse constructor sets.
		        response.code = if (e is com.zentezo.itnet.lthrift.service.ITException) e.code else -1
		        response.msg = e.message
		        if (continuation.isActive) {
		            continuation.resume(response)
		        }
		        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106204)
		    }
		})
		// Cancelling the Future here is the only link between the coroutine's lifetime and the
		// request.
		continuation.invokeOnCancellation {
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(106139)
		    future.cancel()
		    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106139)
		}
	}.apply {
        	   com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(106769)
        	}
    }

    /**
     * Factory methods; the constructors stay public, but these pick between a cached client and a
     * fresh one.
     */
    companion object {
        /**
         * Double-checked lookup in ITClient.clientMap keyed by context, so repeated calls with the
         * same context return the client stored by the first call. That client keeps the fragment
         * manager passed on that first call.
         */
        private fun getInstance(
            context: android.content.Context?,
            fragmentManager: androidx.fragment.app.FragmentManager
        ): BlackwidowServiceClient {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105018)
            // The first check, without the lock, lets a context that is already cached skip
            // synchronization entirely.
            if (com.zentezo.itnet.lthrift.ITClient.clientMap[context] == null) {
                synchronized(BlackwidowServiceClient::class.java) {
                    // Repeated under the class lock so that two threads that both missed the first
                    // check still store only one client.
                    if (com.zentezo.itnet.lthrift.ITClient.clientMap[context] == null) {
                        com.zentezo.itnet.lthrift.ITClient.clientMap[context] =
                            BlackwidowServiceClient(fragmentManager)
                    }
                }
            }
            // The map's value type is ITClient, so the stored entry is cast back to
            // BlackwidowServiceClient after the o call runs.
            return (com.zentezo.itnet.lthrift.ITClient.clientMap[context]).apply {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105018)
            } as BlackwidowServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: androidx.fragment.app.FragmentActivity): BlackwidowServiceClient {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105016)
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager).apply {
           com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105016)
                }
        }

        @JvmStatic
        fun with(fragment: androidx.fragment.app.Fragment): BlackwidowServiceClient {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(105017)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return BlackwidowServiceClient(fragment.childFragmentManager).apply {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(105017)
            }
        }
    }
}
