/*
 * Turns calls on the LiveRoomService interface into queued remote requests, using the enqueue
 * method inherited from ITClient. Each remote operation has two overloads with the same name. The
 * callback overload returns the Future from enqueue and reports the outcome through the
 * MethodCallback. The suspend overload sends the identical request and turns that same callback
 * into either a return value or a thrown exception for the coroutine. Both overloads place the
 * request in a one-entry map and add a TypeToken for the full generic reply type. The companion
 * hands out clients: one cached client per activity, or a fresh client for each fragment call.
 */
package com.dordalio.protocol.liveroom.service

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
import com.dordalio.protocol.liveroom.request.RequestAddDiyEmotion
import com.dordalio.protocol.liveroom.request.RequestConfigHotEmotion
import com.dordalio.protocol.liveroom.request.RequestFreeGiftGuidePopup
import com.dordalio.protocol.liveroom.request.RequestGetAudioClient
import com.dordalio.protocol.liveroom.request.RequestGetBanUserList
import com.dordalio.protocol.liveroom.request.RequestGetDiyEmotionList
import com.dordalio.protocol.liveroom.request.RequestGetIncomePlayers
import com.dordalio.protocol.liveroom.request.RequestGetLiveOwnerInfoCard
import com.dordalio.protocol.liveroom.request.RequestGetSingRecordList
import com.dordalio.protocol.liveroom.request.RequestGetUserChannelId
import com.dordalio.protocol.liveroom.request.RequestGetUserLive
import com.dordalio.protocol.liveroom.request.RequestGetUserOnMicLive
import com.dordalio.protocol.liveroom.request.RequestGroupEmotionInfo
import com.dordalio.protocol.liveroom.request.RequestInviteOnSeatOperation
import com.dordalio.protocol.liveroom.request.RequestLatelyEmotionList
import com.dordalio.protocol.liveroom.request.RequestLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.request.RequestNewOpenLive
import com.dordalio.protocol.liveroom.request.RequestOperateSingRecord
import com.dordalio.protocol.liveroom.request.RequestOperateSingStageSeat
import com.dordalio.protocol.liveroom.request.RequestReplyComment
import com.dordalio.protocol.liveroom.request.RequestReportedAudioClient
import com.dordalio.protocol.liveroom.request.RequestUpdateDiyEmotion
import com.dordalio.protocol.liveroom.response.ResopnseReportedAudioClient
import com.dordalio.protocol.liveroom.response.ResponseAddDiyEmotion
import com.dordalio.protocol.liveroom.response.ResponseConfigHotEmotion
import com.dordalio.protocol.liveroom.response.ResponseFreeGiftGuidePopup
import com.dordalio.protocol.liveroom.response.ResponseGetAudioClient
import com.dordalio.protocol.liveroom.response.ResponseGetBanUserList
import com.dordalio.protocol.liveroom.response.ResponseGetDiyEmotionList
import com.dordalio.protocol.liveroom.response.ResponseGetIncomePlayers
import com.dordalio.protocol.liveroom.response.ResponseGetLiveOwnerInfoCard
import com.dordalio.protocol.liveroom.response.ResponseGetSingRecordList
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId
import com.dordalio.protocol.liveroom.response.ResponseGetUserLive
import com.dordalio.protocol.liveroom.response.ResponseGetUserOnMicLive
import com.dordalio.protocol.liveroom.response.ResponseGroupEmotionInfo
import com.dordalio.protocol.liveroom.response.ResponseInviteOnSeatOperation
import com.dordalio.protocol.liveroom.response.ResponseLatelyEmotionList
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import com.dordalio.protocol.liveroom.response.ResponseOperateSingRecord
import com.dordalio.protocol.liveroom.response.ResponseOperateSingStageSeat
import com.dordalio.protocol.liveroom.response.ResponseReplyComment
import com.dordalio.protocol.liveroom.response.ResponseUpdateDiyEmotion

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each method here maps one Kotlin call onto a remote method addressed by the string
 * "com.dordalio.protocol.liveroom.service.LiveRoomService/<name>". The callback and suspend forms of
 * the same name always send the same path and the same "request" key, so a server-side rename must
 * be applied to both.
 */
