package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求获取用户个人荣耀信息
 */
data class RequestGetUserHonorInfo(
    @JvmField var targetUserId: Long?
) : Struct
