package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

/** 送出邀请 */
data class ResponseInvitePkOperation(
    @JvmField
    var prompt: com.dordalio.protocol.common.Prompt?,
    @JvmField
    var rcode: Int?,
    @JvmField
    var pkInfos: com.dordalio.protocol.liveroom.model.structPPPKInfos?
) : com.zentezo.itnet.lthrift.Struct
