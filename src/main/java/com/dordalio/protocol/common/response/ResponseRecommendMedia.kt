/*
 * Response Struct returning one recommended media item together with a prompt, an rcode and a
 * corner-badge image string.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ResponseRecommendMedia(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?,
        @JvmField var commonMedia: CommonMedia?,
        @JvmField var labelImg:String?    //角标
) : Struct
