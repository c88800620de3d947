/*
 * Wraps two remote calls, getting and setting a player's wish task, and offers each in a callback
 * form and a suspend form. Every call builds a Requester from a method path, a parameter map that
 * holds the request under the key "request", and a Gson type token for the full response type. It
 * then hands the Requester to the inherited enqueue, which returns a Future. The suspend forms
 * wrap enqueue in a cancellable coroutine and report failures as an ITResponse carrying a code
 * rather than throwing. Clients come from with(activity), which reuses one client per activity, or
 * from with(fragment), which creates a new client on every call.
 */
package com.dordalio.protocol.interact.service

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
import com.dordalio.protocol.interact.request.RequestGetPlayerWishTask
import com.dordalio.protocol.interact.request.RequestSetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseGetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseSetPlayerWishTask

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class PlayerTaskServiceClient : ITClient, PlayerTaskService {

    /**
     * The fragment manager goes to the ITClient superclass and may be null, which is what the
     * no-argument constructor passes.
     */
    constructor(fragmentManager: FragmentManager?) : super(fragmentManager)

    constructor() : this(null)

    companion object {
        // Repeated calls with the same activity return the one client stored for it, which is
        // bound to that activity's support fragment manager.
        @JvmStatic
        fun with(activity: FragmentActivity): PlayerTaskServiceClient =
            getInstance(activity, activity.supportFragmentManager)

        // Not cached: the map's key, the context, is shared with the host activity, so each call
        // gets its own client bound to this fragment's child manager.
        @JvmStatic
        fun with(fragment: Fragment): PlayerTaskServiceClient =
            PlayerTaskServiceClient(fragment.childFragmentManager)

        // The first check skips the lock once an entry exists. The second check, inside the lock,
        // stops two racing threads from each creating a client for the same context. The fragment
        // manager is used only when the entry is first created.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): PlayerTaskServiceClient {
            if (clientMap[context] == null) {
                synchronized(PlayerTaskServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = PlayerTaskServiceClient(fragmentManager)
                    }
                }
            }
            // The cast is needed because the lookup is typed more broadly than this class.
            return clientMap[context] as PlayerTaskServiceClient
        }
    }

    override fun getPlayerWishTask(request: RequestGetPlayerWishTask, callback: MethodCallback<ITResponse<ResponseGetPlayerWishTask>>): Future {
        // The parameter map holds the single entry "request".
        val params = linkedMapOf<String, Any?>("request" to request)
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so the response
        // can be parsed as ITResponse<ResponseGetPlayerWishTask> instead of an erased type.
        val requester = Requester("com.dordalio.protocol.interact.service.PlayerTaskService/getPlayerWishTask",params, object : TypeToken<ITResponse<ResponseGetPlayerWishTask>>() {}.type)
        return enqueue(requester, callback)
    }

    override fun setPlayerWishTask(request: RequestSetPlayerWishTask, callback: MethodCallback<ITResponse<ResponseSetPlayerWishTask>>): Future {
        val params = linkedMapOf<String, Any?>("request" to request)
        val requester = Requester("com.dordalio.protocol.interact.service.PlayerTaskService/setPlayerWishTask",params, object : TypeToken<ITResponse<ResponseSetPlayerWishTask>>() {}.type)
        return enqueue(requester, callback)
    }

    /**
     * A failed call never throws here; the caller reads the failure from the code and msg of the
     * returned response.
     */
    override suspend fun getPlayerWishTask(request: RequestGetPlayerWishTask): ITResponse<ResponseGetPlayerWishTask> =
        suspendCancellableCoroutine { continuation ->
            val params = linkedMapOf<String, Any?>("request" to request)
            val requester = Requester("com.dordalio.protocol.interact.service.PlayerTaskService/getPlayerWishTask", params, object : TypeToken<ITResponse<ResponseGetPlayerWishTask>>() {}.type)
            val future = enqueue(requester, object : MethodCallback<ITResponse<ResponseGetPlayerWishTask>> {
                override fun onSuccess(result: ITResponse<ResponseGetPlayerWishTask>) {
                    // If the coroutine was cancelled, a late callback is dropped instead of
                    // resuming a continuation that is no longer active.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val errorResult = ITResponse<ResponseGetPlayerWishTask>()
                    // An ITException keeps its own code; any other exception, such as an I/O
                    // error, gives code -1 along with its message.
                    errorResult.code = (e as? ITException)?.code ?: -1
                    errorResult.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(errorResult)
                    }
                }
            })
            // Cancelling the coroutine cancels the request that is in flight. The Future exists
            // only after enqueue returns, so this is registered afterwards.
            continuation.invokeOnCancellation { future.cancel() }
        }


    /**
     * Same flow as the suspend get, using the set method path and response type.
     */
    override suspend fun setPlayerWishTask(request: RequestSetPlayerWishTask): ITResponse<ResponseSetPlayerWishTask> =
        suspendCancellableCoroutine { continuation ->
            val params = linkedMapOf<String, Any?>("request" to request)
            val requester = Requester("com.dordalio.protocol.interact.service.PlayerTaskService/setPlayerWishTask", params, object : TypeToken<ITResponse<ResponseSetPlayerWishTask>>() {}.type)
            val future = enqueue(requester, object : MethodCallback<ITResponse<ResponseSetPlayerWishTask>> {
                override fun onSuccess(result: ITResponse<ResponseSetPlayerWishTask>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val errorResult = ITResponse<ResponseSetPlayerWishTask>()
                    errorResult.code = (e as? ITException)?.code ?: -1
                    errorResult.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(errorResult)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }

}
