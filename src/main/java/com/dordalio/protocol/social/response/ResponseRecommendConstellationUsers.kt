package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.ConstellationUser

/**
 * 推荐星座用户响应.
 * @param prompt 操作提示
 * @param rcode 操作结果
 * @param users 推荐列表
 * bottomCardInfo: the card shown after the list (absent when the server sends none)
 */
data class ResponseRecommendConstellationUsers(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var users: List<ConstellationUser>?
) : Struct {
    @JvmField var bottomCardInfo: ConstellationUser? = null
}
