/*
 * Turns an optional OrderSongInfo into the gift-page bean: a null input gives a null result. Each
 * anchor entry is converted one by one into a new list, and the gift field goes through
 * LiveGiftProduct.from.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dordalio.protocol.activity.model.OrderSongInfo
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

data class LiveSingPlayWaySendGiftPageBean(
    val anchorList: List<LiveSingOrderSongAnchorInfo>?,
    val singGiftProduct: LiveGiftProduct?
) {
    companion object {
        /**
         * When the input has no anchorList, the bean still gets an empty list rather than null, so
         * the anchorList that comes out of here is never null.
         */
        fun parseFrom(orderSongInfo: OrderSongInfo?): LiveSingPlayWaySendGiftPageBean? {
            if (orderSongInfo == null) return null
            val list = arrayListOf<LiveSingOrderSongAnchorInfo>()
            orderSongInfo.anchorList?.forEach {
                // Order is kept: the n-th source anchor becomes the n-th entry of the list.
                list.add(LiveSingOrderSongAnchorInfo.parseFrom(it))
            }
            return LiveSingPlayWaySendGiftPageBean(
                anchorList = list,
                singGiftProduct = LiveGiftProduct.from(orderSongInfo.gift)
            )
        }
    }
}
