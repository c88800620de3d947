package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.Constellation

/**
 * 获取所有星座列表
 */
data class ResponseConstellationList (
    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    @JvmField
    var constellations: List<Constellation>?,
) : Struct
