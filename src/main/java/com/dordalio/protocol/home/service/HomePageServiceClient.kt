/*
 * Sends HomePageService calls through the inherited ITClient transport. Each call is a Requester
 * that names the remote method by the interface path plus the method name, holds the request
 * object under the single key "request", and carries a Gson type used to decode the ITResponse
 * reply. Every operation has two forms: a callback form that returns the Future from enqueue, and
 * a suspend form that wraps the same enqueue in a cancellable coroutine. The suspend form turns a
 * failure into an ITResponse carrying an error code and message instead of throwing, and passes
 * coroutine cancellation on to the Future. The companion returns one cached client per activity,
 * built with that activity's FragmentManager, and a new client on each call for a fragment.
 */
package com.dordalio.protocol.home.service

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
import com.dordalio.protocol.home.request.RequestMeetRecAnchor
import com.dordalio.protocol.home.request.RequestMusicRankInfo
import com.dordalio.protocol.home.request.RequestOfficialRecommend
import com.dordalio.protocol.home.request.RequestRecEnterLive
import com.dordalio.protocol.home.request.RequestRecommendLiveCards
import com.dordalio.protocol.home.request.RequestSearchDistribute
import com.dordalio.protocol.home.request.RequestUserAcceptRoomInvite
import com.dordalio.protocol.home.request.RequestUserMatchRoomOperation
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor
import com.dordalio.protocol.home.response.ResponseMusicRankInfo
import com.dordalio.protocol.home.response.ResponseOfficialRecommend
import com.dordalio.protocol.home.response.ResponseRecEnterLive
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.dordalio.protocol.home.response.ResponseSearchDistribute
import com.dordalio.protocol.home.response.ResponseUserAcceptRoomInvite
import com.dordalio.protocol.home.response.ResponseUserMatchRoomOperation

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The FragmentManager goes straight to ITClient, which also supplies enqueue, so each method here
 * only assembles a Requester and hands it over.
 */
class HomePageServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager),HomePageService{
    /**
     * Passes a null FragmentManager to ITClient, and instances built this way are never stored in
     * the per-context cache.
     */
    constructor() : this(null)

