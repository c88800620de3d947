package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo
import kotlin.jvm.JvmField

/**
 * 查看用户直播信息
 */

data class ResponseGetUserLive(

        @JvmField var rcode:Int?,
        @JvmField var prompt: Prompt?, //prompt
        @JvmField var simpLiveInfo: structPPSimpleLiveInfo? //房间信息

) : Struct
