package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 开麦后，用于上报音频输出设备
 */
data class ResopnseReportedAudioClient(

        @JvmField var prompt:Prompt?
        ) : Struct
