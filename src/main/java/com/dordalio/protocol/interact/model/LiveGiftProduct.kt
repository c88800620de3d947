/*
 * Holds one gift product as a mutable record that implements Struct. It carries numeric values,
 * display strings, flags and nested objects for box counts, banners, discounts, fill info and a
 * preview effect. It has no logic of its own, and every field is nullable, so readers must handle
 * any value being absent.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect

data class LiveGiftProduct(
    @JvmField
    var productId: Long?,
    @JvmField
    var type: Int?,
    @JvmField
    var rawData: String?,
    @JvmField
    var name: String?,
    @JvmField
    var pValue: Int?,
    @JvmField
    var giftCount: Int?,
    @JvmField
    var value: Int?,
    @JvmField
    var cover: String?,
    @JvmField
    var tag: String?,
    @JvmField
    var multiple: Boolean?,
    @JvmField
    var charmValue: Int?,
    @JvmField
    var effectPackageId: Long?,
    @JvmField
    var boxGiftCountInfos: List<BoxGiftCountInfo>?,
    @JvmField
    var giftDesc: String?,
    @JvmField
    var markIcon: String?,
    @JvmField
    var topBanner: GiftTopBanner?,
    @JvmField
    var giftBoxDiscountInfo: GiftBoxDiscountInfo?,
    @JvmField
    var isFreeGift: Boolean?,
    @JvmField
    var isSelected: Boolean?,
    @JvmField
    var isElvesGift: Boolean?,
    @JvmField
    var biz: Int?,
    @JvmField
    var fillGiftInfo: FillGiftInfo?,
    @JvmField
    var hasDescMore: Boolean?,
    @JvmField
    var moreTitle: String?,
    @JvmField
    var descAction: String?,
    @JvmField
    var palaceIntrigueGiftType: Int?,
    @JvmField
    var giftType: Int?,
    @JvmField
    var discountByCoupon: GiftDiscountByCoupon?,
    @JvmField
    var treasureJsonString: String?,
    @JvmField
    var previewEffect: CommonEffect?,
    @JvmField
    var lock: Boolean?,
    @JvmField
    var outStockTimeStr: String?
) : Struct
