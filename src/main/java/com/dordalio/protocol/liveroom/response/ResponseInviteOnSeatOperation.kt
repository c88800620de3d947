package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * 邀请上麦
 */
data class ResponseInviteOnSeatOperation( @JvmField var prompt: Prompt?, @JvmField var rcode: Int?) : Struct {
}
