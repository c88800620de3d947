package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Photo

/**
 * 好评
 */
data class GoodEvaluate (
    @JvmField
    var userImg: Photo?,
    @JvmField
    var text: String?
) : Struct
