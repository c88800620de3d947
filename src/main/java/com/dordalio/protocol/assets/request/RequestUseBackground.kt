package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 使用背景
 */
data class RequestUseBackground(
    @JvmField var backgroundId: Long?,
    @JvmField var type: Int?,
    @JvmField var targetUserId: Long?
) : Struct
