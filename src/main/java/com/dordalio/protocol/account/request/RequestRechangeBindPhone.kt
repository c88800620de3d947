package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.UserIdentity

/**
 * 请求换绑手机
 */
data class RequestRechangeBindPhone(
    @JvmField var rechangePhone: String?,
    @JvmField var authCode: String?,
    @JvmField var userId: Long?,
    @JvmField var userIdentity: UserIdentity?
) : Struct
