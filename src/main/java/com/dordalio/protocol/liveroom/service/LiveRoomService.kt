/*
 * Declares the live-room calls as one interface in which every operation appears twice: once
 * taking a request and a MethodCallback and returning a Future, and once as a suspend function
 * that returns the ITResponse directly. Each pair uses the same request type and the same response
 * type wrapped in ITResponse. A caller can therefore switch between callback and coroutine styles
 * without changing the objects it builds or reads. The interface itself sets no order between
 * calls: each method takes one request object and yields one typed response.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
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

/**
 * The members split into two blocks covering the same 22 names, callback forms first and suspend
 * forms second. Adding an operation to one block without its twin in the other leaves callers of
 * that style without it.
 */
interface LiveRoomService {

    /**
     * Callback form: the ITResponse<ResponseAddDiyEmotion> is delivered through callback rather
     * than returned, and the method returns a Future instead. The request and response types match
     * the suspend addDiyEmotion below.
     */
    fun addDiyEmotion(request: RequestAddDiyEmotion, callback: MethodCallback<ITResponse<ResponseAddDiyEmotion>>): Future

    /**
     * The method name is plural while the request and response types are singular. Both forms of
     * this call use the plural name, so renaming one without the other breaks the pairing.
     */
    fun configHotEmotions(request: RequestConfigHotEmotion, callback: MethodCallback<ITResponse<ResponseConfigHotEmotion>>): Future

    fun freeGiftGuidePopup(request: RequestFreeGiftGuidePopup, callback: MethodCallback<ITResponse<ResponseFreeGiftGuidePopup>>): Future

    /**
     * Each method binds one request class to one response class. Passing a request meant for
     * another call is a compile error, because the parameter type is specific to this method.
     */
    fun getAudioClient(request: RequestGetAudioClient, callback: MethodCallback<ITResponse<ResponseGetAudioClient>>): Future

    fun getBanUserList(request: RequestGetBanUserList, callback: MethodCallback<ITResponse<ResponseGetBanUserList>>): Future

    fun getDiyEmotionList(request: RequestGetDiyEmotionList, callback: MethodCallback<ITResponse<ResponseGetDiyEmotionList>>): Future

    fun getIncomePlayers(request: RequestGetIncomePlayers, callback: MethodCallback<ITResponse<ResponseGetIncomePlayers>>): Future

    fun getLiveOwnerInfoCard(request: RequestGetLiveOwnerInfoCard, callback: MethodCallback<ITResponse<ResponseGetLiveOwnerInfoCard>>): Future

    fun getSingRecordList(request: RequestGetSingRecordList, callback: MethodCallback<ITResponse<ResponseGetSingRecordList>>): Future

    /**
     * Like every callback form, the response type sits two generic levels deep, inside
     * MethodCallback and ITResponse. Changing the wrapper in one signature means changing it in
     * all of them to keep callers uniform.
     */
    fun getUserChannelId(request: RequestGetUserChannelId, callback: MethodCallback<ITResponse<ResponseGetUserChannelId>>): Future

    fun getUserLive(request: RequestGetUserLive, callback: MethodCallback<ITResponse<ResponseGetUserLive>>): Future

    fun getUserOnMicLive(request: RequestGetUserOnMicLive, callback: MethodCallback<ITResponse<ResponseGetUserOnMicLive>>): Future

    fun groupEmotionInfo(request: RequestGroupEmotionInfo, callback: MethodCallback<ITResponse<ResponseGroupEmotionInfo>>): Future

    fun inviteOnSeatOperation(request: RequestInviteOnSeatOperation, callback: MethodCallback<ITResponse<ResponseInviteOnSeatOperation>>): Future

    fun latelyEmotionList(request: RequestLatelyEmotionList, callback: MethodCallback<ITResponse<ResponseLatelyEmotionList>>): Future

    /**
     * The name and both types use the spelling Uplaod. Imports, the callback form and the suspend
     * form must all use it exactly, or they will not resolve.
     */
    fun latelyUplaodDynCover(request: RequestLatelyUplaodDynCover, callback: MethodCallback<ITResponse<ResponseLatelyUplaodDynCover>>): Future

    fun newOpenLive(request: RequestNewOpenLive, callback: MethodCallback<ITResponse<ResponseNewOpenLive>>): Future

    fun operateSingRecord(request: RequestOperateSingRecord, callback: MethodCallback<ITResponse<ResponseOperateSingRecord>>): Future

    fun operateSingStageSeat(request: RequestOperateSingStageSeat, callback: MethodCallback<ITResponse<ResponseOperateSingStageSeat>>): Future

