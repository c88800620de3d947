package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 免费礼物领取引导浮层
 */
data class ResponseFreeGiftGuidePopup(

        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?,
        @JvmField var title: String?,
        @JvmField var content: String?,
        @JvmField var giftIcon: String?,
        @JvmField var btnText: String?,
        @JvmField var origialPrice: Int?
) : Struct
