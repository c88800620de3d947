package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

/**
 * 发起投票-返回数据
 *
 */

data class ResponseVotePolling(
    @JvmField
    var voteInfo: com.dordalio.protocol.activity.bean.VoteInfo?,
    @JvmField
    var requestInterval: Int?
) : com.zentezo.itnet.lthrift.Struct
