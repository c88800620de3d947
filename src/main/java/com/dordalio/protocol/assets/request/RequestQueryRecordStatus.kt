package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 查询流水状态
 */
data class RequestQueryRecordStatus(
    @JvmField var recordIdList: List<Long>,
) : Struct
