/*
 * Makes the two chat-background remote calls through the inherited ITClient queue, in a callback
 * form and a coroutine form. Each callback method builds a Requester from a method path, an
 * ordered argument map and a Gson response type, then enqueues it and returns its Future. Each
 * suspend method wraps the matching callback method, turns any error into an ITResponse with a
 * code and message instead of throwing, and cancels the Future if the coroutine is cancelled.
 * Clients for an activity are cached per context, while clients for a fragment are not.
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
import com.dordalio.protocol.assets.request.RequestUseBackground
import com.dordalio.protocol.assets.response.ResponseGetBackgroundList
import com.dordalio.protocol.assets.response.ResponseUseBackground
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ImChatBackgroundServiceClient @JvmOverloads constructor(
    fragmentManager: FragmentManager? = null
) : ITClient(fragmentManager), ImChatBackgroundService {
    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): ImChatBackgroundServiceClient {
            // The activity itself serves as the Context key, so repeated calls from the same
            // activity return the same client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): ImChatBackgroundServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return ImChatBackgroundServiceClient(fragment.childFragmentManager)
        }

        // One client per context, created lazily under a class-wide lock.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): ImChatBackgroundServiceClient {
            // The first check runs without the lock so an existing client is returned cheaply. The
            // second check inside the lock stops two threads that both saw null from each creating
            // and storing a client.
            if (clientMap[context] == null) {
                synchronized(ImChatBackgroundServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap.put(context, ImChatBackgroundServiceClient(fragmentManager))
                    }
                }
            }
            // The map is read again instead of keeping the new instance, so every caller gets
            // whichever client is stored for this context.
            return clientMap[context] as ImChatBackgroundServiceClient
        }
    }

    override fun getBackgroundList(callback: MethodCallback<ITResponse<ResponseGetBackgroundList>>): Future {
        // The path names the service and the method, and the empty map means the call has no
        // arguments. The anonymous TypeToken subclass keeps the full generic response type for
        // parsing.
        val requester = Requester(
            "com.dordalio.protocol.assets.service.ImChatBackgroundService/getBackgroundList",
            java.util.LinkedHashMap<String, Any?>(),
            object : TypeToken<ITResponse<ResponseGetBackgroundList>>() {
            }.type
        )
        return super.enqueue(requester, callback)
    }

    override fun useBackground(request: RequestUseBackground, callback: MethodCallback<ITResponse<ResponseUseBackground>>): Future {
        val requester = Requester(
            "com.dordalio.protocol.assets.service.ImChatBackgroundService/useBackground",
            java.util.LinkedHashMap<String, Any?>().apply {
                // The single argument is stored under the key "request", and LinkedHashMap keeps
                // the arguments in the order they were added.
                put("request", request)
            },
            object : TypeToken<ITResponse<ResponseUseBackground>>() {
            }.type
        )
        return super.enqueue(requester, callback)
    }

    override suspend fun getBackgroundList(): ITResponse<ResponseGetBackgroundList> {
        return suspendCancellableCoroutine { continuation ->
            val future = getBackgroundList(object : MethodCallback<ITResponse<ResponseGetBackgroundList>> {
                override fun onSuccess(result: ITResponse<ResponseGetBackgroundList>) {
                    // This check skips resuming a continuation that is no longer active, for
                    // example one that was already cancelled.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val errorResponse = ITResponse<ResponseGetBackgroundList>()
                    // Errors come back as a normal response. An ITException keeps its own code and
                    // any other exception gets -1, so callers must check the code instead of
                    // catching.
                    errorResponse.code = if (e is ITException) e.code else -1
                    errorResponse.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(errorResponse)
                    }
                }
            })

            // Cancelling the coroutine also cancels the queued call through its Future.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * This works the same way as the suspend getBackgroundList, but it passes the request through
     * to the callback form.
     */
    override suspend fun useBackground(request: RequestUseBackground): ITResponse<ResponseUseBackground> {
        return suspendCancellableCoroutine { continuation ->
            val future = useBackground(request, object : MethodCallback<ITResponse<ResponseUseBackground>> {
                override fun onSuccess(result: ITResponse<ResponseUseBackground>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val errorResponse = ITResponse<ResponseUseBackground>()
                    errorResponse.code = if (e is ITException) e.code else -1
                    errorResponse.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(errorResponse)
                    }
                }
            })

            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
}
