package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求获取音乐作品详情 by 作品id
 */
data class RequestGetUserMuiscWork(
    @JvmField var workId: Long?
) : Struct
