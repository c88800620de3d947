/*
 * Sends vote and camp requests through the inherited ITClient request queue, offering each remote
 * call both as a callback method and as a suspend method. Each call puts its request object under
 * the single key "request" and adds a method path and a Gson TypeToken for the wrapped response
 * type. It hands the resulting Requester to enqueue. Callback variants return enqueue's Future
 * unchanged. Suspend variants wait on the same call inside a cancellable coroutine and turn
 * failures into an ITResponse carrying an error code and message instead of throwing. Activities
 * get a client cached per context through the companion's with factories, while fragments get a
 * fresh one.
 */
package com.dordalio.protocol.activity.service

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
import com.dordalio.protocol.activity.request.RequestExitCamp
import com.dordalio.protocol.activity.request.RequestFinishVote
import com.dordalio.protocol.activity.request.RequestJoinCamp
import com.dordalio.protocol.activity.request.RequestVotePolling
import com.dordalio.protocol.activity.response.ResponseExitCamp
import com.dordalio.protocol.activity.response.ResponseFinishVote
import com.dordalio.protocol.activity.response.ResponseJoinCamp
import com.dordalio.protocol.activity.response.ResponseVotePolling

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragmentManager is only passed on to ITClient; this class never reads it itself.
 */
class VoteServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), VoteService {
    companion object{
        // One client per context, created lazily with double-checked locking
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): VoteServiceClient {
            // The unlocked check lets the common case of an existing client skip the lock; the
            // second check inside the lock stops two threads that both saw null from creating two
            // clients.
            if (clientMap[context] == null) {
                synchronized(VoteServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        // The manager given on the first call for a context is the one kept; later
                        // calls with the same context get that client back and their manager
                        // argument is ignored.
                        clientMap[context] = VoteServiceClient(fragmentManager)
                    }
                }
            }
            // The cast turns the map's value into this type; the entry was stored just above or on
            // an earlier call.
            return clientMap[context] as VoteServiceClient
        }

        /**
         * JvmStatic lets Java callers write VoteServiceClient.with(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun with(activity: FragmentActivity): VoteServiceClient {
            return getInstance(activity, activity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): VoteServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return VoteServiceClient(fragment.childFragmentManager)
        }
    }

    /**
     * Builds a client with no FragmentManager, for callers that have neither an activity nor a
     * fragment.
     */
    constructor() : this(null)

    /**
     * The call is queued at once, and the callback receives the typed response or the exception;
     * the returned Future is the only handle for cancelling it.
     */
    override fun exitCamp(request: RequestExitCamp, callback: MethodCallback<ITResponse<ResponseExitCamp>>): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseExitCamp>, which plain class literals lose to erasure, so the
        // response can be parsed into the right body type.
        val type = object : TypeToken<ITResponse<ResponseExitCamp>>() {}.type
        // The path is the service's qualified name, a slash and the method name; it must match
        // what the server side expects for this call.
        return enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/exitCamp", params, type), callback)
    }

    override fun finishVote(request: RequestFinishVote, callback: MethodCallback<ITResponse<ResponseFinishVote>>): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseFinishVote>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/finishVote", params, type), callback)
    }

    override fun joinCamp(request: RequestJoinCamp, callback: MethodCallback<ITResponse<ResponseJoinCamp>>): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseJoinCamp>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/joinCamp", params, type), callback)
    }

    override fun votePolling(request: RequestVotePolling, callback: MethodCallback<ITResponse<ResponseVotePolling>>): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseVotePolling>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/votePolling", params, type), callback)
    }

    /**
     * Suspends until the queued call ends and never throws for a failed request; callers must
     * check the returned response's code to tell success from failure.
     */
    override suspend fun exitCamp(request: RequestExitCamp): ITResponse<ResponseExitCamp> {
        return suspendCancellableCoroutine {
            val params = mutableMapOf<String, Any?>()
            params["request"] = request
            val type = object : TypeToken<ITResponse<ResponseExitCamp>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/exitCamp", params, type), object : MethodCallback<ITResponse<ResponseExitCamp>> {
                override fun onError(exception: Exception) {
                    val response= ITResponse<ResponseExitCamp>()
                    // An ITException keeps its own code, and any other exception, such as a
                    // network error, maps to -1, so callers can tell protocol errors from other
                    // failures.
                    response.code = if(exception is ITException) exception.code else -1
                    response.msg = exception.message
                    // The isActive guard skips resuming once the coroutine has been cancelled or
                    // already resumed, so a late callback does nothing.
                    if (it.isActive) it.resume(response)
                }

                override fun onSuccess(e: ITResponse<ResponseExitCamp>) {
                    if (it.isActive) it.resume(e)
                }
            })
            // Cancelling the coroutine also cancels the Future from enqueue, so the queued call is
            // not left running for a caller that has gone.
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Works like the suspend exitCamp above, with the finishVote path and response type.
     */
    override suspend fun finishVote(request: RequestFinishVote): ITResponse<ResponseFinishVote> {
        return suspendCancellableCoroutine {
            val params = mutableMapOf<String, Any?>()
            params["request"] = request
            val type = object : TypeToken<ITResponse<ResponseFinishVote>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/finishVote", params, type), object : MethodCallback<ITResponse<ResponseFinishVote>> {
                override fun onError(exception: Exception) {
                    val response= ITResponse<ResponseFinishVote>()
                    response.code = if(exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (it.isActive) it.resume(response)
                }

                override fun onSuccess(e: ITResponse<ResponseFinishVote>) {
                    if (it.isActive) it.resume(e)
                }
            })
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Works like the suspend exitCamp above, with the joinCamp path and response type.
     */
    override suspend fun joinCamp(request: RequestJoinCamp): ITResponse<ResponseJoinCamp> {
        return suspendCancellableCoroutine {
            val params = mutableMapOf<String, Any?>()
            params["request"] = request
            val type = object : TypeToken<ITResponse<ResponseJoinCamp>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/joinCamp", params, type), object : MethodCallback<ITResponse<ResponseJoinCamp>> {
                override fun onError(exception: Exception) {
                    val response= ITResponse<ResponseJoinCamp>()
                    response.code = if(exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (it.isActive) it.resume(response)
                }

                override fun onSuccess(e: ITResponse<ResponseJoinCamp>) {
                    if (it.isActive) it.resume(e)
                }
            })
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Works like the suspend exitCamp above, with the votePolling path and response type.
     */
    override suspend fun votePolling(request: RequestVotePolling): ITResponse<ResponseVotePolling> {
        return suspendCancellableCoroutine {
            val params = mutableMapOf<String, Any?>()
            params["request"] = request
            val type = object : TypeToken<ITResponse<ResponseVotePolling>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.activity.service.VoteService/votePolling", params, type), object : MethodCallback<ITResponse<ResponseVotePolling>> {
                override fun onError(exception: Exception) {
                    val response= ITResponse<ResponseVotePolling>()
                    // A non-ITException, for example a timeout, yields code -1 with that
                    // exception's message.
                    response.code = if(exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (it.isActive) it.resume(response)
                }

                override fun onSuccess(e: ITResponse<ResponseVotePolling>) {
                    // A successful response is passed through unchanged, and its own code is left
                    // for the caller to check.
                    if (it.isActive) it.resume(e)
                }
            })
            it.invokeOnCancellation {
                future.cancel()
            }
        }
    }

}