    companion object {

        // One client per context, created lazily with double-checked locking
        private fun getInstance(context: Context?,fragmentManager: FragmentManager): HomePageServiceClient {
            // The context is the map key, so an activity gets the same client on every call. The
            // FragmentManager is used only when the entry is first created; a later call for the
            // same context with a different manager still gets the earlier client.
            if (clientMap[context] == null) {
                synchronized(HomePageServiceClient::class.java) {
                    // Checked again under the class lock because another thread may have filled
                    // the entry between the first check and taking the lock. Without this check a
                    // second client could be built and overwrite the first.
                    if (clientMap[context] == null) {
                        clientMap[context] = HomePageServiceClient(fragmentManager)
                    }
                }
            }
            // Reads the entry back from the map, so every caller gets whichever client is stored.
            // The cast throws ClassCastException if the entry for this context holds some other
            // type.
            return clientMap.get(context) as HomePageServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): HomePageServiceClient {
            // The activity itself is the cache key, and its supportFragmentManager is what a new
            // client is built with.
            return getInstance(fragmentActivity,fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment : Fragment) : HomePageServiceClient{
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return HomePageServiceClient(fragment.childFragmentManager)
        }
    }

    
    /**
     *  进入视频化场次匹配页，初始接口
     */
    override fun meetRecAnchor(request: RequestMeetRecAnchor, callback: MethodCallback<ITResponse<ResponseMeetRecAnchor>>): Future {
        // LinkedHashMap keeps insertion order. The only entry is the request under the key
        // "request", and every method in this class builds its parameters the same way.
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseMeetRecAnchor> at runtime, which erasure would otherwise drop, so the
        // reply can be decoded into the right body type.
        val type =object : TypeToken<ITResponse<ResponseMeetRecAnchor>>() {}.type
        // The path is the fully qualified service interface name, a slash, and the method name.
        // The returned Future lets the caller cancel the call, and the result arrives only through
        // the callback.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/meetRecAnchor",parameters,type),callback)
    }
    
    /**
     *  获取音乐榜单
     */
    override fun musicRankInfo(request: RequestMusicRankInfo, callback: MethodCallback<ITResponse<ResponseMusicRankInfo>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseMusicRankInfo>>() {}.type
        // Same shape as meetRecAnchor. Only the path segment musicRankInfo and the response type
        // differ, and the two must match each other or the reply is decoded into the wrong class.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/musicRankInfo",parameters,type),callback)
    }
    /**
     *  获取官方推荐
     */
    override fun officialRecommend(request: RequestOfficialRecommend, callback: MethodCallback<ITResponse<ResponseOfficialRecommend>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseOfficialRecommend>>() {}.type
        // Results for the officialRecommend path are decoded as
        // ITResponse<ResponseOfficialRecommend>.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/officialRecommend",parameters,type),callback)
    }
    
    /**
     *  获取频道推荐对象
     */
    override fun recEnterLive(request: RequestRecEnterLive, callback: MethodCallback<ITResponse<ResponseRecEnterLive>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseRecEnterLive>>() {}.type
        // Results for the recEnterLive path are decoded as ITResponse<ResponseRecEnterLive>.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/recEnterLive",parameters,type),callback)
    }
    /**
     *  获取房间推荐内容
     */
    override fun recommendLiveCards(request: RequestRecommendLiveCards, callback: MethodCallback<ITResponse<ResponseRecommendLiveCards>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseRecommendLiveCards>>() {}.type
        // Results for the recommendLiveCards path are decoded as
        // ITResponse<ResponseRecommendLiveCards>.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/recommendLiveCards",parameters,type),callback)
    }
    
    /**
     *  推荐搜索，搜索分发
     */
    override fun searchDistribute(request: RequestSearchDistribute, callback: MethodCallback<ITResponse<ResponseSearchDistribute>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseSearchDistribute>>() {}.type
        // Results for the searchDistribute path are decoded as
        // ITResponse<ResponseSearchDistribute>.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/searchDistribute",parameters,type),callback)
    }
    
    /**
     * Callback form for the userAcceptRoomInvite path. It is built exactly like the other callback
     * methods, and replies are decoded as ITResponse<ResponseUserAcceptRoomInvite>.
     */
    override  fun userAcceptRoomInvite(request: RequestUserAcceptRoomInvite, callback: MethodCallback<ITResponse<ResponseUserAcceptRoomInvite>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseUserAcceptRoomInvite>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/userAcceptRoomInvite",parameters,type),callback)
    }
    
    /**
     *  用户匹配后的房间操作
     */
    override fun userMatchRoomOperation(request: RequestUserMatchRoomOperation, callback: MethodCallback<ITResponse<ResponseUserMatchRoomOperation>>): Future {
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["request"] = request
        val type = object : TypeToken<ITResponse<ResponseUserMatchRoomOperation>>() {}.type
        // Results for the userMatchRoomOperation path are decoded as
        // ITResponse<ResponseUserMatchRoomOperation>.
        return enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/userMatchRoomOperation",parameters,type),callback)
    }
    

    /**
     *  进入视频化场次匹配页，初始接口
     */
    override suspend fun meetRecAnchor(request: RequestMeetRecAnchor):ITResponse<ResponseMeetRecAnchor> {
        // Suspends until one of the two callbacks resumes the continuation. A request failure
        // comes back as an ITResponse rather than being thrown, so callers must read its code to
        // tell success from failure.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseMeetRecAnchor>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseMeetRecAnchor>>() {}.type
            // The same path, parameters and type as the callback form are used, so both forms
            // reach the same remote method and decode the same way.
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/meetRecAnchor",parameters, type),object : MethodCallback<ITResponse<ResponseMeetRecAnchor>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseMeetRecAnchor>()
                    // An ITException keeps its own code, while any other exception type yields
                    // code -1. In both cases msg is the exception message, which may be null.
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    // isActive is false once the coroutine has been cancelled or already resumed.
                    // Resuming an already resumed continuation throws IllegalStateException, so
                    // this check stops a late callback from throwing.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                // Passes the server reply through unchanged, including whatever code it carries.
                override fun onSuccess(result:ITResponse<ResponseMeetRecAnchor>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Registered after enqueue because it needs the Future. Cancelling the coroutine then
            // cancels the pending call through that Future.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  获取音乐榜单
     */
    override suspend fun musicRankInfo(request: RequestMusicRankInfo):ITResponse<ResponseMusicRankInfo> {
        // Same coroutine bridge as the suspend meetRecAnchor, here for the musicRankInfo path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseMusicRankInfo>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseMusicRankInfo>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/musicRankInfo",parameters, type),object : MethodCallback<ITResponse<ResponseMusicRankInfo>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseMusicRankInfo>()
                    // -1 marks failures whose exception carries no ITException code, so callers
                    // cannot tell these failures apart by code.
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseMusicRankInfo>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Without this hook, a cancelled caller would leave the musicRankInfo request running.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  获取官方推荐
     */
    override suspend fun officialRecommend(request: RequestOfficialRecommend):ITResponse<ResponseOfficialRecommend> {
        // Same coroutine bridge, here for the officialRecommend path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseOfficialRecommend>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseOfficialRecommend>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/officialRecommend",parameters, type),object : MethodCallback<ITResponse<ResponseOfficialRecommend>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseOfficialRecommend>()
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    // The error response is a fresh ITResponse with no body set in this code, so
                    // callers should not read its data on failure.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseOfficialRecommend>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancellation of the caller's coroutine reaches the officialRecommend request only
            // through this hook.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  获取频道推荐对象
     */
    override suspend fun recEnterLive(request: RequestRecEnterLive):ITResponse<ResponseRecEnterLive> {
        // Same coroutine bridge, here for the recEnterLive path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseRecEnterLive>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseRecEnterLive>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/recEnterLive",parameters, type),object : MethodCallback<ITResponse<ResponseRecEnterLive>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseRecEnterLive>()
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseRecEnterLive>){
                    // A success reply is resumed once, and any later callback is ignored by the
                    // isActive check.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancels the recEnterLive request if the awaiting coroutine is cancelled first.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  获取房间推荐内容
     */
    override suspend fun recommendLiveCards(request: RequestRecommendLiveCards):ITResponse<ResponseRecommendLiveCards> {
        // Same coroutine bridge, here for the recommendLiveCards path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseRecommendLiveCards>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseRecommendLiveCards>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/recommendLiveCards",parameters, type),object : MethodCallback<ITResponse<ResponseRecommendLiveCards>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseRecommendLiveCards>()
                    // The error code comes from the exception type alone: an ITException keeps its
                    // code, and anything else becomes -1.
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseRecommendLiveCards>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancels the recommendLiveCards request if the awaiting coroutine is cancelled first.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  推荐搜索，搜索分发
     */
    override suspend fun searchDistribute(request: RequestSearchDistribute):ITResponse<ResponseSearchDistribute> {
        // Same coroutine bridge, here for the searchDistribute path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseSearchDistribute>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseSearchDistribute>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/searchDistribute",parameters, type),object : MethodCallback<ITResponse<ResponseSearchDistribute>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseSearchDistribute>()
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseSearchDistribute>){
                    // The server reply is resumed as is, so a non-success code from the server
                    // reaches the caller the same way as a local failure.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancels the searchDistribute request if the awaiting coroutine is cancelled first.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     * Suspend form for the userAcceptRoomInvite path. It wraps the same enqueue as its callback
     * form and reports failures as an ITResponse with a code and message.
     */
    override suspend  fun userAcceptRoomInvite(request: RequestUserAcceptRoomInvite):ITResponse<ResponseUserAcceptRoomInvite> {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseUserAcceptRoomInvite>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseUserAcceptRoomInvite>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/userAcceptRoomInvite",parameters, type),object : MethodCallback<ITResponse<ResponseUserAcceptRoomInvite>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseUserAcceptRoomInvite>()
                    // An ITException keeps its code, and any other exception type becomes -1.
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseUserAcceptRoomInvite>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancels the userAcceptRoomInvite request if the awaiting coroutine is cancelled
            // first.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
    /**
     *  用户匹配后的房间操作
     */
    override suspend fun userMatchRoomOperation(request: RequestUserMatchRoomOperation):ITResponse<ResponseUserMatchRoomOperation> {
        // Same coroutine bridge, here for the userMatchRoomOperation path.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ITResponse<ResponseUserMatchRoomOperation>> ->
            val parameters: MutableMap<String, Any> = LinkedHashMap()
            parameters["request"] = request
            val type =object : TypeToken<ITResponse<ResponseUserMatchRoomOperation>>() {}.type
            val future = this.enqueue(Requester("com.dordalio.protocol.home.service.HomePageService/userMatchRoomOperation",parameters, type),object : MethodCallback<ITResponse<ResponseUserMatchRoomOperation>> {
                override fun onError(exception: Exception) {
                    val response = ITResponse<ResponseUserMatchRoomOperation>()
                    response.code = if (exception is ITException) exception.code else -1
                    response.msg = exception.message
                    // Resumes only while the continuation is still active, so an error arriving
                    // after cancellation is dropped.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                override fun onSuccess(result:ITResponse<ResponseUserMatchRoomOperation>){
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })

            // Cancels the userMatchRoomOperation request if the awaiting coroutine is cancelled
            // first.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    
}
