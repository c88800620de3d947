/*
 * Implements UserContentService on top of ITClient, offering each of four remote operations in a
 * callback form and a suspend form. Every call puts the request object into a one-entry parameter
 * map, captures the full generic response type with a Gson TypeToken, and hands a Requester naming
 * the method as "interface name/method name" to enqueue along with a callback. The suspend forms
 * wrap that callback in a cancellable coroutine, turn onError into an ITResponse carrying a code
 * and message instead of throwing, and cancel the returned Future if the coroutine is cancelled.
 * Clients come from the companion's with factories: activities share one cached client per
 * context, while each fragment gets a fresh one.
 */
package com.dordalio.protocol.content.service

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
import com.dordalio.protocol.content.request.RequestGetMsgPageCarousel
import com.dordalio.protocol.content.request.RequestGetSingerMusicRank
import com.dordalio.protocol.content.request.RequestGetUserVisitedRoomList
import com.dordalio.protocol.content.request.RequestSingerMusicTopList
import com.dordalio.protocol.content.response.ResponseGetMsgPageCarousel
import com.dordalio.protocol.content.response.ResponseGetSingerMusicRank
import com.dordalio.protocol.content.response.ResponseGetUserVisitedRoomList
import com.dordalio.protocol.content.response.ResponseSingerMusicTopList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager is passed to ITClient unchanged and may be null.
 */
