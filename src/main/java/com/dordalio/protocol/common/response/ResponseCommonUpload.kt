package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 公共直传响应
 */
data class ResponseCommonUpload(
        @JvmField var uploadIds: List<Long>?
) : Struct
