/*
 * Wraps a remote play-status service with two calls, report and polling, each offered as a suspend
 * function and as a callback function. Every call puts the request in a one-entry map under
 * "request", captures the full generic response type with a TypeToken, and passes a Requester
 * naming the service path to the inherited enqueue. The suspend forms turn the callback into a
 * coroutine result: success returns the server response, and failure returns a built ITResponse
 * instead of throwing. Cancelling the coroutine cancels the enqueued Future. Instances come from
 * the with factories, which share a client per activity but build a new one for each fragment.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.service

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

import fm.lizhi.commons.amusement.ktv.playstatus.request.ReportSongPlayStatusRequest
import fm.lizhi.commons.amusement.ktv.playstatus.request.SongPlayStatusPollingRequest
import fm.lizhi.commons.amusement.ktv.playstatus.response.ReportSongPlayStatusResponse
import fm.lizhi.commons.amusement.ktv.playstatus.response.SongPlayStatusPollingResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager may be null and goes unchanged to ITClient; only the with factories in this
 * file pass one.
 */
class PlayStatusServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),
    PlayStatusService {

    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): PlayStatusServiceClient {
            MethodTracer.i(110446)
            val fragmentManager = fragmentActivity.supportFragmentManager
            return getInstance(fragmentActivity, fragmentManager).apply {
                MethodTracer.o(110446)
            }
        }

        @JvmStatic
        fun with(fragment: Fragment): PlayStatusServiceClient {
            MethodTracer.i(110447)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return PlayStatusServiceClient(fragment.childFragmentManager).apply {
                MethodTracer.o(110447)
            }
        }

        // One client per context, created lazily under a lock on the class.
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): PlayStatusServiceClient {
            MethodTracer.i(110448)
            // The first check skips the lock when an entry exists; the second check, under the
            // lock, stops two threads that both saw null from each creating a client.
            if (clientMap[context] == null) {
                synchronized(PlayStatusServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = PlayStatusServiceClient(fragmentManager)
                    }
                }
            }
            // The cast depends on the entry stored just above; the map's value type is wider than
            // this class.
            return (clientMap[context] as PlayStatusServiceClient).apply {
                MethodTracer.o(110448)
            }
        }
    }

    override suspend fun reportSongPlayStatus(request: ReportSongPlayStatusRequest): ITResponse<ReportSongPlayStatusResponse> {
        MethodTracer.i(111069)
        return suspendCancellableCoroutine<ITResponse<ReportSongPlayStatusResponse>> { impl ->
            val paramsMap = mutableMapOf<String, Any?>().apply {
                this["request"] = request
            }
            // The anonymous subclass keeps ITResponse<ReportSongPlayStatusResponse> at runtime; a
            // plain class literal would lose the inner type to erasure.
            val typeToken = object : TypeToken<ITResponse<ReportSongPlayStatusResponse>>() {}
            val future = enqueue(
                Requester(
                    "fm.lizhi.commons.amusement.ktv.playstatus.service.PlayStatusService/reportSongPlayStatus",
                    paramsMap,
                    typeToken.type
                ),
                object : MethodCallback<ITResponse<ReportSongPlayStatusResponse>> {
                    override fun onSuccess(result: ITResponse<ReportSongPlayStatusResponse>) {
                        MethodTracer.i(110642)
                        // A result arriving after cancellation, or after the continuation has
                        // already been resumed, is dropped instead of resuming a second time.
                        if (impl.isActive) {
                            impl.resume(result)
                        }
                        MethodTracer.o(110642)
                    }

                    override fun onError(e: Exception) {
                        MethodTracer.i(110644)
                        val errResponse = ITResponse<ReportSongPlayStatusResponse>().apply {
                            // ITException keeps its own code, and any other exception maps to -1.
                            // For example, an IOException with message "timeout" gives code -1 and
                            // msg "timeout".
                            code = if (e is ITException) e.code else -1
                            msg = e.message
                        }
                        if (impl.isActive) {
                            impl.resume(errResponse)
                        }
                        MethodTracer.o(110644)
                    }
                }
            )

            // Without this, a cancelled caller would leave the network request running until it
            // finished on its own.
            impl.invokeOnCancellation {
                MethodTracer.i(110572)
                future.cancel()
                MethodTracer.o(110572)
            }
        }.also { MethodTracer.o(111069) }
    }

    /**
     * Errors reach the caller's onError unchanged, with no conversion to ITResponse; the returned
     * Future lets the caller cancel the request.
     */
    override fun reportSongPlayStatus(
        request: ReportSongPlayStatusRequest,
        callback: MethodCallback<ITResponse<ReportSongPlayStatusResponse>>
    ): Future {
        MethodTracer.i(111068)
        val paramsMap = mutableMapOf<String, Any>().apply {
            this["request"] = request
        }
        val typeToken = object : TypeToken<ITResponse<ReportSongPlayStatusResponse>>() {}
        return enqueue(
            Requester(
                "fm.lizhi.commons.amusement.ktv.playstatus.service.PlayStatusService/reportSongPlayStatus",
                paramsMap,
                typeToken.type
            ), callback
        ).also { MethodTracer.o(111068) }
    }

    /**
     * Works like the suspend reportSongPlayStatus; only the service path and the response types
     * differ.
     */
    override suspend fun songPlayStatusPolling(request: SongPlayStatusPollingRequest): ITResponse<SongPlayStatusPollingResponse> {
        MethodTracer.i(111071)
        return suspendCancellableCoroutine<ITResponse<SongPlayStatusPollingResponse>> { impl ->
            val paramsMap = mutableMapOf<String, Any?>().apply {
                this["request"] = request
            }
            // As in the report call, the anonymous TypeToken keeps the nested polling response
            // type for deserialization.
            val typeToken = object : TypeToken<ITResponse<SongPlayStatusPollingResponse>>() {}
            val future = enqueue(
                Requester(
                    "fm.lizhi.commons.amusement.ktv.playstatus.service.PlayStatusService/songPlayStatusPolling",
                    paramsMap,
                    typeToken.type
                ),
                object : MethodCallback<ITResponse<SongPlayStatusPollingResponse>> {
                    override fun onSuccess(result: ITResponse<SongPlayStatusPollingResponse>) {
                        MethodTracer.i(111028)
                        // The isActive guard drops late or duplicate results once the coroutine
                        // has been cancelled or resumed.
                        if (impl.isActive) {
                            impl.resume(result)
                        }
                        MethodTracer.o(111028)
                    }

                    override fun onError(e: Exception) {
                        MethodTracer.i(111030)
                        val errResponse = ITResponse<SongPlayStatusPollingResponse>().apply {
                            // Errors that are not ITException get code -1; the exception's
                            // message, which may be null, becomes msg.
                            code = if (e is ITException) e.code else -1
                            msg = e.message
                        }
                        if (impl.isActive) {
                            impl.resume(errResponse)
                        }
                        MethodTracer.o(111030)
                    }
                }
            )

            // Cancelling a polling coroutine cancels the pending request through its Future.
            impl.invokeOnCancellation {
                MethodTracer.i(110970)
                future.cancel()
                MethodTracer.o(110970)
            }
        }.also { MethodTracer.o(111071) }
    }

    /**
     * Errors from this callback form go straight to onError, unlike the suspend form, which
     * converts them.
     */
    override fun songPlayStatusPolling(
        request: SongPlayStatusPollingRequest,
        callback: MethodCallback<ITResponse<SongPlayStatusPollingResponse>>
    ): Future {
        MethodTracer.i(111070)
        val paramsMap = mutableMapOf<String, Any>().apply {
            this["request"] = request
        }
        val typeToken = object : TypeToken<ITResponse<SongPlayStatusPollingResponse>>() {}
        return enqueue(
            Requester(
                "fm.lizhi.commons.amusement.ktv.playstatus.service.PlayStatusService/songPlayStatusPolling",
                paramsMap,
                typeToken.type
            ), callback
        ).also { MethodTracer.o(111070) }
    }


}