    fun replyComment(request: RequestReplyComment, callback: MethodCallback<ITResponse<ResponseReplyComment>>): Future

    /**
     * The response type is imported as ResopnseReportedAudioClient. The request and response class
     * names do not follow the same prefix here, so searches for Response* will miss it.
     */
    fun reportedAudioClient(request: RequestReportedAudioClient, callback: MethodCallback<ITResponse<ResopnseReportedAudioClient>>): Future

    /**
     * Last callback form; its suspend twin closes the interface.
     */
    fun updateDiyEmotion(request: RequestUpdateDiyEmotion, callback: MethodCallback<ITResponse<ResponseUpdateDiyEmotion>>): Future

    /**
     * Suspend form: the calling coroutine suspends until the ITResponse is ready and receives it
     * as the return value, with no callback or Future. It can share the name with the callback
     * form only because the parameter lists differ. Kotlin rejects two overloads that differ only
     * by the suspend modifier, so the callback parameter must stay on the other form.
     */
    suspend fun addDiyEmotion(request: RequestAddDiyEmotion): ITResponse<ResponseAddDiyEmotion>

    /**
     * As with the other suspend forms, it must be called from a coroutine or another suspend
     * function. Non-coroutine code has to use the callback overload above.
     */
    suspend fun configHotEmotions(request: RequestConfigHotEmotion): ITResponse<ResponseConfigHotEmotion>

    suspend fun freeGiftGuidePopup(request: RequestFreeGiftGuidePopup): ITResponse<ResponseFreeGiftGuidePopup>

    suspend fun getAudioClient(request: RequestGetAudioClient): ITResponse<ResponseGetAudioClient>

    suspend fun getBanUserList(request: RequestGetBanUserList): ITResponse<ResponseGetBanUserList>

    suspend fun getDiyEmotionList(request: RequestGetDiyEmotionList): ITResponse<ResponseGetDiyEmotionList>

    suspend fun getIncomePlayers(request: RequestGetIncomePlayers): ITResponse<ResponseGetIncomePlayers>

    suspend fun getLiveOwnerInfoCard(request: RequestGetLiveOwnerInfoCard): ITResponse<ResponseGetLiveOwnerInfoCard>

    suspend fun getSingRecordList(request: RequestGetSingRecordList): ITResponse<ResponseGetSingRecordList>

    suspend fun getUserChannelId(request: RequestGetUserChannelId): ITResponse<ResponseGetUserChannelId>

    /**
     * The result arrives as ITResponse<ResponseGetUserLive>, the same wrapper the callback form
     * passes to its MethodCallback. Code that unpacks the response can be shared between both
     * styles.
     */
    suspend fun getUserLive(request: RequestGetUserLive): ITResponse<ResponseGetUserLive>

    suspend fun getUserOnMicLive(request: RequestGetUserOnMicLive): ITResponse<ResponseGetUserOnMicLive>

    suspend fun groupEmotionInfo(request: RequestGroupEmotionInfo): ITResponse<ResponseGroupEmotionInfo>

    suspend fun inviteOnSeatOperation(request: RequestInviteOnSeatOperation): ITResponse<ResponseInviteOnSeatOperation>

    suspend fun latelyEmotionList(request: RequestLatelyEmotionList): ITResponse<ResponseLatelyEmotionList>

    /**
     * Shares the Uplaod spelling with its callback twin; both must change together if either is
     * renamed.
     */
    suspend fun latelyUplaodDynCover(request: RequestLatelyUplaodDynCover): ITResponse<ResponseLatelyUplaodDynCover>

    suspend fun newOpenLive(request: RequestNewOpenLive): ITResponse<ResponseNewOpenLive>

    suspend fun operateSingRecord(request: RequestOperateSingRecord): ITResponse<ResponseOperateSingRecord>

    suspend fun operateSingStageSeat(request: RequestOperateSingStageSeat): ITResponse<ResponseOperateSingStageSeat>

    suspend fun replyComment(request: RequestReplyComment): ITResponse<ResponseReplyComment>

    /**
     * Returns ResopnseReportedAudioClient under the same spelling as the callback form, keeping
     * the pair's types identical.
     */
    suspend fun reportedAudioClient(request: RequestReportedAudioClient): ITResponse<ResopnseReportedAudioClient>

    /**
     * Final suspend form. Any new operation needs an entry here as well as in the callback block,
     * so that both calling styles stay complete.
     */
    suspend fun updateDiyEmotion(request: RequestUpdateDiyEmotion): ITResponse<ResponseUpdateDiyEmotion>
}
