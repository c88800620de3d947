/*
 * Declares the contract for invite-to-play calls and for in-room small-game invites. Every
 * operation appears twice under one name. One form takes the request plus a MethodCallback that
 * receives the ITResponse, and returns a Future. The other is a suspend form that returns the
 * ITResponse directly to the calling coroutine. Each request type is paired with the response type
 * of matching name, so both forms of one call share the same types.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestBatchGetInvitePlayUsers
import com.dordalio.protocol.interact.request.RequestGetRoomSmallGameInviteCandidates
import com.dordalio.protocol.interact.request.RequestHandleRoomSmallGameInvite
import com.dordalio.protocol.interact.request.RequestInvitePlayOperation
import com.dordalio.protocol.interact.request.RequestInvitePlayUsers
import com.dordalio.protocol.interact.request.RequestSendRoomSmallGameInvite
import com.dordalio.protocol.interact.response.ResponseBatchGetInvitePlayUsers
import com.dordalio.protocol.interact.response.ResponseGetRoomSmallGameInviteCandidates
import com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite
import com.dordalio.protocol.interact.response.ResponseInvitePlayOperation
import com.dordalio.protocol.interact.response.ResponseInvitePlayUsers
import com.dordalio.protocol.interact.response.ResponseSendRoomSmallGameInvite

/**
 * No method has a default body, so an implementation must supply all twelve. The two forms of each
 * call differ only in the trailing callback parameter. Kotlin overload resolution therefore sends
 * a call that passes a callback to the Future form, and a call without one to the suspend form. A
 * new operation should follow the same pairing so that callers of either style can reach it.
 */
interface GameInvitePlayService {

    /**
     * 邀请打牌
     */
    fun invitePlayUsers(request: RequestInvitePlayUsers, callback: MethodCallback<ITResponse<ResponseInvitePlayUsers>>): Future

    /**
     * 邀请打牌
     */
	suspend fun invitePlayUsers(request: RequestInvitePlayUsers): ITResponse<ResponseInvitePlayUsers>

    /**
     * 批量获取邀请打牌用户
     */
    fun batchGetInvitePlayUsers(request: RequestBatchGetInvitePlayUsers, callback: MethodCallback<ITResponse<ResponseBatchGetInvitePlayUsers>>): Future

    /**
     * 批量获取邀请打牌用户
     */
	suspend fun batchGetInvitePlayUsers(request: RequestBatchGetInvitePlayUsers): ITResponse<ResponseBatchGetInvitePlayUsers>

    /**
     * 邀请打牌游戏操作
     */
    fun invitePlayOperation(request: RequestInvitePlayOperation, callback: MethodCallback<ITResponse<ResponseInvitePlayOperation>>): Future

    /**
     * 邀请打牌游戏操作
     */
	suspend fun invitePlayOperation(request: RequestInvitePlayOperation): ITResponse<ResponseInvitePlayOperation>

    /**
     * 获取房间内用户邀请列表
     */
    fun getRoomSmallGameInviteCandidates(request: RequestGetRoomSmallGameInviteCandidates, callback: MethodCallback<ITResponse<ResponseGetRoomSmallGameInviteCandidates>>): Future

    /**
     * 获取房间内用户邀请列表
     */
	suspend fun getRoomSmallGameInviteCandidates(request: RequestGetRoomSmallGameInviteCandidates): ITResponse<ResponseGetRoomSmallGameInviteCandidates>

    /**
     * 发送房间内小游戏邀请
     */
    fun sendRoomSmallGameInvite(request: RequestSendRoomSmallGameInvite, callback: MethodCallback<ITResponse<ResponseSendRoomSmallGameInvite>>): Future

    /**
     * 发送房间内小游戏邀请
     */
	suspend fun sendRoomSmallGameInvite(request: RequestSendRoomSmallGameInvite): ITResponse<ResponseSendRoomSmallGameInvite>

    /**
     * 处理房间内小游戏邀请
     */
    fun handleRoomSmallGameInvite(request: RequestHandleRoomSmallGameInvite, callback: MethodCallback<ITResponse<ResponseHandleRoomSmallGameInvite>>): Future

    /**
     * 处理房间内小游戏邀请
     */
	suspend fun handleRoomSmallGameInvite(request: RequestHandleRoomSmallGameInvite): ITResponse<ResponseHandleRoomSmallGameInvite>
}
