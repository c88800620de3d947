package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 盲拆礼物份数信息
 */
data class BoxGiftCountInfo(

    //礼物id
    @JvmField var boxId : Long?,

    //累计礼物人气类型
    @JvmField var type : Int?,

    //礼物倍数
    @JvmField var multiple : Int?,

): Struct
