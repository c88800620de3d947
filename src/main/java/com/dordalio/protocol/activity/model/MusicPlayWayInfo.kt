package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 音乐玩法入口.
 */
data class MusicPlayWayInfo(
    @JvmField var funModeType: Int?,
    @JvmField var icon: String?,
    @JvmField var describe: String?,
    @JvmField var backgroundImage: String?
) : Struct
