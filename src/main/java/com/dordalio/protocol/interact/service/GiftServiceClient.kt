/*
 * Sends gift-related remote calls through the request queue inherited from ITClient. Each
 * operation packs its one argument into an ordered map under the key "request". It builds a Gson
 * runtime type for the wrapped reply, and passes both to enqueue inside a Requester that names the
 * call by a "GiftService/method" path. All twelve operations come in two forms: one takes a
 * MethodCallback and returns a Future, and one is a suspend function that bridges the same enqueue
 * call onto a cancellable coroutine. The companion caches one client per activity, while each
 * fragment call builds a fresh one.
 */
package com.dordalio.protocol.interact.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.interact.request.RequestCheckCouponBeforeGiveGift
import com.dordalio.protocol.interact.request.RequestConvenientGift
import com.dordalio.protocol.interact.request.RequestGetGiftBoxRelation
import com.dordalio.protocol.interact.request.RequestGetGiftGroup
import com.dordalio.protocol.interact.request.RequestGetGiftListBySource
import com.dordalio.protocol.interact.request.RequestGetGraffitiGift
import com.dordalio.protocol.interact.request.RequestGetGraffitiHistoryList
import com.dordalio.protocol.interact.request.RequestGetLiveEffectInfo
import com.dordalio.protocol.interact.request.RequestGetPlayGameProps
import com.dordalio.protocol.interact.request.RequestGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.request.RequestSendDecorateGift
import com.dordalio.protocol.interact.request.RequestUserSkillsList
import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift
import com.dordalio.protocol.interact.response.ResponseConvenientGift
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource
import com.dordalio.protocol.interact.response.ResponseGetGraffitiGift
import com.dordalio.protocol.interact.response.ResponseGetGraffitiHistoryList
import com.dordalio.protocol.interact.response.ResponseGetLiveEffectInfo
import com.dordalio.protocol.interact.response.ResponseGetPlayGameProps
import com.dordalio.protocol.interact.response.ResponseGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.response.ResponseSendDecorateGift
import com.dordalio.protocol.interact.response.ResponseUserSkillsList

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The optional FragmentManager goes straight to the ITClient constructor. The class declares no
 * fields of its own, so every call keeps its state in local variables and separate calls share
 * only what ITClient holds.
 */
class GiftServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), GiftService {
    /**
     * Builds a client with a null FragmentManager; neither with(...) factory uses this path, since
     * both pass a real manager.
     */
    constructor(): this(null)
    companion object {
        // One shared client per context, created lazily under the class lock
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): GiftServiceClient {
            // The first check runs without the lock, so lookups for a context that already has a
            // client skip synchronization. The second check inside the lock stops two threads that
            // both saw null from each storing a client for the same context.
            if (clientMap[context] == null) {
                synchronized(GiftServiceClient::class.java) {
                    if(clientMap[context] == null){
                        // Only the fragmentManager of the first caller for a given context is
                        // kept. Later calls with the same context get this client back, and the
                        // manager they pass is ignored.
                        clientMap[context] = GiftServiceClient(fragmentManager)
                    }
                }
            }
            // The map is read again here instead of keeping the new instance in a local. This way
            // the instance stored under the context key is the one returned, whichever thread
            // created it.
            return clientMap[context] as GiftServiceClient
        }
        // @JvmStatic lets Java callers write GiftServiceClient.with(activity) without going
        // through Companion; the activity is both the cache key and the source of the manager.
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GiftServiceClient = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        // Unlike the activity overload, this one bypasses the cache. Each call makes a new client
        // bound to the fragment's childFragmentManager, so two calls from one fragment yield two
        // distinct instances.
        @JvmStatic
        fun with(fragment: Fragment): GiftServiceClient = GiftServiceClient(fragment.childFragmentManager)
    }

    /**
     * Every callback method below keeps this shape and differs only in the request type, the
     * response type inside ITResponse and the method name at the end of the path. The matching
     * suspend method further down repeats the same path and type, so a change here must be made
     * there too.
     */
    override fun checkCouponBeforeGiveGift(request: RequestCheckCouponBeforeGiveGift, callback: MethodCallback<ITResponse<ResponseCheckCouponBeforeGiveGift>>): Future {
        // LinkedHashMap keeps insertion order, so the map iterates in the order keys are put; each
        // operation in this class puts exactly one key, "request".
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        // The anonymous TypeToken subclass keeps the full generic type, ITResponse of
        // ResponseCheckCouponBeforeGiveGift, at runtime, which a plain class literal would lose to
        // erasure. The resulting Type travels with the Requester.
        val type = object: TypeToken<ITResponse<ResponseCheckCouponBeforeGiveGift>>() {}.type
        // The path is the fully qualified GiftService interface name, a slash and the method name,
        // e.g. ".../GiftService/checkCouponBeforeGiveGift". A typo here names a different
        // operation with no compile-time check.
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/checkCouponBeforeGiveGift", paramMap, type)
        // The returned Future lets the caller cancel the pending call. The callback receives
        // either a decoded response or an exception.
        return enqueue(requester, callback)
    }

    /**
     * Same three steps as above. The path ends in getConvenientGift and the reply type is
     * ITResponse of ResponseConvenientGift.
     */
    override fun getConvenientGift(request: RequestConvenientGift, callback: MethodCallback<ITResponse<ResponseConvenientGift>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseConvenientGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getConvenientGift", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getGiftBoxRelation; the TypeToken and the callback both use
     * ResponseGetGiftBoxRelation, and they must agree or the decoded reply will not match what the
     * callback expects.
     */
    override fun getGiftBoxRelation(request: RequestGetGiftBoxRelation, callback: MethodCallback<ITResponse<ResponseGetGiftBoxRelation>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftBoxRelation>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftBoxRelation", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getGiftGroup. Nothing is validated before enqueue, so any RequestGetGiftGroup,
     * however filled, is sent as given.
     */
    override fun getGiftGroup(request: RequestGetGiftGroup, callback: MethodCallback<ITResponse<ResponseGetGiftGroup>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftGroup>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftGroup", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getGiftListBySource; apart from the types and the name, this method is
     * identical to its neighbours.
     */
    override fun getGiftListBySource(request: RequestGetGiftListBySource, callback: MethodCallback<ITResponse<ResponseGetGiftListBySource>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftListBySource>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftListBySource", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getGraffitiGift, paired with the ResponseGetGraffitiGift reply type.
     */
    override fun getGraffitiGift(request: RequestGetGraffitiGift, callback: MethodCallback<ITResponse<ResponseGetGraffitiGift>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGraffitiGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGraffitiGift", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getGraffitiHistoryList; the reply type is ITResponse of
     * ResponseGetGraffitiHistoryList.
     */
    override fun getGraffitiHistoryList(request: RequestGetGraffitiHistoryList, callback: MethodCallback<ITResponse<ResponseGetGraffitiHistoryList>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGraffitiHistoryList>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGraffitiHistoryList", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getLiveEffectInfo; the Future returned is whatever enqueue produces, passed
     * back unchanged.
     */
    override fun getLiveEffectInfo(request: RequestGetLiveEffectInfo, callback: MethodCallback<ITResponse<ResponseGetLiveEffectInfo>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetLiveEffectInfo>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getLiveEffectInfo", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getPlayGameProps, paired with the ResponseGetPlayGameProps reply type.
     */
    override fun getPlayGameProps(request: RequestGetPlayGameProps, callback: MethodCallback<ITResponse<ResponseGetPlayGameProps>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetPlayGameProps>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getPlayGameProps", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * The path uses the method name getPlayerSkillInfoList while the request and response types
     * are the UserSkillsList pair. The path therefore cannot be derived from the type names and
     * has to be copied from the method name.
     */
    override fun getPlayerSkillInfoList(request: RequestUserSkillsList, callback: MethodCallback<ITResponse<ResponseUserSkillsList>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseUserSkillsList>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getPlayerSkillInfoList", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Path segment getSpecificGiftCollectSeries, paired with the
     * ResponseGetSpecificGiftCollectSeries reply type.
     */
    override fun getSpecificGiftCollectSeries(request: RequestGetSpecificGiftCollectSeries, callback: MethodCallback<ITResponse<ResponseGetSpecificGiftCollectSeries>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetSpecificGiftCollectSeries>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getSpecificGiftCollectSeries", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * This is the last callback operation. Its suspend form, at the end of the class, builds an
     * identical Requester.
     */
    override fun sendDecorateGift(request: RequestSendDecorateGift, callback: MethodCallback<ITResponse<ResponseSendDecorateGift>>): Future {
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseSendDecorateGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/sendDecorateGift", paramMap, type)
        return enqueue(requester, callback)
    }

    /**
     * Suspending form of the callback call above. It suspends until the callback fires, returns
     * the response, or throws the exception at the call site.
     */
    override suspend fun checkCouponBeforeGiveGift(request: RequestCheckCouponBeforeGiveGift): ITResponse<ResponseCheckCouponBeforeGiveGift> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            // These locals are built inside the suspendCancellableCoroutine block, which runs at
            // once on the calling thread before the coroutine suspends, so enqueue is reached
            // before the caller is parked.
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseCheckCouponBeforeGiveGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/checkCouponBeforeGiveGift", paramMap, type)
        // Starts the box empty; a null Future means there is nothing to cancel yet.
        val initialValue: Future? = null
        // The Future is kept in a mutable Ref.ObjectRef box so the cancellation handler reads
        // whatever value the box holds when cancellation happens.
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        // enqueue returns before invokeOnCancellation is registered, so by the time the handler
        // exists, the box already holds the returned Future.
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseCheckCouponBeforeGiveGift>> {
            // If the coroutine has already been cancelled, a late resume from this callback is
            // ignored by the cancellable continuation, and the caller sees the
            // CancellationException instead.
            override fun onError(exception: Exception) {
                // The exception is rethrown from the suspension point, so callers catch it
                // with try or catch as for a direct call.
                impl.resumeWithException(exception)
            }

            // The continuation accepts a single resume, so the request queue must call exactly one
            // of onSuccess or onError, once; a second resume of an active continuation throws
            // IllegalStateException.
            override fun onSuccess(data: ITResponse<ResponseCheckCouponBeforeGiveGift>) {
                impl.resume(data)
            }
        })
        // If the coroutine was cancelled while enqueue ran, kotlinx.coroutines invokes this
        // handler immediately on registration, so the pending call is still cancelled.
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                // The ?. call skips cancelling when the box is still null. The cause is not
                // inspected, so a plain cancellation and one carrying an exception both just
                // cancel the Future.
                future.element?.cancel()
            }
        })
    }

    /**
     * Same bridge as checkCouponBeforeGiveGift: one enqueue, one resume from the callback, and
     * coroutine cancellation forwarded to the Future.
     */
    override suspend fun getConvenientGift(request: RequestConvenientGift): ITResponse<ResponseConvenientGift> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseConvenientGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getConvenientGift", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseConvenientGift>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseConvenientGift>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getGiftBoxRelation; the path and TypeToken must stay identical to the
     * callback version above.
     */
    override suspend fun getGiftBoxRelation(request: RequestGetGiftBoxRelation): ITResponse<ResponseGetGiftBoxRelation> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftBoxRelation>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftBoxRelation", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetGiftBoxRelation>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetGiftBoxRelation>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getGiftGroup; a failure reaches the caller as the exception passed to
     * onError, thrown from this call.
     */
    override suspend fun getGiftGroup(request: RequestGetGiftGroup): ITResponse<ResponseGetGiftGroup> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftGroup>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftGroup", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetGiftGroup>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetGiftGroup>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getGiftListBySource; like every suspend method here, it needs a coroutine
     * context and returns only after the callback fires or the coroutine is cancelled.
     */
    override suspend fun getGiftListBySource(request: RequestGetGiftListBySource): ITResponse<ResponseGetGiftListBySource> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGiftListBySource>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGiftListBySource", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetGiftListBySource>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetGiftListBySource>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getGraffitiGift, with the same path segment and reply type as its callback
     * twin.
     */
    override suspend fun getGraffitiGift(request: RequestGetGraffitiGift): ITResponse<ResponseGetGraffitiGift> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGraffitiGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGraffitiGift", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetGraffitiGift>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetGraffitiGift>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getGraffitiHistoryList; no timeout is set here, so the wait lasts until the
     * callback or cancellation.
     */
    override suspend fun getGraffitiHistoryList(request: RequestGetGraffitiHistoryList): ITResponse<ResponseGetGraffitiHistoryList> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetGraffitiHistoryList>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getGraffitiHistoryList", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetGraffitiHistoryList>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetGraffitiHistoryList>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getLiveEffectInfo; the ITResponse wrapper is returned as is, without
     * unwrapping its payload.
     */
    override suspend fun getLiveEffectInfo(request: RequestGetLiveEffectInfo): ITResponse<ResponseGetLiveEffectInfo> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetLiveEffectInfo>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getLiveEffectInfo", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetLiveEffectInfo>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetLiveEffectInfo>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getPlayGameProps, with the same three steps followed by the callback bridge.
     */
    override suspend fun getPlayGameProps(request: RequestGetPlayGameProps): ITResponse<ResponseGetPlayGameProps> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetPlayGameProps>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getPlayGameProps", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetPlayGameProps>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetPlayGameProps>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * As in the callback form, the path name getPlayerSkillInfoList differs from the
     * RequestUserSkillsList and ResponseUserSkillsList type names.
     */
    override suspend fun getPlayerSkillInfoList(request: RequestUserSkillsList): ITResponse<ResponseUserSkillsList> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseUserSkillsList>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getPlayerSkillInfoList", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseUserSkillsList>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseUserSkillsList>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of getSpecificGiftCollectSeries; its box and handler belong to this call only
     * and are not shared with other calls.
     */
    override suspend fun getSpecificGiftCollectSeries(request: RequestGetSpecificGiftCollectSeries): ITResponse<ResponseGetSpecificGiftCollectSeries> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseGetSpecificGiftCollectSeries>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/getSpecificGiftCollectSeries", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseGetSpecificGiftCollectSeries>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseGetSpecificGiftCollectSeries>) {
                impl.resume(data)
            }
        })
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

    /**
     * Suspend form of sendDecorateGift, the last operation in the class.
     */
    override suspend fun sendDecorateGift(request: RequestSendDecorateGift): ITResponse<ResponseSendDecorateGift> = suspendCancellableCoroutine { impl ->
        val paramMap = LinkedHashMap<String, Any?>().apply {
            put("request", request)
        }
        val type = object: TypeToken<ITResponse<ResponseSendDecorateGift>>() {}.type
        val requester = Requester(
            "com.dordalio.protocol.interact.service.GiftService/sendDecorateGift", paramMap, type)
        val initialValue: Future? = null
        val future = Ref.ObjectRef<Future?>().apply {
            element = initialValue
        }
        future.element = enqueue(requester, object: MethodCallback<ITResponse<ResponseSendDecorateGift>> {
            override fun onError(exception: Exception) {
                impl.resumeWithException(exception)
            }

            override fun onSuccess(data: ITResponse<ResponseSendDecorateGift>) {
                impl.resume(data)
            }
        })
        // As in each suspend method above, this handler ties coroutine cancellation to
        // Future.cancel, so cancelling the caller's coroutine also cancels the enqueued call.
        impl.invokeOnCancellation(object: (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                future.element?.cancel()
            }
        })
    }

}
