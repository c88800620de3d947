/*
 * Declares eight remote calls, each offered twice under one name: a callback form that returns a
 * Future, and a suspend form that returns the ITResponse directly. Both forms of a pair take the
 * same request type and deliver the same response type wrapped in ITResponse. The interface keeps
 * no state and sets no order between calls, so callers may choose either form for each call.
 */
package com.dordalio.protocol.home.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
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

interface HomePageService {
    /**
     * In the callback form, a Future comes back without suspending, and the ITResponse reaches the
     * caller through the MethodCallback rather than the return value.
     */
    fun meetRecAnchor(request: RequestMeetRecAnchor, callback: MethodCallback<ITResponse<ResponseMeetRecAnchor>>): Future

    /**
     * This suspend form of the same call runs only inside a coroutine and resumes with the
     * ITResponse, so it needs no callback. Kotlin tells the two overloads apart by their parameter
     * count.
     */
    suspend fun meetRecAnchor(request: RequestMeetRecAnchor): ITResponse<ResponseMeetRecAnchor>

    /**
     * ResponseMusicRankInfo has only nullable fields, so a caller must handle each list or action
     * string being null.
     */
    fun musicRankInfo(request: RequestMusicRankInfo, callback: MethodCallback<ITResponse<ResponseMusicRankInfo>>): Future

    suspend fun musicRankInfo(request: RequestMusicRankInfo): ITResponse<ResponseMusicRankInfo>

    fun officialRecommend(request: RequestOfficialRecommend, callback: MethodCallback<ITResponse<ResponseOfficialRecommend>>): Future

    suspend fun officialRecommend(request: RequestOfficialRecommend): ITResponse<ResponseOfficialRecommend>

    fun recEnterLive(request: RequestRecEnterLive, callback: MethodCallback<ITResponse<ResponseRecEnterLive>>): Future

    suspend fun recEnterLive(request: RequestRecEnterLive): ITResponse<ResponseRecEnterLive>

    fun recommendLiveCards(request: RequestRecommendLiveCards, callback: MethodCallback<ITResponse<ResponseRecommendLiveCards>>): Future

    suspend fun recommendLiveCards(request: RequestRecommendLiveCards): ITResponse<ResponseRecommendLiveCards>

    fun searchDistribute(request: RequestSearchDistribute, callback: MethodCallback<ITResponse<ResponseSearchDistribute>>): Future

    suspend fun searchDistribute(request: RequestSearchDistribute): ITResponse<ResponseSearchDistribute>

    /**
     * ResponseUserAcceptRoomInvite has no fields, so this call's payload carries no data beyond
     * its type.
     */
    fun userAcceptRoomInvite(request: RequestUserAcceptRoomInvite, callback: MethodCallback<ITResponse<ResponseUserAcceptRoomInvite>>): Future

    suspend fun userAcceptRoomInvite(request: RequestUserAcceptRoomInvite): ITResponse<ResponseUserAcceptRoomInvite>

    /**
     * ResponseUserMatchRoomOperation holds two nullable Longs and a nullable Int.
     */
    fun userMatchRoomOperation(request: RequestUserMatchRoomOperation, callback: MethodCallback<ITResponse<ResponseUserMatchRoomOperation>>): Future

    suspend fun userMatchRoomOperation(request: RequestUserMatchRoomOperation): ITResponse<ResponseUserMatchRoomOperation>
}
