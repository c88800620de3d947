package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** PP 看榜跳转信息 */
data class structPPRankInfo(
    /** 当前排名 */
    @JvmField
    var rank: String?,

    @JvmField
    var starLevel: Int?,

    /** 排名图标 */
    @JvmField
    var rankIcon: String?
) : Struct
