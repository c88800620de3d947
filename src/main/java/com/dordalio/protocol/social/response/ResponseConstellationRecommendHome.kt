package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.Constellation
import com.dordalio.protocol.user.model.UserTag

/**
 * 推荐页首页情况
 */
data class ResponseConstellationRecommendHome (
    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    /**
     * 是否打开过引导页
     */
    @JvmField
    var constellation: Boolean?,

    /**
     * 星座规则说明
     */
    @JvmField
    var homeRuleUrl: String?,

    /**
     * 星座规则说明
     */
    @JvmField
    var recommendRuleUrl: String?,

    /**
     * 用户星座
     */
    @JvmField
    var userConstellation: Constellation?,

    /**
     * 适合星座
     */
    @JvmField
    var suitableConstellations: List<Constellation>?,

    /**
     * 按钮图片
     */
    @JvmField
    var buttonImg: String?,

    /**
     * 推荐的用户信息列表
     */
    @JvmField
    var userTags: List<UserTag>?,
) : Struct
