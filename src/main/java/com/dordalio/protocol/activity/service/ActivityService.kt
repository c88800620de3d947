/*
 * Declares the activity operations a client can call, each offered twice under one name: a
 * callback form that takes a Request object and a MethodCallback and returns a Future, and a
 * suspend form that takes the same request and returns the result directly. Both forms of an
 * operation share one Request type and one Response type, with the response wrapped in an
 * ITResponse that may be null. In the client shown for GoldBeastService, the callback form queues
 * the call and returns a Future that can cancel it. The suspend form wraps that same queueing in a
 * coroutine and cancels the Future when the coroutine is cancelled. Callers pick the callback form
 * from plain code and the suspend form from inside a coroutine.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestActivityInvite
import com.dordalio.protocol.activity.request.RequestGetActivity
import com.dordalio.protocol.activity.request.RequestGetProgramCards
import com.dordalio.protocol.activity.request.RequestInvitePkOperation
import com.dordalio.protocol.activity.request.RequestPlayWayPolling
import com.dordalio.protocol.activity.request.RequestProgramSub
import com.dordalio.protocol.activity.request.RequestShareActivityPage
import com.dordalio.protocol.activity.request.RequestVipSign
import com.dordalio.protocol.activity.response.ResponseActivityInvite
import com.dordalio.protocol.activity.response.ResponseGetActivity
import com.dordalio.protocol.activity.response.ResponseGetProgramCards
import com.dordalio.protocol.activity.response.ResponseInvitePkOperation
import com.dordalio.protocol.activity.response.ResponsePlayWayPolling
import com.dordalio.protocol.activity.response.ResponseProgramSub
import com.dordalio.protocol.activity.response.ResponseShareActivityPage
import com.dordalio.protocol.activity.response.ResponseVipSign

/**
 * 活动相关接口
 */
interface ActivityService {

    /**
     * VIP打卡
     */
    fun vipSign(
        request: RequestVipSign,
        callback: MethodCallback<ITResponse<ResponseVipSign>?>
    ): Future

    /**
     * VIP打卡
     */
    suspend fun vipSign(request: RequestVipSign): ITResponse<ResponseVipSign>?

    /**
     * 节目卡片推荐
     */
    fun getProgramCards(
        request: RequestGetProgramCards,
        callback: MethodCallback<ITResponse<ResponseGetProgramCards>?>
    ): Future

    /**
     * 节目卡片推荐
     */
    suspend fun getProgramCards(request: RequestGetProgramCards): ITResponse<ResponseGetProgramCards>?

    /**
     * 节目订阅
     */
    fun subProgram(
        request: RequestProgramSub,
        callback: MethodCallback<ITResponse<ResponseProgramSub>?>
    ): Future

    /**
     * 节目订阅
     */
    suspend fun subProgram(request: RequestProgramSub): ITResponse<ResponseProgramSub>?

    /**
     * 获取活动信息
     */
    fun getInviteActivity(
        request: RequestGetActivity,
        callback: MethodCallback<ITResponse<ResponseGetActivity>?>
    ): Future

    /**
     * 获取活动信息
     */
    suspend fun getInviteActivity(request: RequestGetActivity): ITResponse<ResponseGetActivity>?

    /**
     * 活动邀请
     */
    fun inviteActivity(
        request: RequestActivityInvite,
        callback: MethodCallback<ITResponse<ResponseActivityInvite>?>
    ): Future

    /**
     * 活动邀请
     */
    suspend fun inviteActivity(request: RequestActivityInvite): ITResponse<ResponseActivityInvite>?

    /**
     * 活动页面分享
     */
    fun shareActivityPage(
        request: RequestShareActivityPage,
        callback: MethodCallback<ITResponse<ResponseShareActivityPage>?>
    ): Future

    /**
     * 活动页面分享
     */
    suspend fun shareActivityPage(request: RequestShareActivityPage): ITResponse<ResponseShareActivityPage>?

    /**
     * 轮询不同玩法的活动状态
     */
    fun playWayPolling(
        request: RequestPlayWayPolling,
        callback: MethodCallback<ITResponse<ResponsePlayWayPolling>?>
    ): Future

    /**
     * 轮询不同玩法的活动状态
     */
    suspend fun playWayPolling(request: RequestPlayWayPolling): ITResponse<ResponsePlayWayPolling>?

    fun invitePkOperation(
        request: RequestInvitePkOperation,
        callback: MethodCallback<ITResponse<ResponseInvitePkOperation>?>
    ): Future

    /**
     * Suspend form of the callback method above: it takes the same RequestInvitePkOperation and
     * returns ITResponse<ResponseInvitePkOperation> to the calling coroutine instead of passing it
     * to a MethodCallback, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun invitePkOperation(request: RequestInvitePkOperation): ITResponse<ResponseInvitePkOperation>?
}
