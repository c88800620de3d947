package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求获取用户个人作品
 */
data class RequestGetUserMusicWorkList(
    @JvmField var targetUserId: Long,
    @JvmField var performanceId: String?
) : Struct
