/*
 * Sends seven remote calls, each offered in two forms: a callback form that builds a Requester and
 * returns the Future from enqueue, and a suspend form that wraps the same request in a cancellable
 * coroutine. Both forms put the request under the single argument key "request" and name the
 * target as the service interface path plus the method name. Both also give enqueue a Gson
 * TypeToken type so the reply can be read as the matching ITResponse. The suspend form reports a
 * failed call by resuming with an ITResponse that carries the error code and message, rather than
 * by throwing. Instances come from the companion, which caches one client per activity context and
 * builds a fresh one for each fragment.
 */
package com.dordalio.protocol.social.service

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
import com.dordalio.protocol.home.response.RequestCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.home.response.RequestConstellationList
import com.dordalio.protocol.home.response.RequestConstellationMatch
import com.dordalio.protocol.home.response.RequestConstellationRecommendHome
import com.dordalio.protocol.home.response.RequestGetConstellationRecommendSwitch
import com.dordalio.protocol.home.response.RequestRecommendConstellationUsers
import com.dordalio.protocol.home.response.RequestSetConstellationRecommendSwitch
import com.dordalio.protocol.social.response.ResponseCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.social.response.ResponseConstellationList
import com.dordalio.protocol.social.response.ResponseConstellationMatch
import com.dordalio.protocol.social.response.ResponseConstellationRecommendHome
import com.dordalio.protocol.social.response.ResponseGetConstellationRecommendSwitch
import com.dordalio.protocol.social.response.ResponseRecommendConstellationUsers
import com.dordalio.protocol.social.response.ResponseSetConstellationRecommendSwitch

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.jvm.JvmStatic

/**
 * The fragment manager, null by default, goes straight to ITClient; this class declares no fields
 * of its own, so any per-client state lives in ITClient.
 */
class DirectionalMatchServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), DirectionalMatchService {

    /**
     * Callback form: it returns at once with the Future from enqueue, and the outcome reaches the
     * callback's onSuccess or onError; the caller keeps the Future and can cancel it.
     */
    override fun constellationList(request: RequestConstellationList, callback: MethodCallback<ITResponse<ResponseConstellationList>>):Future {
        // The map has one entry; its key goes to Requester together with the request object, so
        // changing "request" changes the argument name the call carries.
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        // An anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseConstellationList>; a plain class literal would lose the type
        // argument to erasure, and the reply body could not be read as the typed response.
        val rs = object : TypeToken<ITResponse<ResponseConstellationList>>() {}.type
        // The path is the service interface's qualified name, a slash, then the method name; the
        // suspend overload below must build the identical string or the two forms would reach
        // different targets.
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/constellationList", args, rs),callback)
    }

