package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 批量获取部件信息
 */
data class RequestGetUserWidget(
    @JvmField var roomId: Long?,
    @JvmField var userIds: List<Long>?,
) : Struct
