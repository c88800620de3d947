package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 查询开麦状态
 */

data class ResponseGetAudioClient(
        @JvmField var liveId: Long?,// 直播id
        @JvmField var audioClient: Int?,// 音频输出设备
        @JvmField var onMic: Boolean?,   //用户的上麦状态

        @JvmField var prompt: Prompt?

) : Struct
