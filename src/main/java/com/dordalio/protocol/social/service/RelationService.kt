/*
 * Declares the relation remote operations: relation status, the grow-relation rank list and the
 * user block list. Each operation appears twice, once taking a callback and returning a Future,
 * and once as a suspend function returning the ITResponse. Each request type is paired with its
 * own response type.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestGetUserBlackList
import com.dordalio.protocol.social.request.RequestGrowRelationRankList
import com.dordalio.protocol.social.request.RequestUserRelationStatus
import com.dordalio.protocol.social.response.ResponseGetUserBlackList
import com.dordalio.protocol.social.response.ResponseGrowRelationRankList
import com.dordalio.protocol.social.response.ResponseUserRelationStatus

/**
 * An implementation must supply both overloads for every operation. The two overloads of an
 * operation take the same request type and carry the same response type inside ITResponse, so a
 * caller can move between callback and coroutine style without changing the request object it
 * builds.
 */
interface RelationService {
    /**
     * @param request: RequestUserRelationStatus
     * @return ResponseUserRelationStatus
     */
    fun userRelationStatus(request: RequestUserRelationStatus, callback: MethodCallback<ITResponse<ResponseUserRelationStatus>>): Future

    /**
     * @param request: RequestUserRelationStatus
     * @return ResponseUserRelationStatus
     */
    suspend fun userRelationStatus(request: RequestUserRelationStatus): ITResponse<ResponseUserRelationStatus>

    /**
     * @param request: RequestGrowRelationRankList
     * @return ResponseGrowRelationRankList
     */
    fun growRelationRankList(request: RequestGrowRelationRankList, callback: MethodCallback<ITResponse<ResponseGrowRelationRankList>>): Future

    /**
     * @param request: RequestGrowRelationRankList
     * @return ResponseGrowRelationRankList
     */
    suspend fun growRelationRankList(request: RequestGrowRelationRankList): ITResponse<ResponseGrowRelationRankList>

    /**
     * 拉取黑名单列表
     * @param request: RequestGetUserBlackList
     * @return ResponseGetUserBlackList
     */
    fun getUserBlackList(request: RequestGetUserBlackList, callback: MethodCallback<ITResponse<ResponseGetUserBlackList>>): Future

    /**
     * 拉取黑名单列表
     * @param request: RequestGetUserBlackList
     * @return ResponseGetUserBlackList
     */
    suspend fun getUserBlackList(request: RequestGetUserBlackList): ITResponse<ResponseGetUserBlackList>
}
