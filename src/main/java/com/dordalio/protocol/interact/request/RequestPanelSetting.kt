package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

// 玩法面板设置请求
data class RequestPanelSetting(
    @JvmField var liveId: Long?,
    @JvmField var playWayId: Long?
) : Struct
