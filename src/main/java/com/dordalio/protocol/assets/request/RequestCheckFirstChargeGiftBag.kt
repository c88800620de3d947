package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 查询首充礼包
 */
data class RequestCheckFirstChargeGiftBag(
    @JvmField var scene: Int?,
    @JvmField var liveId: Long?,
) : Struct
