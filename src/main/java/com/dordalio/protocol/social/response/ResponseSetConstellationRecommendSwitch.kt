package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * 设置推荐星座用户开关响应.
 * @param prompt 操作提示
 * @param rcode 操作结果
 *
 */
data class ResponseSetConstellationRecommendSwitch(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?
) : Struct
