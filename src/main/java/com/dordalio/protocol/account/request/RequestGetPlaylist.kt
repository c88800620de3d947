package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求获取我的歌单列表
 */
data class RequestGetPlaylist(
    @JvmField var userId: Long?
) : Struct
