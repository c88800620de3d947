package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.StructIconText

/**
 * 直播卡片角标
 */
data class LiveCardCornerMark(
    @JvmField var markType: Int?, // 角标类型
    @JvmField var markInfo: StructIconText?,
    @JvmField var markStyleType: Int?// 角标风格
) : Struct
