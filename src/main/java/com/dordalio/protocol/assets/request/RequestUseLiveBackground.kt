package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 使用直播间背景
 */
data class RequestUseLiveBackground(
    @JvmField var backgroundId: Long,
    @JvmField var liveId: Long,
) : Struct
