/*
 * Sends genDemoToken and reportPopularityScore through the ITClient base by building a Requester
 * and passing it to enqueue. Each Requester holds the service path, an argument map and the Gson
 * type the reply is read into. Callers get a client from with(): for an activity the companion
 * reuses one client per context in clientMap, and for a fragment it builds a new one on each call.
 * Callback forms return enqueue's Future directly. Suspend forms wrap the same enqueue in a
 * cancellable coroutine, turn errors into an ITResponse and cancel the Future if the coroutine is
 * cancelled.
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
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The FragmentManager, which may be null, goes straight to the ITClient constructor; this class
 * keeps no field of its own for it.
 */
class DolphinDemoTokenAsServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager),
    DolphinDemoTokenAsService {

    /**
     * Builds a client with no FragmentManager, the same as passing null.
     */
    constructor() : this(null)

    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DolphinDemoTokenAsServiceClient {
            MethodTracer.i(103553)
            val instance = this.getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(103553)
            return instance
        }

        @JvmStatic
        fun with(fragment: Fragment): DolphinDemoTokenAsServiceClient {
            MethodTracer.i(103554)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val instance = DolphinDemoTokenAsServiceClient(fragment.childFragmentManager)
            MethodTracer.o(103554)
            return instance
        }

        private fun getInstance(
            context: Context?,
            fm: FragmentManager?
        ): DolphinDemoTokenAsServiceClient {
            MethodTracer.i(103555)
            // The unlocked read skips the lock once a client exists. The second read inside the
            // lock stops two threads that both saw null from each storing a client. The fm
            // argument is used only when the client is first built, so a later call with the same
            // context but another manager still returns the first client.
            if (clientMap[context] == null) {
                synchronized(DolphinDemoTokenAsServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap.put(context, DolphinDemoTokenAsServiceClient(fm))
                    }
                }
            }
            MethodTracer.o(103555)
            return clientMap[context] as DolphinDemoTokenAsServiceClient
        }
    }

    override fun genDemoToken(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestGenDemoToken,
        callback: MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>>
    ): Future {
        MethodTracer.i(103970)
        // The single argument is stored under the key request.
        val args = linkedMapOf<String, Any>("request" to request)
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGenDemoToken>, which erasure would otherwise lose, so the reply can
        // be parsed into it.
        val outdata = object :
            TypeToken<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>>() {}.type
        // The path is the service interface's qualified name plus /genDemoToken; the caller's
        // callback goes to enqueue unchanged, and the returned Future lets the caller cancel.
        val future: Future =
            this.enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinDemoTokenAsService/genDemoToken", args, outdata), callback)
        MethodTracer.o(103970)
        return future

    }

    suspend override fun genDemoToken(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestGenDemoToken
    ): ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken> {
        MethodTracer.i(103971)
        // Suspends until a callback below resumes the continuation or the coroutine is cancelled;
        // the request built here matches the callback overload's.
        val genDemoTokenDeferred =
            suspendCancellableCoroutine<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>> { cancellable ->
                val args = linkedMapOf<String, Any>("request" to request)
                val outdata =
                    object :
                        TypeToken<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>>() {}.type
                val future = this.enqueue(
                    Requester("fm.lizhi.ocean.dolphin.api.DolphinDemoTokenAsService/genDemoToken", args, outdata),
                    object :
                        MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>> {
                        override fun onSuccess(data: ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>) {
                            MethodTracer.i(103708)
                            // The isActive check skips resuming once the coroutine has been
                            // cancelled or already resumed, since a second resume would throw.
                            if (cancellable.isActive) cancellable.resume(data)
                            MethodTracer.o(103708)
                        }

                        override fun onError(throwable: Exception) {
                            MethodTracer.i(103710)
                            val data =
                                ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>()
                            // Errors come back as a normal response instead of an exception. An
                            // ITException keeps its code, any other exception gets -1, and msg
                            // takes the exception's message, so callers must check code.
                            data.code = if (throwable is ITException) throwable.code else -1
                            data.msg = throwable.message
                            if (cancellable.isActive) cancellable.resume(data)
                            MethodTracer.o(103710)
                        }
                    }
                )
                // This is registered after enqueue because it needs the Future; if the coroutine
                // is already cancelled by then, kotlinx runs the handler at once.
                cancellable.invokeOnCancellation {
                    MethodTracer.i(103700)
                    future.cancel()
                    MethodTracer.o(103700)
                }
            }
        // Reached only after a callback resumes the coroutine; on cancellation,
        // suspendCancellableCoroutine throws and this line is skipped.
        MethodTracer.o(103971)
        return genDemoTokenDeferred
    }

    /**
     * Same steps as the callback genDemoToken, with the /reportPopularityScore path and its
     * response type.
     */
    override fun reportPopularityScore(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestReportPopularityScore,
        callback: MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>>
    ): Future {
        MethodTracer.i(103972)
        val args = linkedMapOf<String, Any>("request" to request)
        val outdata = object :
            TypeToken<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>>() {}.type
        val future: Future =
            this.enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinDemoTokenAsService/reportPopularityScore", args, outdata), callback)
        MethodTracer.o(103972)
        return future

    }

    /**
     * Mirrors the suspend genDemoToken: errors become an ITResponse with the ITException code or
     * -1, and cancellation cancels the Future.
     */
    suspend override fun reportPopularityScore(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestReportPopularityScore
    ): ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore> {
        MethodTracer.i(103973)
        val reportPopularityScoreDeferred =
            suspendCancellableCoroutine<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>> { cancellable ->
                val args = linkedMapOf<String, Any>("request" to request)
                val outdata =
                    object :
                        TypeToken<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>>() {}.type
                val future = this.enqueue(
                    Requester("fm.lizhi.ocean.dolphin.api.DolphinDemoTokenAsService/reportPopularityScore", args, outdata),
                    object :
                        MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>> {
                        override fun onSuccess(data: ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>) {
                            MethodTracer.i(103896)
                            if (cancellable.isActive) cancellable.resume(data)
                            MethodTracer.o(103896)
                        }

                        override fun onError(throwable: Exception) {
                            MethodTracer.i(103898)
                            val data =
                                ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>()
                            data.code = if (throwable is ITException) throwable.code else -1
                            data.msg = throwable.message
                            if (cancellable.isActive) cancellable.resume(data)
                            MethodTracer.o(103898)
                        }
                    }
                )
                cancellable.invokeOnCancellation {
                    MethodTracer.i(103807)
                    future.cancel()
                    MethodTracer.o(103807)
                }
            }
        MethodTracer.o(103973)
        return reportPopularityScoreDeferred
    }

}
