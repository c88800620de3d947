package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

/**
 * 首页推荐进房: the room, the recommended user and the text shown for it.
 */
data class RecEnterLive(
    @JvmField var liveId: Long?,
    @JvmField var recUser: SimpleUser?,
    @JvmField var recContent: String?
) : Struct