@Suppress("RedundantSetter", "unused", "UNCHECKED_CAST")
class LiveRoomServiceClient constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), LiveRoomService{

    /**
     * Callback form: it returns as soon as the request is queued and hands back the Future from
     * enqueue, which the caller can use to cancel. The reply or failure arrives later through
     * callback. The suspend overload of addDiyEmotion further down builds and sends exactly the
     * same Requester.
     */
    override fun addDiyEmotion(request: RequestAddDiyEmotion, callback: MethodCallback<ITResponse<ResponseAddDiyEmotion>>): Future {
            // A new map is built on every call, so two concurrent requests never share a parameter
            // map. The request object goes in as given, and this method does no conversion of its
            // own.
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            // The anonymous TypeToken subclass keeps ResponseAddDiyEmotion as the type argument
            // inside ITResponse, which a plain class literal would lose to erasure. This Type
            // travels with the Requester next to the path, so keep it matching the callback's type
            // argument.
            val type =  object : TypeToken<ITResponse<ResponseAddDiyEmotion>>() {}.type
            // Only this string identifies the remote method. Renaming the Kotlin method alone
            // leaves the request unchanged, and editing the string alone changes what is called.
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/addDiyEmotion", map, type), callback)
    }

    /**
     * Queues configHotEmotions and returns at once. Only the callback sees the outcome, and the
     * returned Future is the caller's one handle on the pending call.
     */
    override fun configHotEmotions(request: RequestConfigHotEmotion, callback: MethodCallback<ITResponse<ResponseConfigHotEmotion>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            // If ResponseConfigHotEmotion is swapped for another class, change this token and the
            // callback's type argument together. The token is the only reply type handed to the
            // Requester.
            val type =  object : TypeToken<ITResponse<ResponseConfigHotEmotion>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/configHotEmotions", map, type), callback)
    }

    /**
     * Nothing is checked before queuing. Any rejection of the request can only come back through
     * callback, never as an exception thrown by this method.
     */
    override fun freeGiftGuidePopup(request: RequestFreeGiftGuidePopup, callback: MethodCallback<ITResponse<ResponseFreeGiftGuidePopup>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseFreeGiftGuidePopup>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/freeGiftGuidePopup", map, type), callback)
    }

    /**
     * Returns the Future from enqueue without waiting. The callback and suspend forms of
     * getAudioClient repeat the same path string, so editing it in only one place would split
     * them.
     */
    override fun getAudioClient(request: RequestGetAudioClient, callback: MethodCallback<ITResponse<ResponseGetAudioClient>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetAudioClient>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getAudioClient", map, type), callback)
    }

    /**
     * Callback variant of getBanUserList. It adds no state or handling of its own, so threading
     * and cancellation behave exactly as enqueue provides.
     */
    override fun getBanUserList(request: RequestGetBanUserList, callback: MethodCallback<ITResponse<ResponseGetBanUserList>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetBanUserList>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getBanUserList", map, type), callback)
    }

    /**
     * The key is the literal "request" in both forms of getDiyEmotionList. Using a different key
     * here would change the shape of the parameter map that goes out.
     */
    override fun getDiyEmotionList(request: RequestGetDiyEmotionList, callback: MethodCallback<ITResponse<ResponseGetDiyEmotionList>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetDiyEmotionList>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getDiyEmotionList", map, type), callback)
    }

    /**
     * A thin wrapper: it allocates the map and one anonymous TypeToken instance, then makes a
     * single enqueue call whose Future is returned unchanged.
     */
    override fun getIncomePlayers(request: RequestGetIncomePlayers, callback: MethodCallback<ITResponse<ResponseGetIncomePlayers>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetIncomePlayers>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getIncomePlayers", map, type), callback)
    }

    /**
     * Callback form of getLiveOwnerInfoCard. The callback is passed to enqueue directly, not
     * wrapped, so it receives exactly what enqueue delivers.
     */
    override fun getLiveOwnerInfoCard(request: RequestGetLiveOwnerInfoCard, callback: MethodCallback<ITResponse<ResponseGetLiveOwnerInfoCard>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetLiveOwnerInfoCard>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getLiveOwnerInfoCard", map, type), callback)
    }

