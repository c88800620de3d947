package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * 新手优惠弹窗
 */
data class ResponseFreshUserPricePrompt (
    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    /**
     * 原价
     */
    @JvmField
    var originalPrice: String?,

    /**
     * 新手现价
     */
    @JvmField
    var freshUserPrice: String?,

    /**
     * 距离活动截止的字符串
     */
    @JvmField
    var activityTime: String?,

    /**
     * 是否展示新手弹窗
     */
    @JvmField
    var isShow: Boolean?,
) : Struct
