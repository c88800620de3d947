package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.liveroom.model.liveInfo

/**
 * 开启直播间
 */
data class ResponseNewOpenLive(@JvmField var prompt: Prompt?, @JvmField var liveInfo: liveInfo?) : Struct
