/*
 * Sends the activity service's remote calls through the inherited ITClient machinery. Each method
 * puts its one request object into a Requester, together with the service method path, a single
 * "request" parameter and the Gson type of the expected ITResponse, and then hands it to enqueue.
 * Every operation has two forms: a callback form that returns the Future from enqueue, and a
 * suspend form that wraps the same enqueue in a cancellable coroutine and turns errors into
 * ITResponse values. Instances come from the companion's with factories, which cache
 * activity-bound clients in clientMap and build fresh fragment-bound ones on each call.
 */
package com.dordalio.protocol.activity.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.zentezo.itnet.lthrift.service.Future
import com.dordalio.protocol.activity.request.RequestActivityInvite
import com.dordalio.protocol.activity.request.RequestGetActivity
import com.dordalio.protocol.activity.request.RequestGetProgramCards
import com.dordalio.protocol.activity.request.RequestInvitePkOperation
import com.dordalio.protocol.activity.request.RequestPlayWayPolling
import com.dordalio.protocol.activity.request.RequestProgramSub
import com.dordalio.protocol.activity.request.RequestShareActivityPage
import com.dordalio.protocol.activity.request.RequestVipSign
import com.dordalio.protocol.activity.response.ResponseActivityInvite
import com.dordalio.protocol.activity.response.ResponseGetActivity
import com.dordalio.protocol.activity.response.ResponseGetProgramCards
import com.dordalio.protocol.activity.response.ResponseInvitePkOperation
import com.dordalio.protocol.activity.response.ResponsePlayWayPolling
import com.dordalio.protocol.activity.response.ResponseProgramSub
import com.dordalio.protocol.activity.response.ResponseShareActivityPage
import com.dordalio.protocol.activity.response.ResponseVipSign

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 活动
 */