class UserContentServiceClient(fragmentManager: FragmentManager?) :
    ITClient(fragmentManager),
    UserContentService {

    companion object {

        // One client per context, created lazily with double-checked locking
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): UserContentServiceClient {
            // This first check runs without the lock, so the common case where a client already
            // exists for this context never synchronizes.
            if (clientMap[context] == null) {
                synchronized(UserContentServiceClient::class.java) {
                    // This second check is needed because two threads can both see null above;
                    // only the first one to take the lock creates the client.
                    if (clientMap[context] == null) {
                        // A cached client keeps the fragment manager from the first call for this
                        // context; later calls with the same context return it and ignore their
                        // fragmentManager argument.
                        clientMap[context] = UserContentServiceClient(fragmentManager)
                    }
                }
            }
            // The map is read again here rather than keeping a local reference to the instance
            // created above.
            return clientMap[context] as UserContentServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): UserContentServiceClient {
            // The activity is both the cache key and the source of the fragment manager, so
            // repeated calls with the same activity return the same instance.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): UserContentServiceClient {
            // Each fragment gets its own client bound to its child fragment manager; it is not
            // stored in the per-context cache, which is keyed by the host activity.
            return UserContentServiceClient(fragment.childFragmentManager)
        }
    }

    /**
     * The no-argument form builds a client with no fragment manager and does not add it to the
     * per-context cache.
     */
    constructor() : this(null)

    /**
     * The result arrives only through the callback; the returned Future is the handle the suspend
     * form below cancels.
     */
    override fun getMsgPageCarousel(
        request: RequestGetMsgPageCarousel,
        callback: MethodCallback<ITResponse<ResponseGetMsgPageCarousel>>
    ): Future {
        // The map has exactly one entry, keyed "request", holding the caller's request object.
        val parameterMap = LinkedHashMap<String, Any>().apply {
            put("request", request)
        }
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Requester receives ITResponse<ResponseGetMsgPageCarousel> rather than a bare ITResponse.
        val type = object : TypeToken<ITResponse<ResponseGetMsgPageCarousel>>() {}.type
        // The method string is the service interface's qualified name, a slash, then the method
        // name; the suspend overload sends the identical string.
        return enqueue(
            Requester(
                "com.dordalio.protocol.content.service.UserContentService/getMsgPageCarousel",
                parameterMap,
                type
            ),
            callback
        )
    }

    /**
     * Follows the same steps as getMsgPageCarousel; only the request type, the response type and
     * the method name differ.
     */
    override fun getSingerMusicRank(
        request: RequestGetSingerMusicRank,
        callback: MethodCallback<ITResponse<ResponseGetSingerMusicRank>>
    ): Future {
        val parameterMap = LinkedHashMap<String, Any>().apply {
            put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseGetSingerMusicRank>>() {}.type
        return enqueue(
            Requester(
                "com.dordalio.protocol.content.service.UserContentService/getSingerMusicRank",
                parameterMap,
                type
            ),
            callback
        )
    }

    /**
     * Follows the same steps, with the visited-room request and response types.
     */
    override fun getUserVisitedRoomList(
        request: RequestGetUserVisitedRoomList,
        callback: MethodCallback<ITResponse<ResponseGetUserVisitedRoomList>>
    ): Future {
        val parameterMap = LinkedHashMap<String, Any>().apply {
            put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseGetUserVisitedRoomList>>() {}.type
        return enqueue(
            Requester(
                "com.dordalio.protocol.content.service.UserContentService/getUserVisitedRoomList",
                parameterMap,
                type
            ),
            callback
        )
    }

    /**
     * Follows the same steps, with the top-list request and response types.
     */
    override fun singerMusicTopList(
        request: RequestSingerMusicTopList,
        callback: MethodCallback<ITResponse<ResponseSingerMusicTopList>>
    ): Future {
        val parameterMap = LinkedHashMap<String, Any>().apply {
            put("request", request)
        }
        val type = object : TypeToken<ITResponse<ResponseSingerMusicTopList>>() {}.type
        return enqueue(
            Requester(
                "com.dordalio.protocol.content.service.UserContentService/singerMusicTopList",
                parameterMap,
                type
            ),
            callback
        )
    }

    /**
     * Suspends until one of the callbacks fires. A failure reported through onError does not throw
     * here; it comes back as a response whose code and msg the caller must check.
     */
    override suspend fun getMsgPageCarousel(request: RequestGetMsgPageCarousel): ITResponse<ResponseGetMsgPageCarousel> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = LinkedHashMap<String, Any>().apply {
                put("request", request)
            }
            val type = object : TypeToken<ITResponse<ResponseGetMsgPageCarousel>>() {}.type
            // enqueue is called inside the suspend block so that its Future is in scope for the
            // cancellation hook registered below.
            val future = enqueue(Requester(
                "com.dordalio.protocol.content.service.UserContentService/getMsgPageCarousel",
                parameterMap,
                type
            ), object : MethodCallback<ITResponse<ResponseGetMsgPageCarousel>> {
                override fun onSuccess(result: ITResponse<ResponseGetMsgPageCarousel>) {
                    // Resuming a continuation that has already completed throws, so both callbacks
                    // skip the resume once the coroutine is no longer active, for example after it
                    // was cancelled.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    if (continuation.isActive) {
                        // The error is delivered as an ordinary response object, so the awaiting
                        // coroutine sees the same return type on success and on failure.
                        continuation.resume(ITResponse<ResponseGetMsgPageCarousel>().apply {
                            // For example, an ITException with code 5 yields code 5, while any
                            // other exception, such as an IOException, yields -1.
                            code = (e as? ITException)?.code ?: -1
                            // msg is null when the exception carries no message.
                            msg = e.message
                        })
                    }
                }
            })
            // This hook runs only if the coroutine is cancelled; it cancels the Future returned by
            // enqueue for this request.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }

    /**
     * Same suspend wrapper as getMsgPageCarousel, applied to getSingerMusicRank.
     */
    override suspend fun getSingerMusicRank(request: RequestGetSingerMusicRank): ITResponse<ResponseGetSingerMusicRank> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = LinkedHashMap<String, Any>().apply {
                put("request", request)
            }
            val type = object : TypeToken<ITResponse<ResponseGetSingerMusicRank>>() {}.type
            val future = enqueue(Requester(
                "com.dordalio.protocol.content.service.UserContentService/getSingerMusicRank",
                parameterMap,
                type
            ), object : MethodCallback<ITResponse<ResponseGetSingerMusicRank>> {
                override fun onSuccess(result: ITResponse<ResponseGetSingerMusicRank>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    if (continuation.isActive) {
                        continuation.resume(ITResponse<ResponseGetSingerMusicRank>().apply {
                            // As above, the code comes from an ITException, with -1 for any other
                            // exception type.
                            code = (e as? ITException)?.code ?: -1
                            msg = e.message
                        })
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }

    /**
     * Same suspend wrapper, applied to getUserVisitedRoomList.
     */
    override suspend fun getUserVisitedRoomList(request: RequestGetUserVisitedRoomList): ITResponse<ResponseGetUserVisitedRoomList> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = LinkedHashMap<String, Any>().apply {
                put("request", request)
            }
            val type = object : TypeToken<ITResponse<ResponseGetUserVisitedRoomList>>() {}.type
            val future = enqueue(Requester(
                "com.dordalio.protocol.content.service.UserContentService/getUserVisitedRoomList",
                parameterMap,
                type
            ), object : MethodCallback<ITResponse<ResponseGetUserVisitedRoomList>> {
                override fun onSuccess(result: ITResponse<ResponseGetUserVisitedRoomList>) {
                    // A late success after cancellation is dropped by this guard instead of
                    // resuming.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    if (continuation.isActive) {
                        continuation.resume(ITResponse<ResponseGetUserVisitedRoomList>().apply {
                            code = (e as? ITException)?.code ?: -1
                            msg = e.message
                        })
                    }
                }
            })
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }

    /**
     * Same suspend wrapper, applied to singerMusicTopList.
     */
    override suspend fun singerMusicTopList(request: RequestSingerMusicTopList): ITResponse<ResponseSingerMusicTopList> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = LinkedHashMap<String, Any>().apply {
                put("request", request)
            }
            val type = object : TypeToken<ITResponse<ResponseSingerMusicTopList>>() {}.type
            val future = enqueue(Requester(
                "com.dordalio.protocol.content.service.UserContentService/singerMusicTopList",
                parameterMap,
                type
            ), object : MethodCallback<ITResponse<ResponseSingerMusicTopList>> {
                override fun onSuccess(result: ITResponse<ResponseSingerMusicTopList>) {
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }

                override fun onError(e: Exception) {
                    if (continuation.isActive) {
                        continuation.resume(ITResponse<ResponseSingerMusicTopList>().apply {
                            code = (e as? ITException)?.code ?: -1
                            msg = e.message
                        })
                    }
                }
            })
            // Without this hook, cancelling the coroutine would leave the enqueued call's Future
            // uncancelled.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
}
