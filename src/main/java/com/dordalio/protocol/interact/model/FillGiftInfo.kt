package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 自填礼物属性
 */
data class FillGiftInfo(

    //限制字数
    @JvmField var textLimit : Int?,

    //字体id
    @JvmField var fontId : Long?,

    //字体颜色
    @JvmField var color : String?,

    ): Struct
