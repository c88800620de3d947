/*
 * Declares four music-related operations, each in two forms. The callback form takes its Request
 * object and a MethodCallback and returns a Future. The suspend form takes the same request and
 * returns a nullable ITResponse. Each pair shares one Request type and one Response type.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestApplyJudgeSeat
import com.dordalio.protocol.activity.request.RequestGetDolphinSdkToken
import com.dordalio.protocol.activity.request.RequestGetMusicEntrance
import com.dordalio.protocol.activity.request.RequestSendWantPlayAction
import com.dordalio.protocol.activity.response.ResponseApplyJudgeSeat
import com.dordalio.protocol.activity.response.ResponseGetDolphinSdkToken
import com.dordalio.protocol.activity.response.ResponseGetMusicEntrance
import com.dordalio.protocol.activity.response.ResponseSendWantPlayAction

/**
 * The method names here begin with a capital letter, as in GetMusicEntrance and ApplyJudgeSeat, so
 * an implementation must override them under exactly these names in both the callback and suspend
 * forms.
 */
interface MusicService {
    /**
     * 点歌入口信息检测
     */
    fun GetMusicEntrance(
        request: RequestGetMusicEntrance,
        callback: MethodCallback<ITResponse<ResponseGetMusicEntrance>?>
    ): Future

    /**
     * 点歌入口信息检测
     */
    suspend fun GetMusicEntrance(request: RequestGetMusicEntrance): ITResponse<ResponseGetMusicEntrance>?

    /**
     * 获取海豚sdkToken
     */
    fun GetDolphinSdkToken(
        request: RequestGetDolphinSdkToken,
        callback: MethodCallback<ITResponse<ResponseGetDolphinSdkToken>?>
    ): Future

    /**
     * 获取海豚sdkToken
     */
    suspend fun GetDolphinSdkToken(request: RequestGetDolphinSdkToken): ITResponse<ResponseGetDolphinSdkToken>?

    /**
     * 申请评委席
     */
    fun ApplyJudgeSeat(
        request: RequestApplyJudgeSeat,
        callback: MethodCallback<ITResponse<ResponseApplyJudgeSeat>?>
    ): Future

    /**
     * 申请评委席
     */
    suspend fun ApplyJudgeSeat(request: RequestApplyJudgeSeat): ITResponse<ResponseApplyJudgeSeat>?

    /**
     * 发送想玩动作
     */
    fun SendWantPlayAction(
        request: RequestSendWantPlayAction,
        callback: MethodCallback<ITResponse<ResponseSendWantPlayAction>?>
    ): Future

    /**
     * 发送想玩动作
     */
    suspend fun SendWantPlayAction(request: RequestSendWantPlayAction): ITResponse<ResponseSendWantPlayAction>?
}
