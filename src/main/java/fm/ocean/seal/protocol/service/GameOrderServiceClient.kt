/*
 * Implements GameOrderService on ITClient. Each call becomes a Requester that names the remote
 * method with a fixed path and puts the request object under the key "request". The Requester also
 * carries a Gson type token, so the reply is read back as
 * ITResponse<ResponseCreateGameInnerOrder>. Both overloads pass the Requester to the inherited
 * enqueue: the callback form returns its Future, and the suspend form wraps that same call in a
 * cancellable coroutine. Activity callers share one client per context through the inherited
 * clientMap, while fragment callers get a new one.
 */
package fm.ocean.seal.protocol.service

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
import fm.ocean.seal.protocol.request.RequestCreateGameInnerOrder
import fm.ocean.seal.protocol.response.ResponseCreateGameInnerOrder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GameOrderServiceClient constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),
    GameOrderService {
    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GameOrderServiceClient {
            // The activity is the cache key, so its supportFragmentManager is only used on the
            // first call for that activity.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): GameOrderServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameOrderServiceClient(fragment.childFragmentManager)
        }


        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager?
        ): GameOrderServiceClient {
            // Double-checked lookup: the unlocked read skips the lock once a client exists. The
            // second read inside the lock stops two threads that both saw null from each creating
            // a client.
            if (clientMap[context] == null) {
                synchronized(GameOrderServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameOrderServiceClient(fragmentManager)
                    }
                }
            }
            return clientMap[context] as GameOrderServiceClient
        }
    }

    override fun createGameInnerOrder(
        request: RequestCreateGameInnerOrder,
        callback: MethodCallback<ITResponse<ResponseCreateGameInnerOrder>>
    ): Future {
        // The path is a literal, so renaming this interface or method does not change the string
        // sent with the request.
        return enqueue(Requester("fm.ocean.seal.protocol.service.GameOrderService/createGameInnerOrder",
        mutableMapOf<String, Any>().apply {
            put("request", request)
        }, object : TypeToken<ITResponse<ResponseCreateGameInnerOrder>>() {}.type
        ), callback)
    }

    override suspend fun createGameInnerOrder(request: RequestCreateGameInnerOrder): ITResponse<ResponseCreateGameInnerOrder> {
        // Failures never throw here, because onError turns the exception into a response, so
        // callers must check code and msg.
        return suspendCancellableCoroutine { continuation ->
            val future =
                enqueue(Requester("fm.ocean.seal.protocol.service.GameOrderService/createGameInnerOrder",
            mutableMapOf<String, Any>().apply {
                put("request", request)
            }, object : TypeToken<ITResponse<ResponseCreateGameInnerOrder>>() {}.type
            ), object : MethodCallback<ITResponse<ResponseCreateGameInnerOrder>> {
                    override fun onError(e: Exception) {
                        val failureReq = ITResponse<ResponseCreateGameInnerOrder>().apply {
                            // An ITException keeps its own code. Any other exception, such as an
                            // IOException with message "timeout", becomes code -1 with msg
                            // "timeout".
                            code = when (e) {
                                is ITException -> e.code
                                else -> -1
                            }
                            msg = e.message
                        }
                        // The isActive check skips a continuation that was already cancelled or
                        // resumed, because resuming it a second time would throw.
                        if (continuation.isActive) {
                            continuation.resume(failureReq)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseCreateGameInnerOrder>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                })
            // Cancelling the coroutine also cancels the queued call through the Future that
            // enqueue returned.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }
}
