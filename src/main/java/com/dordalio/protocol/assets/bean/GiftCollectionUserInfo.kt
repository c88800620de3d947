/*
 * Summarises gift collection progress as a level icon and level name plus three lit counts, with
 * every field nullable.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

data class GiftCollectionUserInfo(
    @JvmField var levelIcon: String?, //点亮等级icon url
    @JvmField var levelName: String?, //等级名
    @JvmField var lightGiftCount: Int?,  //点亮礼物个数
    @JvmField var lightSeriesCount: Int?, //点亮系列个数
    @JvmField var lightSeriesGiftCount: Int?  //礼物对应的 点亮礼物个数
) : Struct
