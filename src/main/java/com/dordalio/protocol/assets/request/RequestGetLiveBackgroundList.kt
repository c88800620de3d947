package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 拉取直播间背景列表
 */
data class RequestGetLiveBackgroundList(
    @JvmField var liveId: Long,
    @JvmField var njId: Long?
) : Struct
