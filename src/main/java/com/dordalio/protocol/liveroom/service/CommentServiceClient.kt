/*
 * Fetches comment lists by passing a method path string and a one-entry argument map to the
 * inherited enqueue. The callback form hands the result straight to the caller. The suspend form
 * wraps the same call in a cancellable coroutine and turns errors into responses instead of
 * throwing. Activity clients are cached per context in clientMap, while fragment clients are built
 * fresh.
 */
package com.dordalio.protocol.liveroom.service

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
import com.dordalio.protocol.liveroom.request.RequestGetComments
import com.dordalio.protocol.liveroom.response.ResponseGetComments

import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

class CommentServiceClient constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), CommentService {

    /**
     * 拉取评论列表
     *
     * @param request RequestGetComments
     * @param callback MethodCallback
     * @return Future
     */
    override fun getComments(request: RequestGetComments, callback: MethodCallback<ITResponse<ResponseGetComments>>): Future {
        val args = mutableMapOf<String, Any>()
        args["request"] = request
        // An anonymous TypeToken subclass keeps the generic arguments that a class literal would
        // erase, so the nested ResponseGetComments type can be rebuilt from the reply.
        val responseType = object : TypeToken<ITResponse<ResponseGetComments>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.liveroom.service.CommentService/getComments", args, responseType), callback)
    }


    /**
     * 拉取评论列表
     *
     * @param request RequestGetComments
     * @return ITResponse<ResponseGetComments>
     */
    override suspend fun getComments(request: RequestGetComments) = suspendCancellableCoroutine<ITResponse<ResponseGetComments>> { cont ->
        val args = mutableMapOf<String, Any>()
        args["request"] = request
        val responseType = object : TypeToken<ITResponse<ResponseGetComments>>() {}.type
        // The path string must match the one in the callback form, since both forms reach the same
        // remote method.
        val future = enqueue(Requester("com.dordalio.protocol.liveroom.service.CommentService/getComments", args, responseType), object : MethodCallback<ITResponse<ResponseGetComments>> {
            override fun onError(e: Exception) {
                val response = ITResponse<ResponseGetComments>().apply {
                    // An ITException keeps its own code, and any other exception gets -1 with its
                    // message, so callers check code instead of catching.
                    this.code = if (e is ITException) e.code else -1
                    this.msg = e.message
                }
                // The isActive check skips resuming once the coroutine has been cancelled or
                // already resumed.
                if (cont.isActive) {
                    cont.resume(response)
                }
            }

            override fun onSuccess(result: ITResponse<ResponseGetComments>) {
                if (cont.isActive) {
                    cont.resume(result)
                }
            }
        })
        // Cancelling the waiting coroutine also cancels the queued request through its Future.
        cont.invokeOnCancellation {
            future.cancel()
        }
    }

    companion object {
        /**
         * The context may be null as a key, and a cached client keeps the manager it was first
         * built with, ignoring later ones.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): CommentServiceClient {
            // One client is cached per context.
            return if (clientMap[context] != null) {
                clientMap[context] as CommentServiceClient
            } else {
                // The second null check inside the lock stops two first callers for one context
                // from each inserting a client.
                synchronized(CommentServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = CommentServiceClient(fragmentManager)
                    }
                }
                clientMap[context] as CommentServiceClient
            }
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): CommentServiceClient {
            // The activity serves as both the cache key and the source of the manager.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): CommentServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return CommentServiceClient(fragment.childFragmentManager)
        }

    }
}