    /**
     * There is no local caching or de-duplication. Two identical calls queue two separate
     * Requesters, each with its own map and its own Future.
     */
    override fun getSingRecordList(request: RequestGetSingRecordList, callback: MethodCallback<ITResponse<ResponseGetSingRecordList>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetSingRecordList>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getSingRecordList", map, type), callback)
    }

    /**
     * The method returns before any reply exists. Code that depends on the result must continue
     * inside the callback, or call the suspend overload of getUserChannelId instead.
     */
    override fun getUserChannelId(request: RequestGetUserChannelId, callback: MethodCallback<ITResponse<ResponseGetUserChannelId>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetUserChannelId>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserChannelId", map, type), callback)
    }

    /**
     * The parameter map carries nothing but the request object. Every argument for getUserLive
     * must therefore be a field of RequestGetUserLive.
     */
    override fun getUserLive(request: RequestGetUserLive, callback: MethodCallback<ITResponse<ResponseGetUserLive>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetUserLive>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserLive", map, type), callback)
    }

    /**
     * Same build as getUserLive, but with its own path and reply type. The path and the token here
     * must both belong to getUserOnMicLive.
     */
    override fun getUserOnMicLive(request: RequestGetUserOnMicLive, callback: MethodCallback<ITResponse<ResponseGetUserOnMicLive>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGetUserOnMicLive>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserOnMicLive", map, type), callback)
    }

    /**
     * The callback receives the ITResponse wrapper, not the bare ResponseGroupEmotionInfo. This
     * matches the outer type captured by the token.
     */
    override fun groupEmotionInfo(request: RequestGroupEmotionInfo, callback: MethodCallback<ITResponse<ResponseGroupEmotionInfo>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseGroupEmotionInfo>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/groupEmotionInfo", map, type), callback)
    }

    /**
     * Apart from building the Requester, there is no local work. Failures of inviteOnSeatOperation
     * therefore reach the caller only through the callback's onError.
     */
    override fun inviteOnSeatOperation(request: RequestInviteOnSeatOperation, callback: MethodCallback<ITResponse<ResponseInviteOnSeatOperation>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseInviteOnSeatOperation>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/inviteOnSeatOperation", map, type), callback)
    }

    /**
     * Callback form of latelyEmotionList. It shares its path, key and token type with the suspend
     * overload of the same name.
     */
    override fun latelyEmotionList(request: RequestLatelyEmotionList, callback: MethodCallback<ITResponse<ResponseLatelyEmotionList>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseLatelyEmotionList>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/latelyEmotionList", map, type), callback)
    }

    /**
     * The spelling latelyUplaodDynCover appears in the method name, the request and response
     * types, and the path. The path string is the one that must keep whatever spelling the remote
     * method uses.
     */
    override fun latelyUplaodDynCover(request: RequestLatelyUplaodDynCover, callback: MethodCallback<ITResponse<ResponseLatelyUplaodDynCover>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseLatelyUplaodDynCover>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/latelyUplaodDynCover", map, type), callback)
    }

    /**
     * Queues newOpenLive and returns the Future. A caller that drops the Future can no longer
     * cancel this request from here.
     */
    override fun newOpenLive(request: RequestNewOpenLive, callback: MethodCallback<ITResponse<ResponseNewOpenLive>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseNewOpenLive>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/newOpenLive", map, type), callback)
    }

    /**
     * Callback form of operateSingRecord. It allocates a new map and token on every call, and
     * nothing is kept on the client between calls.
     */
    override fun operateSingRecord(request: RequestOperateSingRecord, callback: MethodCallback<ITResponse<ResponseOperateSingRecord>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseOperateSingRecord>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/operateSingRecord", map, type), callback)
    }

    /**
     * Same pattern as operateSingRecord, with its own path and reply type. Both strings end in the
     * Kotlin method name, but only the strings decide the target.
     */
    override fun operateSingStageSeat(request: RequestOperateSingStageSeat, callback: MethodCallback<ITResponse<ResponseOperateSingStageSeat>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseOperateSingStageSeat>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/operateSingStageSeat", map, type), callback)
    }

