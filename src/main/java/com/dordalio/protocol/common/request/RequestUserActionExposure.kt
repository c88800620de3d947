package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 *    从PM端推送的曝光入口上报协议
 */
data class RequestUserActionExposure(
    @JvmField var actionType: Int?,
    @JvmField var extJson:String?

): Struct
