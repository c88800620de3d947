package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct

/**
 * 用户状态
 *
 *    onlineStatus = 是否在线
 *    onlineStatusDesc = 在线状态描述：举例：在线，离线等...
 *    status = 当前状态【举例：直播中，语音匹配中】
 *    statusColor = 状态背景颜色
 *    statusActionJson = 点击状态之后的动作json
 *    statusCode = 状态码
 *    liveId = 直播id
 */
data class UserStatus(
    @JvmField var onlineStatus: Boolean?,// 用户在线状态
    @JvmField var onlineStatusDesc: String?, // 在线状态描述
    @JvmField var status: String?, // 状态
    @JvmField var statusColor: Long?, // 状态背景颜色
    @JvmField var statusActionJson: String?, // 用户点击状态时的json

    /**
     * 状态码(举例：直播中，语音匹配等状态码)
     */
    @JvmField var statusCode: Int?,
    @JvmField var liveId: Long?// 直播间liveId
) : Struct
