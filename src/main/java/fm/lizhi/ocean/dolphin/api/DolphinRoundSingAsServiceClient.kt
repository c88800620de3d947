/*
 * Implements the round-sing service interface as a remote client. Each operation puts its request
 * object into a one-entry parameter map and names the remote method with a path string. It then
 * hands both, with a captured response type, to the inherited enqueue. Every operation has two
 * forms: a callback form that returns enqueue's Future directly, and a suspend form that wraps the
 * same enqueue in a cancellable coroutine and maps onSuccess and onError to resume and
 * resumeWithException. Callers get clients through the companion's with functions, which share one
 * client per activity through clientMap and build a new one for each fragment call.
 */
package fm.lizhi.ocean.dolphin.api

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester

import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGrabSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestJoinScorer
import fm.lizhi.ocean.dolphin.protocol.request.RequestLeaveScorer
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingEnd
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingStart
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSystemScore
import fm.lizhi.ocean.dolphin.protocol.request.RequestRespondSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestSubmitScorerVote
import fm.lizhi.ocean.dolphin.protocol.request.RequestSurrender
import fm.lizhi.ocean.dolphin.protocol.response.GrabResult
import fm.lizhi.ocean.dolphin.protocol.response.JoinScorerResult
import fm.lizhi.ocean.dolphin.protocol.response.LeaveScorerResult
import fm.lizhi.ocean.dolphin.protocol.response.ReportResult
import fm.lizhi.ocean.dolphin.protocol.response.RespondResult
import fm.lizhi.ocean.dolphin.protocol.response.SubmitScorerVoteResult
import fm.lizhi.ocean.dolphin.protocol.response.SurrenderResult

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Both constructors pass a possibly null FragmentManager to ITClient, and the with functions
 * choose which manager that is. Every remote operation below has one of two fixed shapes and
 * differs only in path suffix, request class and result type. A new operation therefore needs a
 * matching pair of methods.
 */
class DolphinRoundSingAsServiceClient constructor(fragmentManager: FragmentManager?) : ITClient(fragmentManager), DolphinRoundSingAsService {


