/*
 * Declares eight relation calls, each typed by its own Request and Response struct and offered
 * twice under one name. One form is a callback form that reports through MethodCallback and
 * returns a Future; the other is a suspend form. Every suspend form here is declared to return a
 * nullable ITResponse, so a caller must check for null before reading the code or the payload.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.request.RequestChangeRelationCardVisible
import com.dordalio.protocol.user.request.RequestChangeRelationRemark
import com.dordalio.protocol.user.request.RequestGetRelationOrderStatus
import com.dordalio.protocol.user.request.RequestGetRestoreRelationTip
import com.dordalio.protocol.user.request.RequestGetUnbundleRalationList
import com.dordalio.protocol.user.request.RequestOperationRelation
import com.dordalio.protocol.user.request.RequestShowUserRelationPendant
import com.dordalio.protocol.user.request.RequestSortUserRelationCard
import com.dordalio.protocol.user.response.ResponseChangeRelationCardVisible
import com.dordalio.protocol.user.response.ResponseChangeRelationRemark
import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.dordalio.protocol.user.response.ResponseGetRestoreRelationTip
import com.dordalio.protocol.user.response.ResponseGetUnbundleRelationList
import com.dordalio.protocol.user.response.ResponseOperationRelation
import com.dordalio.protocol.user.response.ResponseShowUserRelationPendant
import com.dordalio.protocol.user.response.ResponseSortUserRelationCard

/**
 * 用户关系: each call in two forms, with a MethodCallback (returns the Future at once) and as a suspend call.
 */
interface UserRelationService {
    /**
     * Each callback form hands its result to MethodCallback wrapped in ITResponse, whose code and
     * msg carry a failure as AttributionServiceClient shows. The returned Future can be cancelled
     * to abandon the call.
     */
    fun changeRelationCardVisible(request: RequestChangeRelationCardVisible, callback: MethodCallback<ITResponse<ResponseChangeRelationCardVisible>>): Future

    fun changeRelationRemark(request: RequestChangeRelationRemark, callback: MethodCallback<ITResponse<ResponseChangeRelationRemark>>): Future

    fun getRelationOrderStatus(request: RequestGetRelationOrderStatus, callback: MethodCallback<ITResponse<ResponseGetRelationOrderStatus>>): Future

    fun getRestoreRelationTip(request: RequestGetRestoreRelationTip, callback: MethodCallback<ITResponse<ResponseGetRestoreRelationTip>>): Future

    fun getUnbundleRelationList(request: RequestGetUnbundleRalationList, callback: MethodCallback<ITResponse<ResponseGetUnbundleRelationList>>): Future

    fun operationRelation(request: RequestOperationRelation, callback: MethodCallback<ITResponse<ResponseOperationRelation>>): Future

    fun showUserRelationPendant(request: RequestShowUserRelationPendant, callback: MethodCallback<ITResponse<ResponseShowUserRelationPendant>>): Future

    /**
     * The suspend twin below shares this name and request type, so the choice between the two
     * overloads rests only on the callback argument.
     */
    fun sortUserRelationCard(request: RequestSortUserRelationCard, callback: MethodCallback<ITResponse<ResponseSortUserRelationCard>>): Future

    /**
     * Suspend forms start here. The trailing ? on each result lets an implementation resume with
     * null, so callers cannot assume a response object even when no exception is thrown.
     */
    suspend fun changeRelationCardVisible(request: RequestChangeRelationCardVisible): ITResponse<ResponseChangeRelationCardVisible>?

    suspend fun changeRelationRemark(request: RequestChangeRelationRemark): ITResponse<ResponseChangeRelationRemark>?

    suspend fun getRelationOrderStatus(request: RequestGetRelationOrderStatus): ITResponse<ResponseGetRelationOrderStatus>?

    suspend fun getRestoreRelationTip(request: RequestGetRestoreRelationTip): ITResponse<ResponseGetRestoreRelationTip>?

    suspend fun getUnbundleRelationList(request: RequestGetUnbundleRalationList): ITResponse<ResponseGetUnbundleRelationList>?

    suspend fun operationRelation(request: RequestOperationRelation): ITResponse<ResponseOperationRelation>?

    suspend fun showUserRelationPendant(request: RequestShowUserRelationPendant): ITResponse<ResponseShowUserRelationPendant>?

    suspend fun sortUserRelationCard(request: RequestSortUserRelationCard): ITResponse<ResponseSortUserRelationCard>?
}
