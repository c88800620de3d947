/*
 * Sends two song-service calls, keyword search and song resource fetch, each offered both as a
 * callback method returning a Future and as a suspend method. Every call puts its request in a map
 * under the key "request" and names the target as the service path plus the method name. It also
 * captures the full ITResponse generic type so the reply can be decoded into it. The suspend forms
 * wrap the callback path in a cancellable coroutine, turn any error into a response carrying a
 * code and message, and cancel the pending Future when the coroutine is cancelled. Activity-scoped
 * clients are reused per context through clientMap, while fragment-scoped ones are built fresh on
 * each call.
 */
package fm.lizhi.commons.amusement.ktv.song.service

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

import fm.lizhi.commons.amusement.ktv.song.request.GetSongResourceRequest
import fm.lizhi.commons.amusement.ktv.song.request.GetSongsByKeywordRequest
import fm.lizhi.commons.amusement.ktv.song.response.GetSongResourceResponse
import fm.lizhi.commons.amusement.ktv.song.response.GetSongsByKeywordResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The optional FragmentManager goes straight to the ITClient constructor; null is accepted, as the
 * no-argument constructor shows.
 */
class SongServiceClient(
    fragmentManager: FragmentManager?
) : ITClient(fragmentManager), SongService {
    companion object {

        /**
         * Repeat calls with the same activity return one shared instance, keyed by the activity as
         * context.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): SongServiceClient {
            MethodTracer.i(111511)
            val fragmentManager = fragmentActivity.supportFragmentManager
            // The support manager only matters on the first call for this activity; later calls
            // return the client built with whatever manager came first.
            val result = getInstance(fragmentActivity, fragmentManager)
            MethodTracer.o(111511)
            return result
        }

        @JvmStatic
        fun with(fragment: Fragment): SongServiceClient {
            MethodTracer.i(111513)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val result = SongServiceClient(fragment.childFragmentManager)
            MethodTracer.o(111513)
            return result
        }

        /**
         * Double-checked creation: the unlocked check skips synchronization once an entry exists,
         * and the second check inside the lock stops two threads that both saw null from each
         * storing a new client.
         */
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ) : SongServiceClient{
            MethodTracer.i(111514)
            if (clientMap[context] == null) {
                synchronized(SongServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = SongServiceClient(fragmentManager)
                    }
                }
            }
            val result = clientMap[context] as SongServiceClient
            MethodTracer.o(111514)
            return result
        }
    }
    /**
     * Builds a client with no fragment manager.
     */
    constructor() : this(null)

    /**
     * Callback form: enqueue takes the Requester and the caller's callback, and its Future is
     * returned so the caller can cancel the request.
     */
    override fun getSongsByKeyword(
        request: GetSongsByKeywordRequest,
        callback: MethodCallback<ITResponse<GetSongsByKeywordResponse>>
    ) : Future {
        MethodTracer.i(112205)
        val parames = mutableMapOf<String, Any?>()
        parames["request"] = request
        // An anonymous TypeToken subclass keeps the generic argument at runtime, which a class
        // literal would erase, so the reply can be parsed as
        // ITResponse<GetSongsByKeywordResponse>.
        val respType = object : TypeToken<ITResponse<GetSongsByKeywordResponse>>() {}.type
        // The target is the service's qualified name, a slash, then the method name.
        val requester = Requester(
            "fm.lizhi.commons.amusement.ktv.song.service.SongService/getSongsByKeyword",
            parames,
            respType
        )
        val result = enqueue(requester, callback)
        MethodTracer.o(112205)
        return result
    }

    /**
     * A failed request resumes the caller with a response instead of throwing; only cancellation
     * ends this call abnormally.
     */
    override suspend fun getSongsByKeyword(request: GetSongsByKeywordRequest): ITResponse<GetSongsByKeywordResponse> {
        MethodTracer.i(112206)
        val result = suspendCancellableCoroutine<ITResponse<GetSongsByKeywordResponse>> {
            continuation ->
            val parames = mutableMapOf<String, Any?>()
            parames["request"] = request
            val respType = object : TypeToken<ITResponse<GetSongsByKeywordResponse>>() {}.type
            val requester = Requester(
                "fm.lizhi.commons.amusement.ktv.song.service.SongService/getSongsByKeyword",
                parames,
                respType
            )
            val future = enqueue(requester, object : MethodCallback<ITResponse<GetSongsByKeywordResponse>> {
                override fun onSuccess(result: ITResponse<GetSongsByKeywordResponse>) {
                    MethodTracer.i(112104)
                    // isActive turns false once the coroutine is cancelled, so a reply arriving
                    // late is dropped instead of resuming it.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                    MethodTracer.o(112104)
                }

                override fun onError(e: Exception) {
                    MethodTracer.i(112106)
                    val response = ITResponse<GetSongsByKeywordResponse>()
                    // An ITException keeps its own code, while any other exception becomes -1; the
                    // message is copied in both cases, so callers check code rather than catch.
                    response.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    response.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                    MethodTracer.o(112106)
                }
            })
            // Registered after enqueue so the Future already exists; cancelling the coroutine then
            // cancels the pending request.
            continuation.invokeOnCancellation { future.cancel() }
        }
        MethodTracer.o(112206)
        return result
    }

    /**
     * Same callback path as the keyword search, aimed at getSongResource with its own response
     * type.
     */
    override fun getSongResource(
        request: GetSongResourceRequest,
        callback: MethodCallback<ITResponse<GetSongResourceResponse>>
    ): Future {
        MethodTracer.i(112207)
        val parames = mutableMapOf<String, Any?>()
        parames["request"] = request
        val respType = object : TypeToken<ITResponse<GetSongResourceResponse>>() {}.type
        val requester = Requester(
            "fm.lizhi.commons.amusement.ktv.song.service.SongService/getSongResource",
            parames,
            respType
        )
        val result = enqueue(requester, callback)
        MethodTracer.o(112207)
        return result
    }

    /**
     * Mirrors the suspend keyword search: errors become a response with a code and message, and
     * cancellation cancels the Future.
     */
    override suspend fun getSongResource(request: GetSongResourceRequest): ITResponse<GetSongResourceResponse> {
        MethodTracer.i(112208)
        val result = suspendCancellableCoroutine<ITResponse<GetSongResourceResponse>> {
                continuation ->
            val parames = mutableMapOf<String, Any?>()
            parames["request"] = request
            val respType = object : TypeToken<ITResponse<GetSongResourceResponse>>() {}.type
            val requester = Requester(
                "fm.lizhi.commons.amusement.ktv.song.service.SongService/getSongResource",
                parames,
                respType
            )
            val future = enqueue(requester, object : MethodCallback<ITResponse<GetSongResourceResponse>> {
                override fun onSuccess(result: ITResponse<GetSongResourceResponse>) {
                    MethodTracer.i(111819)
                    // Guards against resuming a coroutine that was already cancelled.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                    MethodTracer.o(111819)
                }

                override fun onError(e: Exception) {
                    MethodTracer.i(111821)
                    val response = ITResponse<GetSongResourceResponse>()
                    // ITException codes pass through; every other exception type maps to -1.
                    response.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    response.msg = e.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                    MethodTracer.o(111821)
                }
            })
            // Cancelling the waiting coroutine cancels the resource request that enqueue started.
            continuation.invokeOnCancellation { future.cancel() }
        }
        MethodTracer.o(112208)
        return result
    }


}
