/*
 * Client for the remote UserRelationService. Each call puts its request under the single key
 * "request" and names the remote method as the interface's qualified name, a slash, then the
 * method name. It hands both to the inherited enqueue, along with a Gson type token for the
 * expected ITResponse. Every operation exists twice: a callback form that returns the Future from
 * enqueue, and a suspend form that wraps the same enqueue call in a cancellable coroutine. Errors
 * reported through onError come back from the suspend form as an ITResponse with a code and
 * message, not as an exception. Clients come from the with factories: one shared per activity,
 * cached in clientMap by context, or a new one for each fragment.
 */
package com.dordalio.protocol.user.service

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
import com.dordalio.protocol.user.request.RequestChangeRelationCardVisible
import com.dordalio.protocol.user.request.RequestChangeRelationRemark
import com.dordalio.protocol.user.request.RequestGetRelationOrderStatus
import com.dordalio.protocol.user.request.RequestGetRestoreRelationTip
import com.dordalio.protocol.user.request.RequestGetUnbundleRalationList
import com.dordalio.protocol.user.request.RequestOperationRelation
import com.dordalio.protocol.user.request.RequestShowUserRelationPendant
import com.dordalio.protocol.user.request.RequestSortUserRelationCard
import com.dordalio.protocol.user.response.ResponseChangeRelationCardVisible
import com.dordalio.protocol.user.response.ResponseChangeRelationRemark
import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.dordalio.protocol.user.response.ResponseGetRestoreRelationTip
import com.dordalio.protocol.user.response.ResponseGetUnbundleRelationList
import com.dordalio.protocol.user.response.ResponseOperationRelation
import com.dordalio.protocol.user.response.ResponseShowUserRelationPendant
import com.dordalio.protocol.user.response.ResponseSortUserRelationCard

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class UserRelationServiceClient @JvmOverloads constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),UserRelationService{
    companion object {
        /**
         * The fragmentManager is used only when the entry for this context is first created. A
         * later call with the same context returns the cached client, still bound to the first
         * manager that was passed.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): UserRelationServiceClient {
            // The first read is unsynchronized, so once a client exists the lock is never taken.
            if (clientMap[context] == null) {
                synchronized(UserRelationServiceClient::class.java) {
                    // The second read, inside the lock, stops two threads that both saw null from
                    // each creating and storing a client.
                    if (clientMap[context] == null) {
                        clientMap[context] = UserRelationServiceClient(fragmentManager)
                    }
                }
            }
            // The map is read again rather than keeping the created instance, so the result is
            // whatever entry the map holds for this context at that moment.
            return clientMap[context] as UserRelationServiceClient
        }

        /**
         * The activity itself is the key, so repeated calls from the same activity share one
         * client and its supportFragmentManager.
         */
        @JvmStatic fun with(fragmentActivity :FragmentActivity): UserRelationServiceClient {
            val fragmentManager = fragmentActivity.supportFragmentManager
            return getInstance(fragmentActivity,fragmentManager)
        }

        @JvmStatic fun with(fragment: Fragment): UserRelationServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return UserRelationServiceClient(fragment.childFragmentManager)
        }
    }

    /**
     * Callback form: it returns at once with the Future from enqueue, and the result or error
     * arrives later through callback. The suspend form below cancels that same kind of Future when
     * its coroutine is cancelled.
     */
    override fun changeRelationCardVisible(request: RequestChangeRelationCardVisible, callback: MethodCallback<ITResponse<ResponseChangeRelationCardVisible>>) : Future {
        // The remote side gets exactly one named parameter, "request", in every method here, so
        // the request object has to carry all the call's arguments.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseChangeRelationCardVisible> at runtime, which a class literal would
        // lose to erasure. This lets the payload be deserialized as the right response class.
        val type = object : TypeToken<ITResponse<ResponseChangeRelationCardVisible>>() {}.type
        // The route string is not checked at compile time. A mistyped method name still compiles
        // and sends the call to a different or nonexistent remote method.
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/changeRelationCardVisible",params,type),callback)
    }



    /**
     * Same shape as changeRelationCardVisible; only the request type, response type and route
     * suffix differ.
     */
    override fun changeRelationRemark(request: RequestChangeRelationRemark, callback: MethodCallback<ITResponse<ResponseChangeRelationRemark>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseChangeRelationRemark>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/changeRelationRemark",params,type),callback)
    }



    /**
     * The suspend getRelationOrderStatus below builds its own Requester instead of delegating
     * here, so a change to the route or type must be made in both places.
     */
    override fun getRelationOrderStatus(request: RequestGetRelationOrderStatus, callback: MethodCallback<ITResponse<ResponseGetRelationOrderStatus>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetRelationOrderStatus>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getRelationOrderStatus",params,type),callback)
    }



    /**
     * Callback form. The generic type in the TypeToken must match the callback's type argument, or
     * the payload handed to onSuccess would be parsed as a different class.
     */
    override fun getRestoreRelationTip(request: RequestGetRestoreRelationTip, callback: MethodCallback<ITResponse<ResponseGetRestoreRelationTip>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetRestoreRelationTip>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getRestoreRelationTip",params,type),callback)
    }



    /**
     * Same request packing and route pattern as the other callback methods; the route suffix is
     * getUnbundleRelationList.
     */
    override fun getUnbundleRelationList(request: RequestGetUnbundleRalationList, callback: MethodCallback<ITResponse<ResponseGetUnbundleRelationList>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetUnbundleRelationList>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getUnbundleRelationList",params,type),callback)
    }



    /**
     * Callback form for operationRelation. The caller owns the returned Future, and nothing in
     * this class keeps a reference to it.
     */
    override fun operationRelation(request: RequestOperationRelation, callback: MethodCallback<ITResponse<ResponseOperationRelation>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseOperationRelation>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/operationRelation",params,type),callback)
    }



    /**
     * Callback form. The params map is new on each call, so concurrent calls share no mutable
     * state in this class.
     */
    override fun showUserRelationPendant(request: RequestShowUserRelationPendant, callback: MethodCallback<ITResponse<ResponseShowUserRelationPendant>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseShowUserRelationPendant>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/showUserRelationPendant",params,type),callback)
    }



    /**
     * Last callback form. Its route and response type must stay in step with the suspend
     * sortUserRelationCard at the end of the class.
     */
    override fun sortUserRelationCard(request: RequestSortUserRelationCard, callback: MethodCallback<ITResponse<ResponseSortUserRelationCard>>) : Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseSortUserRelationCard>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/sortUserRelationCard",params,type),callback)
    }

    /**
     * Suspend form: it suspends until enqueue's callback fires, then returns that response. Both
     * outcomes resume normally, so callers detect failure by reading the response's code, not by
     * catching.
     */
    override suspend fun changeRelationCardVisible(request: RequestChangeRelationCardVisible): ITResponse<ResponseChangeRelationCardVisible>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseChangeRelationCardVisible>>() {}.type
        // The Future is kept so the cancellation handler below can cancel the underlying request.
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/changeRelationCardVisible", params, type), object : MethodCallback<ITResponse<ResponseChangeRelationCardVisible>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseChangeRelationCardVisible>()
                // An ITException contributes its own code, and any other exception gets -1. For
                // example, a plain IllegalStateException("closed") yields code -1 and msg
                // "closed".
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                // The isActive guard skips resuming a coroutine that is already cancelled or
                // resumed, because resuming an already resumed continuation throws
                // IllegalStateException.
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseChangeRelationCardVisible>) {
                // The server's response is passed through unchanged, and any error code inside it
                // is left for the caller to inspect.
                if(continuation.isActive) continuation.resume(result)
            }
        })
        // This is registered after enqueue because it needs the Future. If the coroutine was
        // cancelled in between, kotlinx.coroutines runs the handler immediately, so the request is
        // still cancelled.
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Same suspend pattern as changeRelationCardVisible: errors become an ITResponse, and
     * cancelling the coroutine cancels the Future.
     */
    override suspend fun changeRelationRemark(request: RequestChangeRelationRemark): ITResponse<ResponseChangeRelationRemark>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseChangeRelationRemark>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/changeRelationRemark", params, type), object : MethodCallback<ITResponse<ResponseChangeRelationRemark>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseChangeRelationRemark>()
                // The -1 fallback is the only code this class invents. Every other code comes from
                // an ITException or from the server's own response.
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseChangeRelationRemark>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        // Without this handler, a cancelled caller would stop waiting but the request itself would
        // keep running.
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Suspend wrapper around the getRelationOrderStatus route. Its type token and route duplicate
     * the callback form above.
     */
    override suspend fun getRelationOrderStatus(request: RequestGetRelationOrderStatus): ITResponse<ResponseGetRelationOrderStatus>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetRelationOrderStatus>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getRelationOrderStatus", params, type), object : MethodCallback<ITResponse<ResponseGetRelationOrderStatus>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseGetRelationOrderStatus>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseGetRelationOrderStatus>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Suspend wrapper; a null exception message leaves msg null in the synthesized response.
     */
    override suspend fun getRestoreRelationTip(request: RequestGetRestoreRelationTip): ITResponse<ResponseGetRestoreRelationTip>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetRestoreRelationTip>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getRestoreRelationTip", params, type), object : MethodCallback<ITResponse<ResponseGetRestoreRelationTip>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseGetRestoreRelationTip>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseGetRestoreRelationTip>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Suspend wrapper using the RequestGetUnbundleRalationList request type exactly as the
     * callback form does.
     */
    override suspend fun getUnbundleRelationList(request: RequestGetUnbundleRalationList): ITResponse<ResponseGetUnbundleRelationList>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetUnbundleRelationList>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/getUnbundleRelationList", params, type), object : MethodCallback<ITResponse<ResponseGetUnbundleRelationList>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseGetUnbundleRelationList>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseGetUnbundleRelationList>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Suspend wrapper. Only one of onError or onSuccess can take effect, because after the first
     * resume isActive is false.
     */
    override suspend fun operationRelation(request: RequestOperationRelation): ITResponse<ResponseOperationRelation>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseOperationRelation>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/operationRelation", params, type), object : MethodCallback<ITResponse<ResponseOperationRelation>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseOperationRelation>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseOperationRelation>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Suspend wrapper; it resumes on whatever thread enqueue invokes the callback from, and the
     * coroutine's dispatcher decides where the caller continues.
     */
    override suspend fun showUserRelationPendant(request: RequestShowUserRelationPendant): ITResponse<ResponseShowUserRelationPendant>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseShowUserRelationPendant>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/showUserRelationPendant", params, type), object : MethodCallback<ITResponse<ResponseShowUserRelationPendant>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseShowUserRelationPendant>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseShowUserRelationPendant>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            future.cancel()
        }
    }

    /**
     * Last suspend wrapper, same error-to-response conversion and cancellation link as the others.
     */
    override suspend fun sortUserRelationCard(request: RequestSortUserRelationCard): ITResponse<ResponseSortUserRelationCard>? = suspendCancellableCoroutine { continuation ->
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseSortUserRelationCard>>() {}.type
        val future = enqueue(Requester("com.dordalio.protocol.user.service.UserRelationService/sortUserRelationCard", params, type), object : MethodCallback<ITResponse<ResponseSortUserRelationCard>> {
            override fun onError(e: Exception) {
                var response = ITResponse<ResponseSortUserRelationCard>()
                response.code = if(e is ITException) e.code else -1
                response.msg = e.message
                if(continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseSortUserRelationCard>) {
                if(continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation {
            // Cancelling the Future only affects this one request; the shared per-activity client
            // stays usable for later calls.
            future.cancel()
        }
    }
}
