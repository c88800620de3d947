package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 盲拆关联礼物花束礼物结构
 */
data class BoxRelationGift(

    //礼物id
    @JvmField var productId : Long?,

    //礼物名称
    @JvmField var name : String?,

    //礼物价值
    @JvmField var pValue : Int?,

    //礼物格子封面（普通礼物格子用）
    @JvmField var cover : String?,

    //礼物角标icon类型（盲拆特权礼物格子用）
    @JvmField var markIconType : Int?,

    //礼物角标icon（盲拆特权礼物格子用）
    @JvmField var markIcon : String?,

): Struct