    /**
     * Callback form of replyComment. The result is delivered only through callback, and the method
     * itself never throws on a remote failure.
     */
    override fun replyComment(request: RequestReplyComment, callback: MethodCallback<ITResponse<ResponseReplyComment>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseReplyComment>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/replyComment", map, type), callback)
    }

    /**
     * The reply type here is ResopnseReportedAudioClient, and the token built next must use that
     * same class. The two overloads of reportedAudioClient already agree on it.
     */
    override fun reportedAudioClient(request: RequestReportedAudioClient, callback: MethodCallback<ITResponse<ResopnseReportedAudioClient>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResopnseReportedAudioClient>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/reportedAudioClient", map, type), callback)
    }

    /**
     * Callback form of updateDiyEmotion, mirroring addDiyEmotion above with a different path,
     * request type and reply type.
     */
    override fun updateDiyEmotion(request: RequestUpdateDiyEmotion, callback: MethodCallback<ITResponse<ResponseUpdateDiyEmotion>>): Future {
            val map = mutableMapOf<String, Any>()
            map["request"] = request
            val type =  object : TypeToken<ITResponse<ResponseUpdateDiyEmotion>>() {}.type
            return this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/updateDiyEmotion", map, type), callback)
    }

    /**
     * Suspend form: it queues the same request as the callback overload and parks the coroutine
     * until the callback fires. It then returns the ITResponse, or throws the Exception passed to
     * onError. The method's return type is inferred from the type argument given to
     * suspendCancellableCoroutine.
     */
    override suspend fun  addDiyEmotion(request: RequestAddDiyEmotion) = suspendCancellableCoroutine<ITResponse<ResponseAddDiyEmotion>> {
             // Inside this block, `it` is the CancellableContinuation. The block has no receiver,
             // so `this` still refers to the client, which is how this.enqueue reaches the
             // inherited method.
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseAddDiyEmotion>>() {}.type
             // The Future is kept so the cancellation handler below can call cancel on it. The
             // anonymous callback is the only link between the reply and the suspended coroutine.
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/addDiyEmotion", map, type),object :MethodCallback<ITResponse<ResponseAddDiyEmotion>>{
               // The reply is handed to the caller exactly as received. This bridge adds no check
               // of its contents.
               override fun onSuccess(reply: ITResponse<ResponseAddDiyEmotion>) {
                   // The continuation may be resumed only once. This relies on the client calling
                   // exactly one of onSuccess or onError per request.
                   it.resume(reply)
               }

               // The exception is rethrown at the caller's suspension point. A caller that must
               // survive a failed call needs try/catch or runCatching around it.
               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           // Cancelling the caller's coroutine or its scope runs this handler, which calls cancel
           // on the Future from enqueue. If the callback fires after cancellation, the
           // continuation ignores that resume instead of delivering it.
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               // The cause is printed, not rethrown. The cancelled caller already receives a
               // CancellationException from the continuation.
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of configHotEmotions. It returns the ITResponse or throws the error delivered
     * to onError, and it cancels the queued Future when the coroutine is cancelled.
     */
    override suspend fun  configHotEmotions(request: RequestConfigHotEmotion) = suspendCancellableCoroutine<ITResponse<ResponseConfigHotEmotion>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseConfigHotEmotion>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/configHotEmotions", map, type),object :MethodCallback<ITResponse<ResponseConfigHotEmotion>>{
               // resume dispatches the continuation through the coroutine's own context. The
               // caller therefore resumes on its dispatcher, not necessarily on the thread that
               // runs this callback.
               override fun onSuccess(reply: ITResponse<ResponseConfigHotEmotion>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           // For example, if a withTimeout(5000) around this call expires, the timeout cancels the
           // coroutine and this handler calls cancel on the Future.
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of freeGiftGuidePopup. It has the same path and token as the callback overload,
     * and differs only in how the result reaches the caller.
     */
    override suspend fun  freeGiftGuidePopup(request: RequestFreeGiftGuidePopup) = suspendCancellableCoroutine<ITResponse<ResponseFreeGiftGuidePopup>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseFreeGiftGuidePopup>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/freeGiftGuidePopup", map, type),object :MethodCallback<ITResponse<ResponseFreeGiftGuidePopup>>{
               override fun onSuccess(reply: ITResponse<ResponseFreeGiftGuidePopup>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           // Without this handler, a cancelled caller would stop waiting while the queued request
           // stayed outstanding with no one to receive its reply.
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getAudioClient. Calling it outside a coroutine is impossible, so
     * non-coroutine callers use the callback overload above.
     */
    override suspend fun  getAudioClient(request: RequestGetAudioClient) = suspendCancellableCoroutine<ITResponse<ResponseGetAudioClient>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetAudioClient>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getAudioClient", map, type),object :MethodCallback<ITResponse<ResponseGetAudioClient>>{
               override fun onSuccess(reply: ITResponse<ResponseGetAudioClient>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   // The exception passed here is exactly the one the caller sees thrown,
                   // unwrapped and unchanged.
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getBanUserList. One call suspends the caller for one request, and there is
     * no retry on error.
     */
    override suspend fun  getBanUserList(request: RequestGetBanUserList) = suspendCancellableCoroutine<ITResponse<ResponseGetBanUserList>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetBanUserList>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getBanUserList", map, type),object :MethodCallback<ITResponse<ResponseGetBanUserList>>{
               override fun onSuccess(reply: ITResponse<ResponseGetBanUserList>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getDiyEmotionList, following the same bridge as addDiyEmotion: one enqueue,
     * one resume or exception, and cancellation forwarded to the Future.
     */
    override suspend fun  getDiyEmotionList(request: RequestGetDiyEmotionList) = suspendCancellableCoroutine<ITResponse<ResponseGetDiyEmotionList>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetDiyEmotionList>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getDiyEmotionList", map, type),object :MethodCallback<ITResponse<ResponseGetDiyEmotionList>>{
               override fun onSuccess(reply: ITResponse<ResponseGetDiyEmotionList>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getIncomePlayers. Two calls run in parallel only if the caller launches them
     * in separate coroutines, because each call suspends until its own reply arrives.
     */
    override suspend fun  getIncomePlayers(request: RequestGetIncomePlayers) = suspendCancellableCoroutine<ITResponse<ResponseGetIncomePlayers>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetIncomePlayers>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getIncomePlayers", map, type),object :MethodCallback<ITResponse<ResponseGetIncomePlayers>>{
               override fun onSuccess(reply: ITResponse<ResponseGetIncomePlayers>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getLiveOwnerInfoCard. The callback type argument, the token and the
     * suspendCancellableCoroutine type must all name ResponseGetLiveOwnerInfoCard.
     */
    override suspend fun  getLiveOwnerInfoCard(request: RequestGetLiveOwnerInfoCard) = suspendCancellableCoroutine<ITResponse<ResponseGetLiveOwnerInfoCard>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetLiveOwnerInfoCard>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getLiveOwnerInfoCard", map, type),object :MethodCallback<ITResponse<ResponseGetLiveOwnerInfoCard>>{
               override fun onSuccess(reply: ITResponse<ResponseGetLiveOwnerInfoCard>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getSingRecordList. A failure surfaces as the thrown Exception from onError
     * rather than as a null result.
     */
    override suspend fun  getSingRecordList(request: RequestGetSingRecordList) = suspendCancellableCoroutine<ITResponse<ResponseGetSingRecordList>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetSingRecordList>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getSingRecordList", map, type),object :MethodCallback<ITResponse<ResponseGetSingRecordList>>{
               override fun onSuccess(reply: ITResponse<ResponseGetSingRecordList>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getUserChannelId. Its result can be used on the next line of the calling
     * coroutine, unlike the callback overload, which returns before the reply.
     */
    override suspend fun  getUserChannelId(request: RequestGetUserChannelId) = suspendCancellableCoroutine<ITResponse<ResponseGetUserChannelId>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetUserChannelId>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserChannelId", map, type),object :MethodCallback<ITResponse<ResponseGetUserChannelId>>{
               override fun onSuccess(reply: ITResponse<ResponseGetUserChannelId>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getUserLive. The request map again holds only the "request" entry, so all
     * arguments travel inside RequestGetUserLive.
     */
    override suspend fun  getUserLive(request: RequestGetUserLive) = suspendCancellableCoroutine<ITResponse<ResponseGetUserLive>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetUserLive>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserLive", map, type),object :MethodCallback<ITResponse<ResponseGetUserLive>>{
               override fun onSuccess(reply: ITResponse<ResponseGetUserLive>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of getUserOnMicLive. Its path differs from getUserLive's, and each overload
     * pair must keep its own path.
     */
    override suspend fun  getUserOnMicLive(request: RequestGetUserOnMicLive) = suspendCancellableCoroutine<ITResponse<ResponseGetUserOnMicLive>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGetUserOnMicLive>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/getUserOnMicLive", map, type),object :MethodCallback<ITResponse<ResponseGetUserOnMicLive>>{
               override fun onSuccess(reply: ITResponse<ResponseGetUserOnMicLive>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of groupEmotionInfo. The caller receives the ITResponse wrapper, so it reads
     * the inner ResponseGroupEmotionInfo from that wrapper itself.
     */
    override suspend fun  groupEmotionInfo(request: RequestGroupEmotionInfo) = suspendCancellableCoroutine<ITResponse<ResponseGroupEmotionInfo>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseGroupEmotionInfo>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/groupEmotionInfo", map, type),object :MethodCallback<ITResponse<ResponseGroupEmotionInfo>>{
               override fun onSuccess(reply: ITResponse<ResponseGroupEmotionInfo>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of inviteOnSeatOperation. Cancelling the calling coroutine reaches the request
     * only through the Future captured below.
     */
    override suspend fun  inviteOnSeatOperation(request: RequestInviteOnSeatOperation) = suspendCancellableCoroutine<ITResponse<ResponseInviteOnSeatOperation>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseInviteOnSeatOperation>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/inviteOnSeatOperation", map, type),object :MethodCallback<ITResponse<ResponseInviteOnSeatOperation>>{
               override fun onSuccess(reply: ITResponse<ResponseInviteOnSeatOperation>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of latelyEmotionList. It follows the same bridge pattern and differs from its
     * neighbours only in the path, the request type and the reply type.
     */
    override suspend fun  latelyEmotionList(request: RequestLatelyEmotionList) = suspendCancellableCoroutine<ITResponse<ResponseLatelyEmotionList>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseLatelyEmotionList>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/latelyEmotionList", map, type),object :MethodCallback<ITResponse<ResponseLatelyEmotionList>>{
               override fun onSuccess(reply: ITResponse<ResponseLatelyEmotionList>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of latelyUplaodDynCover. It uses the same path string and token type as the
     * callback overload above.
     */
    override suspend fun  latelyUplaodDynCover(request: RequestLatelyUplaodDynCover) = suspendCancellableCoroutine<ITResponse<ResponseLatelyUplaodDynCover>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseLatelyUplaodDynCover>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/latelyUplaodDynCover", map, type),object :MethodCallback<ITResponse<ResponseLatelyUplaodDynCover>>{
               override fun onSuccess(reply: ITResponse<ResponseLatelyUplaodDynCover>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of newOpenLive. If the coroutine is cancelled before the reply arrives, the
     * caller gets a CancellationException instead of the response.
     */
    override suspend fun  newOpenLive(request: RequestNewOpenLive) = suspendCancellableCoroutine<ITResponse<ResponseNewOpenLive>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseNewOpenLive>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/newOpenLive", map, type),object :MethodCallback<ITResponse<ResponseNewOpenLive>>{
               override fun onSuccess(reply: ITResponse<ResponseNewOpenLive>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of operateSingRecord. onSuccess resumes with the reply, and onError throws into
     * the caller.
     */
    override suspend fun  operateSingRecord(request: RequestOperateSingRecord) = suspendCancellableCoroutine<ITResponse<ResponseOperateSingRecord>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseOperateSingRecord>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/operateSingRecord", map, type),object :MethodCallback<ITResponse<ResponseOperateSingRecord>>{
               override fun onSuccess(reply: ITResponse<ResponseOperateSingRecord>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of operateSingStageSeat. Its path and reply type differ from operateSingRecord,
     * which sits directly above.
     */
    override suspend fun  operateSingStageSeat(request: RequestOperateSingStageSeat) = suspendCancellableCoroutine<ITResponse<ResponseOperateSingStageSeat>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseOperateSingStageSeat>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/operateSingStageSeat", map, type),object :MethodCallback<ITResponse<ResponseOperateSingStageSeat>>{
               override fun onSuccess(reply: ITResponse<ResponseOperateSingStageSeat>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of replyComment. It returns the ITResponse on success and throws the onError
     * exception on failure.
     */
    override suspend fun  replyComment(request: RequestReplyComment) = suspendCancellableCoroutine<ITResponse<ResponseReplyComment>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseReplyComment>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/replyComment", map, type),object :MethodCallback<ITResponse<ResponseReplyComment>>{
               override fun onSuccess(reply: ITResponse<ResponseReplyComment>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of reportedAudioClient. The continuation's type argument is
     * ResopnseReportedAudioClient, matching the token and the callback.
     */
    override suspend fun  reportedAudioClient(request: RequestReportedAudioClient) = suspendCancellableCoroutine<ITResponse<ResopnseReportedAudioClient>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResopnseReportedAudioClient>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/reportedAudioClient", map, type),object :MethodCallback<ITResponse<ResopnseReportedAudioClient>>{
               override fun onSuccess(reply: ITResponse<ResopnseReportedAudioClient>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * Suspend form of updateDiyEmotion, the last of the pairs. It uses the same bridge as
     * addDiyEmotion with its own path and types.
     */
    override suspend fun  updateDiyEmotion(request: RequestUpdateDiyEmotion) = suspendCancellableCoroutine<ITResponse<ResponseUpdateDiyEmotion>> {
             val map = mutableMapOf<String, Any>()
             map["request"] = request
             val type =  object : TypeToken<ITResponse<ResponseUpdateDiyEmotion>>() {}.type
             val future = this.enqueue(Requester("com.dordalio.protocol.liveroom.service.LiveRoomService/updateDiyEmotion", map, type),object :MethodCallback<ITResponse<ResponseUpdateDiyEmotion>>{
               override fun onSuccess(reply: ITResponse<ResponseUpdateDiyEmotion>) {
                   it.resume(reply)
               }

               override fun onError(throwable: Exception) {
                   it.resumeWithException(throwable)
               }
           })
           it.invokeOnCancellation { cause: Throwable? ->
               future.cancel()
               cause?.printStackTrace()
           }
    }

    /**
     * The constructor stays public, so these factories offer a convenience rather than the only
     * way to obtain a client.
     */
    companion object{
        /**
         * Double-checked creation: the unlocked read skips the lock once a client exists, and the
         * second read under the lock stops two threads that both saw null from each building one.
         * The manager is used only when the entry is first created. A later call with the same
         * context but a different manager gets the earlier client.
         */
        private fun getInstance(context: Context?, manager: FragmentManager?): LiveRoomServiceClient {
            if (clientMap[context] == null) {
                synchronized(LiveRoomServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        // The context serves only as the map key. The client is built from the
                        // manager alone.
                        clientMap[context] = LiveRoomServiceClient(manager)
                    }
                }
            }
            // The entry was written just above or by an earlier call. The cast throws if the entry
            // under this key holds any other type.
            return clientMap[context] as LiveRoomServiceClient
        }

        @JvmStatic
        fun with(activity: FragmentActivity): LiveRoomServiceClient {
            return getInstance(activity, activity.supportFragmentManager)
        }

        /**
         * Also callable from Java directly on the class. The returned client is not stored
         * anywhere, so a fragment that wants to reuse it must keep the reference itself.
         */
        @JvmStatic
        fun with(fragment: Fragment): LiveRoomServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return LiveRoomServiceClient(fragment.childFragmentManager)
        }

    }

}