    /**
     * Suspend form of the same call: it enqueues the same Requester and turns the callback result
     * into the coroutine's return value.
     */
    override suspend fun constellationList(request: RequestConstellationList): ITResponse<ResponseConstellationList> {
        // suspendCancellableCoroutine suspends the caller until one of the callbacks below resumes
        // it, or until the calling coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseConstellationList>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/constellationList", args, rs), object : MethodCallback<ITResponse<ResponseConstellationList>> {
                // The error becomes an ordinary ITResponse instead of an exception, so callers
                // check code and msg rather than catching.
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseConstellationList>().apply {
                        // Example: an ITException keeps its own code, while any other exception,
                        // such as an IllegalStateException with message "closed", gives code -1
                        // and msg "closed"; an exception with no message leaves msg null.
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    // Resumes only an active continuation: resuming one that was already resumed
                    // throws IllegalStateException, and one that was cancelled has already
                    // finished with a CancellationException.
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseConstellationList>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            // This is registered after enqueue so that the Future exists; cancelling the calling
            // coroutine then cancels the pending request through it.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same callback pattern as constellationList; only the request and response types and the
     * method name in the path differ.
     */
    override fun constellationMatch(request: RequestConstellationMatch, callback: MethodCallback<ITResponse<ResponseConstellationMatch>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseConstellationMatch>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/constellationMatch", args, rs),callback)
    }

    /**
     * Suspend form of constellationMatch, built the same way as the suspend constellationList
     * above.
     */
    override suspend fun constellationMatch(request: RequestConstellationMatch): ITResponse<ResponseConstellationMatch> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseConstellationMatch>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/constellationMatch", args, rs), object : MethodCallback<ITResponse<ResponseConstellationMatch>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseConstellationMatch>().apply {
                        // Same mapping as before: an ITException code is kept, and anything else
                        // becomes -1 with the exception's message.
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseConstellationMatch>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            // Links coroutine cancellation to the Future, so an abandoned match request is
            // cancelled rather than left running.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Callback form for the qualification check, following the same args, TypeToken and path
     * pattern.
     */
    override fun checkPlayerDirectionalMatchQualify(request: RequestCheckPlayerDirectionalMatchQualify, callback: MethodCallback<ITResponse<ResponseCheckPlayerDirectionalMatchQualify>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseCheckPlayerDirectionalMatchQualify>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/checkPlayerDirectionalMatchQualify", args, rs),callback)
    }

    /**
     * The suspend form resumes with the server's ITResponse on success, or with a locally built
     * error ITResponse on failure.
     */
    override suspend fun checkPlayerDirectionalMatchQualify(request: RequestCheckPlayerDirectionalMatchQualify): ITResponse<ResponseCheckPlayerDirectionalMatchQualify> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseCheckPlayerDirectionalMatchQualify>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/checkPlayerDirectionalMatchQualify", args, rs), object : MethodCallback<ITResponse<ResponseCheckPlayerDirectionalMatchQualify>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseCheckPlayerDirectionalMatchQualify>().apply {
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    // The same isActive guard keeps a late or second callback from resuming a
                    // continuation that is already done.
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseCheckPlayerDirectionalMatchQualify>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Callback form for recommendConstellationUsers; the Future it returns is the caller's only
     * handle for cancelling.
     */
    override fun recommendConstellationUsers(request: RequestRecommendConstellationUsers, callback: MethodCallback<ITResponse<ResponseRecommendConstellationUsers>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseRecommendConstellationUsers>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/recommendConstellationUsers", args, rs),callback)
    }

    /**
     * Suspend form; cancelling the caller's coroutine cancels the request through
     * invokeOnCancellation below.
     */
    override suspend fun recommendConstellationUsers(request: RequestRecommendConstellationUsers): ITResponse<ResponseRecommendConstellationUsers> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseRecommendConstellationUsers>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/recommendConstellationUsers", args, rs), object : MethodCallback<ITResponse<ResponseRecommendConstellationUsers>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseRecommendConstellationUsers>().apply {
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        // msg copies the exception message as given, so it can be null even when
                        // code is set.
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseRecommendConstellationUsers>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Callback form for constellationRecommendHome, the same pattern with its own request and
     * response types.
     */
    override fun constellationRecommendHome(request: RequestConstellationRecommendHome, callback: MethodCallback<ITResponse<ResponseConstellationRecommendHome>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseConstellationRecommendHome>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/constellationRecommendHome", args, rs),callback)
    }

    /**
     * Suspend form; a failure arrives as an ITResponse whose code is the ITException code or -1.
     */
    override suspend fun constellationRecommendHome(request: RequestConstellationRecommendHome): ITResponse<ResponseConstellationRecommendHome> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseConstellationRecommendHome>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/constellationRecommendHome", args, rs), object : MethodCallback<ITResponse<ResponseConstellationRecommendHome>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseConstellationRecommendHome>().apply {
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseConstellationRecommendHome>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            // Cancels the pending request when the caller's coroutine is cancelled before either
            // callback runs.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Callback form for setConstellationRecommendSwitch; the request object is sent under the
     * "request" key like every other call here.
     */
    override fun setConstellationRecommendSwitch(request: RequestSetConstellationRecommendSwitch, callback: MethodCallback<ITResponse<ResponseSetConstellationRecommendSwitch>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseSetConstellationRecommendSwitch>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/setConstellationRecommendSwitch", args, rs),callback)
    }

    /**
     * Suspend form of the switch setter; callers read success or failure from the returned
     * ITResponse's code and msg.
     */
    override suspend fun setConstellationRecommendSwitch(request: RequestSetConstellationRecommendSwitch): ITResponse<ResponseSetConstellationRecommendSwitch> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseSetConstellationRecommendSwitch>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/setConstellationRecommendSwitch", args, rs), object : MethodCallback<ITResponse<ResponseSetConstellationRecommendSwitch>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseSetConstellationRecommendSwitch>().apply {
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    // Only the first of onError and onSuccess to arrive while the continuation is
                    // active resumes it.
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseSetConstellationRecommendSwitch>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Callback form for getConstellationRecommendSwitch, the same pattern with its own types and
     * path.
     */
    override fun getConstellationRecommendSwitch(request: RequestGetConstellationRecommendSwitch, callback: MethodCallback<ITResponse<ResponseGetConstellationRecommendSwitch>>):Future {
        val args = mutableMapOf<String, Any?>(
            "request" to request
        )
        val rs = object : TypeToken<ITResponse<ResponseGetConstellationRecommendSwitch>>() {}.type
        return enqueue(Requester( "com.dordalio.protocol.social.service.DirectionalMatchService/getConstellationRecommendSwitch", args, rs),callback)
    }

    /**
     * Suspend form of the switch getter, built like the other suspend methods in this class.
     */
    override suspend fun getConstellationRecommendSwitch(request: RequestGetConstellationRecommendSwitch): ITResponse<ResponseGetConstellationRecommendSwitch> {
        return suspendCancellableCoroutine { continuation ->
            val args = mutableMapOf<String, Any?>(
                "request" to request
            )
            val rs = object : TypeToken<ITResponse<ResponseGetConstellationRecommendSwitch>>() {}.type
            val future = enqueue(Requester("com.dordalio.protocol.social.service.DirectionalMatchService/getConstellationRecommendSwitch", args, rs), object : MethodCallback<ITResponse<ResponseGetConstellationRecommendSwitch>> {
                override fun onError(e: Exception) {
                    val error = ITResponse<ResponseGetConstellationRecommendSwitch>().apply {
                        code = if (e is ITException) {
                            e.code
                        } else {
                            -1
                        }
                        msg = e.message
                    }
                    // Same isActive guard as in every other suspend method here.
                    if (continuation.isActive) {
                        continuation.resume(error)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseGetConstellationRecommendSwitch>) {
                    if(continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
            // Ties coroutine cancellation to the Future for this last call as well.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }



    /**
     * Factory methods: an activity gets a cached client, while a fragment gets a new one on each
     * call.
     */
    companion object {

        /**
         * Returns one cached client per context, built on first use. The fragment manager matters
         * only on that first call: later calls with the same context get the existing client, even
         * when they pass a different fragment manager.
         */
        private fun getInstance(ctx: Context?, fm: FragmentManager): DirectionalMatchServiceClient {
            // The first check runs without the lock, so synchronizing is skipped once a client
            // exists for ctx; the second check inside the lock stops two threads that both saw
            // null from each building a client.
            if (clientMap[ctx] == null) {
                // Locks on the class object, which every getInstance caller shares whatever the
                // context.
                synchronized(DirectionalMatchServiceClient::class.java) {
                    if (clientMap[ctx] == null) {
                        clientMap[ctx] = DirectionalMatchServiceClient(fm)
                    }
                }
            }
            // Reads the entry again after the block; the cast assumes the entry for ctx is a
            // client of this class.
            return clientMap[ctx] as DirectionalMatchServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DirectionalMatchServiceClient {
            // The activity is both the cache key and the source of the support fragment manager,
            // so later calls with the same activity return the client built here.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): DirectionalMatchServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return DirectionalMatchServiceClient(fragment.childFragmentManager)
        }
    }
}
