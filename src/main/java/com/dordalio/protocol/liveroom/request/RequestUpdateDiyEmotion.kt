package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 自定义表情更新
 */
data class RequestUpdateDiyEmotion(
        @JvmField var emotionId: Long,
        @JvmField var operateType: Int) : Struct
