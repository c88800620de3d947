/*
 * One gift wall entry with icon, name, coin value, amount, portrait and background level, each a
 * nullable public field.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

data class GiftWallInfo(
    @JvmField var giftIcon: String?,    //礼物icon URL
    @JvmField var giftName: String?,   //礼物名
    @JvmField var giftCoin: Long?,      //礼物价值
    @JvmField var amount: Int?,         //数量
    @JvmField var namedUserPortrai: String?,  //点亮用户头像
    @JvmField var bgLevel: Int?  //礼物背景等级
) : Struct