class ActivityServiceClient(fragmentManager: FragmentManager? = null) :
    ITClient(fragmentManager),
    ActivityService {

    /**
     * Factories for clients. The FragmentManager given to the constructor is passed straight to
     * ITClient, so which manager a client holds depends on the factory used.
     */
    companion object {

        // One client per context, created lazily under the class lock
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): ActivityServiceClient {
            // The first check runs without the lock, so a cached client is returned without
            // synchronizing. Only a miss pays for the lock.
            if (null == clientMap[context]) {
                // The lock is the class object, so creation is serialized across every context,
                // not just within one.
                synchronized(ActivityServiceClient::class.java) {
                    // A second check under the lock stops two threads that both missed the first
                    // check from each building a client for the same context and overwriting each
                    // other's entry.
                    if (null == clientMap[context]) {
                        clientMap[context] = ActivityServiceClient(fragmentManager)
                    }
                }
            }
            // The cast turns the map's nullable lookup into a non-null return. It relies on the
            // entry having been stored by the block above.
            return clientMap[context] as ActivityServiceClient
        }

        /**
         * A repeated call with the same activity returns the cached client. That client keeps the
         * supportFragmentManager that was given when it was first created.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): ActivityServiceClient {
            // The activity is both the cache key and the source of the manager, so one activity
            // maps to exactly one client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        /**
         * Unlike the activity overload, this one never reads or writes clientMap.
         */
        @JvmStatic
        fun with(fragment: Fragment): ActivityServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return ActivityServiceClient(fragment.childFragmentManager)
        }
    }

    /**
     * Callback form. The result is delivered to callback, and the returned Future can be used to
     * cancel the call. The callback's type parameter is nullable, so handlers must allow a null
     * ITResponse.
     */
    override fun getInviteActivity(
        request: RequestGetActivity,
        callback: MethodCallback<ITResponse<ResponseGetActivity>?>
    ): Future {
        // The string is the full service path plus the method name, and it picks the remote
        // endpoint. The single-entry linkedMapOf names the argument "request" and keeps parameter
        // order stable. The anonymous TypeToken subclass keeps the generic
        // ITResponse<ResponseGetActivity> type, which erasure would otherwise lose when Gson
        // parses the reply.
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/getInviteActivity", linkedMapOf<String, RequestGetActivity>("request" to request), object : TypeToken<ITResponse<ResponseGetActivity>>() {}.type)
        // Scheduling, threading and delivery to callback all happen inside the inherited enqueue.
        return enqueue(request, callback)
    }

    /**
     * Same pattern as getInviteActivity: only the method path and the request and response types
     * change.
     */
    override fun getProgramCards(
        request: RequestGetProgramCards,
        callback: MethodCallback<ITResponse<ResponseGetProgramCards>?>
    ): Future {
        // The path must match the remote method name exactly. A typo here still compiles and only
        // fails when the call runs.
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/getProgramCards", linkedMapOf<String, RequestGetProgramCards>("request" to request), object : TypeToken<ITResponse<ResponseGetProgramCards>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form of inviteActivity. The Requester is built the same way as above, with the
     * inviteActivity path.
     */
    override fun inviteActivity(
        request: RequestActivityInvite,
        callback: MethodCallback<ITResponse<ResponseActivityInvite>?>
    ): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/inviteActivity", linkedMapOf<String, RequestActivityInvite>("request" to request), object : TypeToken<ITResponse<ResponseActivityInvite>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form of invitePkOperation. The request object is sent unchanged as the "request"
     * argument.
     */
    override fun invitePkOperation(
        request: RequestInvitePkOperation,
        callback: MethodCallback<ITResponse<ResponseInvitePkOperation>?>
    ): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/invitePkOperation", linkedMapOf<String, RequestInvitePkOperation>("request" to request), object : TypeToken<ITResponse<ResponseInvitePkOperation>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form of playWayPolling. Each call enqueues one request, and any repeating must be
     * driven by the caller.
     */
    override fun playWayPolling(
        request: RequestPlayWayPolling,
        callback: MethodCallback<ITResponse<ResponsePlayWayPolling>?>
    ): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/playWayPolling", linkedMapOf<String, RequestPlayWayPolling>("request" to request), object : TypeToken<ITResponse<ResponsePlayWayPolling>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form of shareActivityPage. The Future it returns is the same one enqueue produced.
     */
    override fun shareActivityPage(
        request: RequestShareActivityPage,
        callback: MethodCallback<ITResponse<ResponseShareActivityPage>?>
    ): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/shareActivityPage", linkedMapOf<String, RequestShareActivityPage>("request" to request), object : TypeToken<ITResponse<ResponseShareActivityPage>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form. The Kotlin method is subProgram, but it sends to the path ending in
     * /subProgram, which is the segment the server sees.
     */
    override fun subProgram(request: RequestProgramSub, callback: MethodCallback<ITResponse<ResponseProgramSub>?>): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/subProgram", linkedMapOf<String, RequestProgramSub>("request" to request), object : TypeToken<ITResponse<ResponseProgramSub>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Callback form of vipSign. Like the others, it returns without waiting for the response.
     */
    override fun vipSign(
        request: RequestVipSign,
        callback: MethodCallback<ITResponse<ResponseVipSign>?>
    ): Future {
        val request = Requester("com.dordalio.protocol.activity.service.ActivityService/vipSign", linkedMapOf<String, RequestVipSign>("request" to request), object : TypeToken<ITResponse<ResponseVipSign>>() {}.type)
        return enqueue(request, callback)
    }

    /**
     * Suspend form. It waits until enqueue reports back and returns an ITResponse in both cases:
     * the server's response on success, or a synthesized one on error. Failures reported through
     * onError never reach the caller as exceptions.
     */
    override suspend fun getInviteActivity(request: RequestGetActivity): ITResponse<ResponseGetActivity> {
        // The coroutine stays suspended until the callback below resumes it or the coroutine is
        // cancelled.
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/getInviteActivity", linkedMapOf<String, RequestGetActivity>("request" to request), object : TypeToken<ITResponse<ResponseGetActivity>>() {}.type)
            // The result type here is non-null, unlike in the callback form, because the
            // continuation needs a non-null value.
            val callback = object : MethodCallback<ITResponse<ResponseGetActivity>> {
                override fun onSuccess(result: ITResponse<ResponseGetActivity>) {
                    // Once the coroutine is cancelled or already resumed, isActive is false and
                    // the result is dropped. This avoids resuming a continuation that has
                    // finished.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                // Errors are turned into a normal response instead of resumeWithException, so
                // callers check code rather than catching.
                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGetActivity>().apply {
                        // Worked example: an ITException carrying code 500 yields code 500, while
                        // a plain IOException carries no code and yields -1. In both cases msg
                        // takes the exception's message, which may be null.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    // The same guard as onSuccess, so a late error after cancellation does not
                    // resume the coroutine.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            // enqueue runs before the cancellation hook is registered, so the Future already
            // exists when the hook needs it.
            val future = enqueue(req, callback)
            // Cancelling the coroutine cancels the underlying request. If the coroutine was
            // cancelled before this line, the handler runs immediately.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for getProgramCards. It has the same resume and error mapping as
     * getInviteActivity.
     */
    override suspend fun getProgramCards(request: RequestGetProgramCards): ITResponse<ResponseGetProgramCards> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/getProgramCards", linkedMapOf<String, RequestGetProgramCards>("request" to request), object : TypeToken<ITResponse<ResponseGetProgramCards>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseGetProgramCards>> {
                override fun onSuccess(result: ITResponse<ResponseGetProgramCards>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGetProgramCards>().apply {
                        // A non-ITException error maps to code -1, so callers can tell a local
                        // failure from a server code.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            // Without this hook, a cancelled caller would leave the request running until enqueue
            // reported back.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for inviteActivity. The result is always delivered as an ITResponse.
     */
    override suspend fun inviteActivity(request: RequestActivityInvite): ITResponse<ResponseActivityInvite> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/inviteActivity", linkedMapOf<String, RequestActivityInvite>("request" to request), object : TypeToken<ITResponse<ResponseActivityInvite>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseActivityInvite>> {
                override fun onSuccess(result: ITResponse<ResponseActivityInvite>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseActivityInvite>().apply {
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    // The error response is built before the isActive check, so it is discarded if
                    // the coroutine has already ended.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for invitePkOperation, following the same callback-to-continuation pattern.
     */
    override suspend fun invitePkOperation(request: RequestInvitePkOperation): ITResponse<ResponseInvitePkOperation> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/invitePkOperation", linkedMapOf<String, RequestInvitePkOperation>("request" to request), object : TypeToken<ITResponse<ResponseInvitePkOperation>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseInvitePkOperation>> {
                override fun onSuccess(result: ITResponse<ResponseInvitePkOperation>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseInvitePkOperation>().apply {
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            // The Future is held only so the cancellation hook can reach it; nothing else here
            // uses it.
            val future = enqueue(req, callback)
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for playWayPolling. A caller that polls in a loop gets each round's
     * cancellation through invokeOnCancellation below.
     */
    override suspend fun playWayPolling(request: RequestPlayWayPolling): ITResponse<ResponsePlayWayPolling> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/playWayPolling", linkedMapOf<String, RequestPlayWayPolling>("request" to request), object : TypeToken<ITResponse<ResponsePlayWayPolling>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponsePlayWayPolling>> {
                override fun onSuccess(result: ITResponse<ResponsePlayWayPolling>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponsePlayWayPolling>().apply {
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            // Cancelling the polling coroutine cancels whichever request is currently in flight.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for shareActivityPage. Its failures come back as code and msg on the
     * returned response.
     */
    override suspend fun shareActivityPage(request: RequestShareActivityPage): ITResponse<ResponseShareActivityPage> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/shareActivityPage", linkedMapOf<String, RequestShareActivityPage>("request" to request), object : TypeToken<ITResponse<ResponseShareActivityPage>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseShareActivityPage>> {
                override fun onSuccess(result: ITResponse<ResponseShareActivityPage>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseShareActivityPage>().apply {
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for subProgram. It sends to the same /subProgram path as the callback form.
     */
    override suspend fun subProgram(request: RequestProgramSub): ITResponse<ResponseProgramSub> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/subProgram", linkedMapOf<String, RequestProgramSub>("request" to request), object : TypeToken<ITResponse<ResponseProgramSub>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseProgramSub>> {
                override fun onSuccess(result: ITResponse<ResponseProgramSub>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseProgramSub>().apply {
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend wrapper for vipSign. Both outcomes resume the caller only while it is still active.
     */
    override suspend fun vipSign(request: RequestVipSign): ITResponse<ResponseVipSign> {
        return suspendCancellableCoroutine { continuation ->
            val req = Requester("com.dordalio.protocol.activity.service.ActivityService/vipSign", linkedMapOf<String, RequestVipSign>("request" to request), object : TypeToken<ITResponse<ResponseVipSign>>() {}.type)
            val callback = object : MethodCallback<ITResponse<ResponseVipSign>> {
                override fun onSuccess(result: ITResponse<ResponseVipSign>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseVipSign>().apply {
                        // As with every suspend wrapper here, only ITException carries a server
                        // code, and anything else becomes -1.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            val future = enqueue(req, callback)
            // As in every suspend wrapper, the request's lifetime is tied to the calling
            // coroutine.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }
}
