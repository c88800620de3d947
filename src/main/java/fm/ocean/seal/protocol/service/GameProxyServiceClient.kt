/*
 * Implements GameProxyService on ITClient by building a Requester that holds a fixed method path,
 * a map with the request under "request", and a Gson type token for
 * ITResponse<ResponseInvokeTarget>. The callback overload returns the Future from the inherited
 * enqueue unchanged. The suspend overload makes the same call but bridges its callback into a
 * cancellable coroutine. Clients obtained through an activity are cached per context in the
 * inherited clientMap, while clients obtained through a fragment are created on every call.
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
import fm.ocean.seal.protocol.request.RequestInvokeTarget
import fm.ocean.seal.protocol.response.ResponseInvokeTarget
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GameProxyServiceClient constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),
    GameProxyService {
    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GameProxyServiceClient {
            // The cached client keeps the fragment manager passed on the first call for this
            // activity, and later calls ignore this one.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): GameProxyServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameProxyServiceClient(fragment.childFragmentManager)
        }


        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager?
        ): GameProxyServiceClient {
            // The check is repeated inside the lock, because another thread may have stored a
            // client between the first read and taking the lock.
            if (clientMap[context] == null) {
                synchronized(GameProxyServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameProxyServiceClient(fragmentManager)
                    }
                }
            }
            // Once the check above has passed, an entry exists for this context, so the cast reads
            // back the cached client.
            return clientMap[context] as GameProxyServiceClient
        }
    }

    override fun invokeTarget(
        request: RequestInvokeTarget,
        callback: MethodCallback<ITResponse<ResponseInvokeTarget>>
    ): Future {
        // This hard-coded string, not the Kotlin names, is what identifies the remote method.
        return enqueue(Requester("fm.ocean.seal.protocol.service.GameProxyService/invokeTarget",
        mutableMapOf<String, Any>().apply {
            put("request", request)
        }, object : TypeToken<ITResponse<ResponseInvokeTarget>>() {}.type
        ), callback)
    }

    override suspend fun invokeTarget(request: RequestInvokeTarget): ITResponse<ResponseInvokeTarget> {
        // The coroutine is always resumed with a response, never an exception, so errors show up
        // only through code and msg.
        return suspendCancellableCoroutine { continuation ->
            val future =
                enqueue(Requester("fm.ocean.seal.protocol.service.GameProxyService/invokeTarget",
            mutableMapOf<String, Any>().apply {
                put("request", request)
            }, object : TypeToken<ITResponse<ResponseInvokeTarget>>() {}.type
            ), object : MethodCallback<ITResponse<ResponseInvokeTarget>> {
                    override fun onError(e: Exception) {
                        val failureReq = ITResponse<ResponseInvokeTarget>().apply {
                            // The code comes from ITException when present; otherwise it falls
                            // back to -1, and msg takes the exception's message.
                            code = when (e) {
                                is ITException -> e.code
                                else -> -1
                            }
                            msg = e.message
                        }
                        // The continuation is resumed only while it is still active, which avoids
                        // resuming after cancellation or resuming twice.
                        if (continuation.isActive) {
                            continuation.resume(failureReq)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseInvokeTarget>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                })
            // The handler is registered after enqueue so that the Future exists when cancellation
            // reaches it.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }
}
