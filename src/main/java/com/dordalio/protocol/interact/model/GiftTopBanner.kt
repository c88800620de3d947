package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.CommonAward

/**
 * 礼物顶部横幅
 */
data class GiftTopBanner(

    //横幅样式
    @JvmField var style: Int?,

    //图片
    @JvmField var picture: String?,

    //文本
    @JvmField var text: String?,

    //点击事件
    @JvmField var action: String?,

    //奖励
    @JvmField var awards: List<CommonAward>?,

): Struct