    /**
     * These are the factory entry points. Use them instead of the constructors when the client
     * should be tied to an activity or fragment.
     */
    companion object {

        /**
         * Looks up or creates the client shared by this activity, with the activity itself as the
         * Context key. Its supportFragmentManager is used only when no client exists yet for that
         * activity, and later calls return the first client unchanged.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DolphinRoundSingAsServiceClient {
            // Each method wraps its body in MethodTracer.i and MethodTracer.o calls that carry the
            // same number. The numbers differ between methods, even between the two forms of one
            // operation, such as 108218 and 108219 for getRoundSingConfig.
            MethodTracer.i(104837)
            val result = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(104837)
            return result
        }

        /**
         * Binds the client to childFragmentManager, not to the manager that hosts the fragment.
         */
        @JvmStatic
        fun with(fragment: Fragment): DolphinRoundSingAsServiceClient {
            MethodTracer.i(104838)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val result = DolphinRoundSingAsServiceClient(fragment.childFragmentManager)
            MethodTracer.o(104838)
            return result
        }

        // One shared client per context, created lazily under a class-wide lock.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): DolphinRoundSingAsServiceClient {
            MethodTracer.i(104839)
            // This first check runs without the lock, so once a client exists for the context,
            // later lookups skip synchronization entirely.
            if (clientMap.get(context) == null) {
                // Locks on the class object, so creations for different contexts also wait on one
                // another.
                synchronized(DolphinRoundSingAsServiceClient::class.java) {
                    // Checked again inside the lock because two threads can both pass the outer
                    // check. The second thread to enter then finds the first thread's client and
                    // keeps it instead of replacing it.
                    if (clientMap.get(context) == null) {
                        clientMap.put(context, DolphinRoundSingAsServiceClient(fragmentManager))
                    }
                }
            }
            // By this point the entry was either found or just put, so the read returns this
            // context's client. The cast narrows the map's value to this class.
            val result = clientMap.get(context) as DolphinRoundSingAsServiceClient
            MethodTracer.o(104839)
            return result
        }
    }

    /**
     * The no-argument form passes a null FragmentManager to ITClient. The with functions are the
     * path that supplies a manager.
     */
    constructor() : this(null)


    /**
     * Callback form: it returns enqueue's Future at once, before any reply arrives. The caller's
     * MethodCallback receives the outcome, and the Future is the handle for cancelling it.
     */
    override fun getRoundSingConfig(request: RequestGetRoundSingConfig, callback: MethodCallback<ITResponse<RoundSingConfig?>?>): Future {
        MethodTracer.i(108218)
        // A single entry under the key "request" holds the request object. Every operation in this
        // class uses that same key.
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        // The path is the service interface name, a slash, then the operation, which gives
        // "fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/getRoundSingConfig" here. The
        // anonymous TypeToken subclass keeps the full generic type ITResponse<RoundSingConfig?>,
        // which a plain class literal would lose to erasure.
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/getRoundSingConfig", params, object : TypeToken<ITResponse<RoundSingConfig?>>() {}.type), callback)
        MethodTracer.o(108218)
        return future
    }

    /**
     * Suspend form of the same call. It suspends until the callback fires, then returns the
     * response on success or throws the callback's exception on error.
     */
    override suspend fun getRoundSingConfig(request: RequestGetRoundSingConfig): ITResponse<RoundSingConfig?> {
        MethodTracer.i(108219)
        val result = suspendCancellableCoroutine<ITResponse<RoundSingConfig?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            // Ref.ObjectRef is a mutable box that the cancellation lambda below can read. It
            // receives the Future that enqueue returns.
            val futureRef = Ref.ObjectRef<Future>()
            // This inner callback takes a non-null ITResponse, unlike the nullable one in the
            // callback form. Each of its two methods completes the continuation.
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/getRoundSingConfig", params, object : TypeToken<ITResponse<RoundSingConfig?>>() {}.type), object : MethodCallback<ITResponse<RoundSingConfig?>> {
                override fun onSuccess(response: ITResponse<RoundSingConfig?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    // The exception is rethrown from the suspend call inside the caller's
                    // coroutine.
                    continuation.resumeWithException(throwable)
                }
            })
            // Registered after the Future is stored, so cancelling the coroutine also cancels the
            // request through the Future. The ?. skips cancel if the box is still empty.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        // Reached only when the coroutine resumes normally. If it resumes with an exception or is
        // cancelled, the throw leaves the method before this tracer call.
        MethodTracer.o(108219)
        return result
    }

    /**
     * Same callback shape as getRoundSingConfig, with the path suffix getRoundSingSnapshot and a
     * RoundSingSnapshot? payload.
     */
    override fun getRoundSingSnapshot(request: RequestGetRoundSingSnapshot, callback: MethodCallback<ITResponse<RoundSingSnapshot?>?>): Future {
        MethodTracer.i(108216)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/getRoundSingSnapshot", params, object : TypeToken<ITResponse<RoundSingSnapshot?>>() {}.type), callback)
        MethodTracer.o(108216)
        return future
    }

    /**
     * Suspend form for the snapshot. The payload type is nullable, so a successful response can
     * still carry no RoundSingSnapshot.
     */
    override suspend fun getRoundSingSnapshot(request: RequestGetRoundSingSnapshot): ITResponse<RoundSingSnapshot?> {
        MethodTracer.i(108217)
        val result = suspendCancellableCoroutine<ITResponse<RoundSingSnapshot?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/getRoundSingSnapshot", params, object : TypeToken<ITResponse<RoundSingSnapshot?>>() {}.type), object : MethodCallback<ITResponse<RoundSingSnapshot?>> {
                override fun onSuccess(response: ITResponse<RoundSingSnapshot?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Without this handler, cancelling the coroutine would never reach the Future, so the
            // request would not be cancelled through it.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108217)
        return result
    }

    /**
     * Callback form of grabSing. The reply is typed as ITResponse<GrabResult?> by the TypeToken
     * below.
     */
    override fun grabSing(request: RequestGrabSing, callback: MethodCallback<ITResponse<GrabResult?>?>): Future {
        MethodTracer.i(108220)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/grabSing", params, object : TypeToken<ITResponse<GrabResult?>>() {}.type), callback)
        MethodTracer.o(108220)
        return future
    }

    /**
     * Suspend form of grabSing. It returns ITResponse<GrabResult?> or throws whatever onError
     * received.
     */
    override suspend fun grabSing(request: RequestGrabSing): ITResponse<GrabResult?> {
        MethodTracer.i(108221)
        val result = suspendCancellableCoroutine<ITResponse<GrabResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            // Each call creates a new box, so concurrent grabSing calls each cancel only their own
            // Future.
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/grabSing", params, object : TypeToken<ITResponse<GrabResult?>>() {}.type), object : MethodCallback<ITResponse<GrabResult?>> {
                override fun onSuccess(response: ITResponse<GrabResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108221)
        return result
    }

    /**
     * Callback form of joinScorer. The JoinScorerResult? payload type comes from the TypeToken
     * passed to enqueue.
     */
    override fun joinScorer(request: RequestJoinScorer, callback: MethodCallback<ITResponse<JoinScorerResult?>?>): Future {
        MethodTracer.i(108226)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/joinScorer", params, object : TypeToken<ITResponse<JoinScorerResult?>>() {}.type), callback)
        MethodTracer.o(108226)
        return future
    }

    /**
     * Suspend form of joinScorer. A failure reaches the caller as an exception, not as a response
     * object.
     */
    override suspend fun joinScorer(request: RequestJoinScorer): ITResponse<JoinScorerResult?> {
        MethodTracer.i(108227)
        val result = suspendCancellableCoroutine<ITResponse<JoinScorerResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/joinScorer", params, object : TypeToken<ITResponse<JoinScorerResult?>>() {}.type), object : MethodCallback<ITResponse<JoinScorerResult?>> {
                override fun onSuccess(response: ITResponse<JoinScorerResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Cancelling a suspended joinScorer call cancels only the Future stored in this call's
            // box.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108227)
        return result
    }

    /**
     * Callback form of leaveScorer. The returned Future can cancel the request before its callback
     * fires.
     */
    override fun leaveScorer(request: RequestLeaveScorer, callback: MethodCallback<ITResponse<LeaveScorerResult?>?>): Future {
        MethodTracer.i(108228)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/leaveScorer", params, object : TypeToken<ITResponse<LeaveScorerResult?>>() {}.type), callback)
        MethodTracer.o(108228)
        return future
    }

    /**
     * Suspend form of leaveScorer. The LeaveScorerResult payload may be null even when the call
     * succeeds.
     */
    override suspend fun leaveScorer(request: RequestLeaveScorer): ITResponse<LeaveScorerResult?> {
        MethodTracer.i(108229)
        val result = suspendCancellableCoroutine<ITResponse<LeaveScorerResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/leaveScorer", params, object : TypeToken<ITResponse<LeaveScorerResult?>>() {}.type), object : MethodCallback<ITResponse<LeaveScorerResult?>> {
                override fun onSuccess(response: ITResponse<LeaveScorerResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Same cancellation link as above: coroutine cancellation is forwarded to this call's
            // Future.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108229)
        return result
    }

    /**
     * reportSingEnd, reportSingStart and reportSystemScore all return ITResponse<ReportResult?>.
     * The result type alone therefore does not show which report a reply belongs to; only the path
     * suffix differs.
     */
    override fun reportSingEnd(request: RequestReportSingEnd, callback: MethodCallback<ITResponse<ReportResult?>?>): Future {
        MethodTracer.i(108234)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSingEnd", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), callback)
        MethodTracer.o(108234)
        return future
    }

    /**
     * Suspend form of reportSingEnd. It shares ReportResult with the other two report operations.
     */
    override suspend fun reportSingEnd(request: RequestReportSingEnd): ITResponse<ReportResult?> {
        MethodTracer.i(108235)
        val result = suspendCancellableCoroutine<ITResponse<ReportResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSingEnd", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), object : MethodCallback<ITResponse<ReportResult?>> {
                override fun onSuccess(response: ITResponse<ReportResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // The handler reads the box at cancellation time, when it already holds the Future
            // from this call's enqueue.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108235)
        return result
    }

    /**
     * Callback form of reportSingStart. Only the path suffix and the request class separate it
     * from reportSingEnd.
     */
    override fun reportSingStart(request: RequestReportSingStart, callback: MethodCallback<ITResponse<ReportResult?>?>): Future {
        MethodTracer.i(108232)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSingStart", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), callback)
        MethodTracer.o(108232)
        return future
    }

    /**
     * Suspend form of reportSingStart. It resumes with the response or throws the error from
     * onError.
     */
    override suspend fun reportSingStart(request: RequestReportSingStart): ITResponse<ReportResult?> {
        MethodTracer.i(108233)
        val result = suspendCancellableCoroutine<ITResponse<ReportResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSingStart", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), object : MethodCallback<ITResponse<ReportResult?>> {
                override fun onSuccess(response: ITResponse<ReportResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Forwards coroutine cancellation to the reportSingStart request's Future.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108233)
        return result
    }

    /**
     * Callback form of reportSystemScore. Its reply uses the same ReportResult type as the two
     * sing reports.
     */
    override fun reportSystemScore(request: RequestReportSystemScore, callback: MethodCallback<ITResponse<ReportResult?>?>): Future {
        MethodTracer.i(108236)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSystemScore", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), callback)
        MethodTracer.o(108236)
        return future
    }

    /**
     * Suspend form of reportSystemScore. It uses tracer number 108237, paired with 108236 in the
     * callback form.
     */
    override suspend fun reportSystemScore(request: RequestReportSystemScore): ITResponse<ReportResult?> {
        MethodTracer.i(108237)
        val result = suspendCancellableCoroutine<ITResponse<ReportResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/reportSystemScore", params, object : TypeToken<ITResponse<ReportResult?>>() {}.type), object : MethodCallback<ITResponse<ReportResult?>> {
                override fun onSuccess(response: ITResponse<ReportResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // The cancellation lambda holds the box, not the Future, and reads its element only
            // when cancellation happens.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108237)
        return result
    }

    /**
     * Callback form of respondSing. The reply is typed ITResponse<RespondResult?>.
     */
    override fun respondSing(request: RequestRespondSing, callback: MethodCallback<ITResponse<RespondResult?>?>): Future {
        MethodTracer.i(108222)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/respondSing", params, object : TypeToken<ITResponse<RespondResult?>>() {}.type), callback)
        MethodTracer.o(108222)
        return future
    }

    /**
     * Suspend form of respondSing. It resumes the caller with the response or throws the reported
     * exception.
     */
    override suspend fun respondSing(request: RequestRespondSing): ITResponse<RespondResult?> {
        MethodTracer.i(108223)
        val result = suspendCancellableCoroutine<ITResponse<RespondResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/respondSing", params, object : TypeToken<ITResponse<RespondResult?>>() {}.type), object : MethodCallback<ITResponse<RespondResult?>> {
                override fun onSuccess(response: ITResponse<RespondResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Cancelling the suspended respondSing call cancels its Future through this handler.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108223)
        return result
    }

    /**
     * Callback form of submitScorerVote. The SubmitScorerVoteResult? payload type comes from the
     * TypeToken given to enqueue.
     */
    override fun submitScorerVote(request: RequestSubmitScorerVote, callback: MethodCallback<ITResponse<SubmitScorerVoteResult?>?>): Future {
        MethodTracer.i(108230)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/submitScorerVote", params, object : TypeToken<ITResponse<SubmitScorerVoteResult?>>() {}.type), callback)
        MethodTracer.o(108230)
        return future
    }

    /**
     * Suspend form of submitScorerVote. Its tracer numbers pair as 108230 for the callback form
     * and 108231 for this one.
     */
    override suspend fun submitScorerVote(request: RequestSubmitScorerVote): ITResponse<SubmitScorerVoteResult?> {
        MethodTracer.i(108231)
        val result = suspendCancellableCoroutine<ITResponse<SubmitScorerVoteResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/submitScorerVote", params, object : TypeToken<ITResponse<SubmitScorerVoteResult?>>() {}.type), object : MethodCallback<ITResponse<SubmitScorerVoteResult?>> {
                override fun onSuccess(response: ITResponse<SubmitScorerVoteResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // Links coroutine cancellation to this vote request's Future.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        MethodTracer.o(108231)
        return result
    }

    /**
     * Callback form of surrender, the last operation. It follows the same enqueue pattern with the
     * path suffix surrender.
     */
    override fun surrender(request: RequestSurrender, callback: MethodCallback<ITResponse<SurrenderResult?>?>): Future {
        MethodTracer.i(108224)
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/surrender", params, object : TypeToken<ITResponse<SurrenderResult?>>() {}.type), callback)
        MethodTracer.o(108224)
        return future
    }

    /**
     * Suspend form of surrender. It returns ITResponse<SurrenderResult?> or throws what onError
     * passed in.
     */
    override suspend fun surrender(request: RequestSurrender): ITResponse<SurrenderResult?> {
        MethodTracer.i(108225)
        val result = suspendCancellableCoroutine<ITResponse<SurrenderResult?>> { continuation ->
            val params = LinkedHashMap<String, Any>()
            params["request"] = request
            val futureRef = Ref.ObjectRef<Future>()
            futureRef.element = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService/surrender", params, object : TypeToken<ITResponse<SurrenderResult?>>() {}.type), object : MethodCallback<ITResponse<SurrenderResult?>> {
                override fun onSuccess(response: ITResponse<SurrenderResult?>) {
                    continuation.resume(response)
                }

                override fun onError(throwable: Exception) {
                    continuation.resumeWithException(throwable)
                }
            })
            // As in every suspend form, this handler is the only link from coroutine cancellation
            // to the request's Future.
            continuation.invokeOnCancellation { futureRef.element?.cancel() }
        }
        // Like the other suspend forms, this closing tracer call is skipped when the coroutine
        // ends with an exception.
        MethodTracer.o(108225)
        return result
    }

}
