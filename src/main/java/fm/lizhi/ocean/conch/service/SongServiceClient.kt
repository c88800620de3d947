/*
 * Implements the song service on ITClient by turning each call into a Requester that names the
 * remote method, carries the request under the "request" key and gives the generic response type,
 * then passing it to enqueue. The callback methods return enqueue's Future. The suspend methods
 * wrap the same enqueue in a cancellable coroutine, where a result, an error or a cancellation
 * ends the wait. The with factories share one client per activity and make a fresh one per
 * fragment.
 */
package fm.lizhi.ocean.conch.service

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
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongStructureList
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongStructureList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager is passed unchanged to ITClient, and it defaults to null when the client is
 * built directly.
 */
class SongServiceClient(fragmentManager: FragmentManager?=null
) : ITClient(fragmentManager), SongService {

    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): SongServiceClient {
            MethodTracer.i(113952)
            // The activity is both the cache key and the source of the manager, so repeat calls
            // for one activity return the same client.
            val client = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(113952)
            return client
        }

        @JvmStatic
        fun with(fragment: Fragment): SongServiceClient {
            MethodTracer.i(113954)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val client = SongServiceClient(fragment.childFragmentManager)
            MethodTracer.o(113954)
            return client
        }

        // One client per context, created lazily with double-checked locking
        private fun getInstance(
            context: Context?, fragmentManager: FragmentManager?):SongServiceClient {
            MethodTracer.i(113956)
            // The unlocked check skips the lock once a client exists, and the second check inside
            // the lock stops two threads that both saw null from each storing a client.
            if (clientMap[context] == null) {
                synchronized(SongServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        // The fragment manager is used only here, so a later call with the same
                        // context but another manager still gets the first client.
                        clientMap[context] = SongServiceClient(fragmentManager)
                    }
                }
            }
            MethodTracer.o(113956)
            return (clientMap[context] as SongServiceClient)
        }

    }


    override fun getSongPlayInfo(
        request: RequestGetSongPlayInfo,
        callback: MethodCallback<ITResponse<ResponseGetSongPlayInfo>>
    ): Future {
       MethodTracer.i(114392)
        // The request travels as the single entry of this map, under the key "request".
        val headers:MutableMap <String, Any> = LinkedHashMap()
        headers["request"] = request
        val future= enqueue(
            Requester(
                "fm.lizhi.ocean.conch.service.SongService/getSongPlayInfo",
                headers ,
                object :
                    TypeToken<ITResponse<ResponseGetSongPlayInfo>>() {}.type
            ), callback
        )
        MethodTracer.o(114392)
        return future
    }

    override suspend fun getSongPlayInfo(
        request: RequestGetSongPlayInfo
    ): ITResponse<ResponseGetSongPlayInfo> {
        MethodTracer.i(114393)
        // The coroutine waits here until one of the callbacks resumes it, and cancellation ends
        // the wait with a CancellationException instead of a response.
        val result= suspendCancellableCoroutine<ITResponse<ResponseGetSongPlayInfo>> { continuation ->
            val headers:MutableMap <String, Any> = LinkedHashMap()
            headers["request"] = request
            val future= enqueue(
                Requester(
                    "fm.lizhi.ocean.conch.service.SongService/getSongPlayInfo",
                    headers ,
                    object :
                        TypeToken<ITResponse<ResponseGetSongPlayInfo>>() {}.type
                ), object : MethodCallback<ITResponse<ResponseGetSongPlayInfo>>{
                    override fun onError(e: Exception) {
                        MethodTracer.i(113999)
                        val response=ITResponse<ResponseGetSongPlayInfo>()
                        // Request errors do not throw to the caller. They come back as a response
                        // whose code is the ITException code, or -1 for any other exception, with
                        // the exception's message as msg.
                        response.code=(if(e is ITException) e.code else -1  )
                        response.msg=e.message
                        // After cancellation the continuation is no longer active, so a late
                        // callback is dropped instead of resuming a finished continuation.
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                        MethodTracer.o(113999)
                    }

                    override fun onSuccess(t: ITResponse<ResponseGetSongPlayInfo>) {
                        MethodTracer.i(113997)
                        if (continuation.isActive) {
                            continuation.resume(t)
                        }
                        MethodTracer.o(113997)
                    }

                }
            )

            // Cancelling the coroutine also cancels the queued call through its Future.
            continuation.invokeOnCancellation {
                MethodTracer.i(113990)
                future.cancel()
                MethodTracer.o(113990)
            }
        }
        MethodTracer.o(114393)
        return result

    }

    /**
     * Follows the callback form of getSongPlayInfo, with the structure-list path and response
     * type.
     */
    override fun getSongStructureList(
        request: RequestGetSongStructureList,
        callback: MethodCallback<ITResponse<ResponseGetSongStructureList>>
    ): Future {
        MethodTracer.i(114394)
        val headers:MutableMap <String, Any> = LinkedHashMap()
        headers["request"] = request
        val future=enqueue(
            Requester(
                "fm.lizhi.ocean.conch.service.SongService/getSongStructureList",
                headers ,
                object :
                    TypeToken<ITResponse<ResponseGetSongStructureList>>() {}.type
            ), callback
        )
        MethodTracer.o(114394)
        return future
    }

    override suspend fun getSongStructureList(
        request: RequestGetSongStructureList
    ): ITResponse<ResponseGetSongStructureList> {
        MethodTracer.i(114395)
        // Mirrors the suspend getSongPlayInfo: errors become a response carrying the ITException
        // code or -1, and cancellation cancels the Future.
        val result= suspendCancellableCoroutine<ITResponse<ResponseGetSongStructureList>> { continuation ->
            val headers:MutableMap <String, Any> = LinkedHashMap()
            headers["request"] = request
            val future= enqueue(
                Requester(
                    "fm.lizhi.ocean.conch.service.SongService/getSongStructureList",
                    headers ,
                    object :
                        TypeToken<ITResponse<ResponseGetSongStructureList>>() {}.type
                ), object : MethodCallback<ITResponse<ResponseGetSongStructureList>>{
                    override fun onError(e: Exception) {
                        MethodTracer.i(114309)
                        val response=ITResponse<ResponseGetSongStructureList>()
                        response.code=(if(e is ITException) e.code else -1  )
                        response.msg=e.message
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                        MethodTracer.o(114309)
                    }

                    override fun onSuccess(t: ITResponse<ResponseGetSongStructureList>) {
                        MethodTracer.i(114307)
                        if (continuation.isActive) {
                            continuation.resume(t)
                        }
                        MethodTracer.o(114307)
                    }

                }
            )

            // This is registered after enqueue has returned, so the Future it cancels already
            // exists.
            continuation.invokeOnCancellation {
                MethodTracer.i(114090)
                future.cancel()
                MethodTracer.o(114090)
            }
        }
        MethodTracer.o(114395)
        return result

    }
}
