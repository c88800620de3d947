package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取账号迁移信息
 */
data class RequestGetAccountChangeInfo(
        @JvmField var phone: String?,
        @JvmField var band: String?
) : Struct
