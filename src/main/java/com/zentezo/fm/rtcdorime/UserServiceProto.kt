/*
 * Declares a remote user service whose join, interact, dispatch, heartbeat and config calls each
 * answer with an ITResponse wrapping CommonResult. Every call appears twice. One form suspends and
 * returns the response directly, for callers inside coroutines. The other takes a MethodCallback
 * that receives the same response type and returns a Future at once. Arguments are passed as
 * separate strings, ints and a boolean, except for config fetching, which takes one request
 * object.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.fm.rtcdorime.protocol.request.RequestGetLiveInteractionConfig
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

interface UserServiceProto {

    /**
     * Suspend join; its parameter list matches dispatch exactly, and unlike interact it also
     * carries janusIPList.
     */
    suspend fun join(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        janusIPList: String,
        emu: String,
        brand: String
    ): ITResponse<CommonResult>

    /**
     * Same parameters as join, in the same order, minus janusIPList, so emu follows osinfo
     * directly.
     */
    suspend fun interact(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        emu: String,
        brand: String
    ): ITResponse<CommonResult>

    /**
     * Parameter list is identical to join's, including janusIPList, in the same order.
     */
    suspend fun dispatch(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        janusIPList: String,
        emu: String,
        brand: String
    ): ITResponse<CommonResult>

    // 心跳接口
    suspend fun heartbeat(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        liveMode: Int,
        sdkType: String,
        refreshToken: Boolean,
    ): ITResponse<CommonResult>

    // 获取配置接口
    suspend fun getLiveInteractionConfig(request: RequestGetLiveInteractionConfig): ITResponse<CommonResult>

    /**
     * Callback form of join: the same thirteen arguments followed by callback, which receives the
     * ITResponse, while the Future is returned to the caller.
     */
    fun join(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        janusIPList: String,
        emu: String,
        brand: String,
        callback: MethodCallback<ITResponse<CommonResult>>
    ): Future

    /**
     * Callback form of interact: its twelve arguments plus callback, returning a Future rather
     * than suspending.
     */
    fun interact(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        emu: String,
        brand: String,
        callback: MethodCallback<ITResponse<CommonResult>>
    ): Future

    /**
     * Callback form of dispatch, matching join's callback form argument for argument.
     */
    fun dispatch(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        version: String,
        liveMode: Int,
        ssl: Int,
        deviceType: String,
        os: String,
        osinfo: String,
        janusIPList: String,
        emu: String,
        brand: String,
        callback: MethodCallback<ITResponse<CommonResult>>
    ): Future

    // 心跳接口
    fun heartbeat(
        appid: String,
        deviceID: String,
        uid: String,
        rid: String,
        liveMode: Int,
        sdkType: String,
        refreshToken: Boolean,
        callback: MethodCallback<ITResponse<CommonResult>>
    ): Future

    // 获取配置接口
    fun getLiveInteractionConfig(
        request: RequestGetLiveInteractionConfig,
        callback: MethodCallback<ITResponse<CommonResult>>
    ): Future
}
