/*
 * Declares four operations, each paired as a callback overload that returns a Future and a suspend
 * overload that returns the ITResponse directly. Within a pair, the request class and the response
 * type wrapped by ITResponse are the same.
 */
package com.dordalio.protocol.content.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.content.request.RequestGetMsgPageCarousel
import com.dordalio.protocol.content.request.RequestGetSingerMusicRank
import com.dordalio.protocol.content.request.RequestGetUserVisitedRoomList
import com.dordalio.protocol.content.request.RequestSingerMusicTopList
import com.dordalio.protocol.content.response.ResponseGetMsgPageCarousel
import com.dordalio.protocol.content.response.ResponseGetSingerMusicRank
import com.dordalio.protocol.content.response.ResponseGetUserVisitedRoomList
import com.dordalio.protocol.content.response.ResponseSingerMusicTopList

interface UserContentService {
    fun getMsgPageCarousel(request: RequestGetMsgPageCarousel, callback: MethodCallback<ITResponse<ResponseGetMsgPageCarousel>>): Future

    suspend fun getMsgPageCarousel(request: RequestGetMsgPageCarousel): ITResponse<ResponseGetMsgPageCarousel>

    /**
     * Each operation has its own request and response classes, so a signature change must be made
     * to both overloads to keep the pair consistent.
     */
    fun getSingerMusicRank(request: RequestGetSingerMusicRank, callback: MethodCallback<ITResponse<ResponseGetSingerMusicRank>>): Future

    suspend fun getSingerMusicRank(request: RequestGetSingerMusicRank): ITResponse<ResponseGetSingerMusicRank>

    fun getUserVisitedRoomList(request: RequestGetUserVisitedRoomList, callback: MethodCallback<ITResponse<ResponseGetUserVisitedRoomList>>): Future

    /**
     * Both overloads deliver the same ITResponse<ResponseGetUserVisitedRoomList> type, so result
     * handling can be shared between callback and coroutine callers.
     */
    suspend fun getUserVisitedRoomList(request: RequestGetUserVisitedRoomList): ITResponse<ResponseGetUserVisitedRoomList>

    fun singerMusicTopList(request: RequestSingerMusicTopList, callback: MethodCallback<ITResponse<ResponseSingerMusicTopList>>): Future

    suspend fun singerMusicTopList(request: RequestSingerMusicTopList): ITResponse<ResponseSingerMusicTopList>
}
