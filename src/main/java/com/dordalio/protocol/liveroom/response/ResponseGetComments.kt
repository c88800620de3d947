/*
 * Carries a list of LiveComment entries with a performance id and a request interval; every field
 * may be null.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.bean.LiveComment

import kotlin.jvm.JvmField

data class ResponseGetComments(
    @JvmField var performanceId: String?,
    @JvmField var requestInterval: Int?,
    /** 否 评论列表 */
    @JvmField var comments: List<LiveComment>?,
) : Struct
