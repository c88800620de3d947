package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 确认接收
 */
data class RequestConfirmAccept(
    @JvmField var recordId: Long?,
) : Struct
