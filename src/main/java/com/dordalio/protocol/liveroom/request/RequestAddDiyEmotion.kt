/*
 * Request struct with an operation type, an optional image and optional emotion ID.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image

data class RequestAddDiyEmotion(
        @JvmField var operateType: Int,
        @JvmField var image: Image?,
        @JvmField var emotionId: Long?) : Struct
