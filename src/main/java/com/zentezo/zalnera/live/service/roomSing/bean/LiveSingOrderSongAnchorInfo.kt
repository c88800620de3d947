/*
 * Holds one anchor entry for song ordering, converted from the protocol model. The only mutable
 * field is selected, which starts as false so that UI selection begins cleared.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dordalio.protocol.activity.model.OrderSongAnchorInfo

data class LiveSingOrderSongAnchorInfo(
    val userId:Long,
    val name: String?,
    val avatar: String?,
    val recentOrderCount: Int,
    val seatNum: Int,
    var selected: Boolean = false,
){
    companion object {
        /**
         * 实体转换
         */
        fun parseFrom(orderSongAnchorInfo: OrderSongAnchorInfo): LiveSingOrderSongAnchorInfo {
            // A null id or count becomes 0, while a null seat becomes -1, so a missing seat stays
            // distinct from seat 0.
            return LiveSingOrderSongAnchorInfo(
                orderSongAnchorInfo.userId ?: 0,
                orderSongAnchorInfo.nickname,
                orderSongAnchorInfo.avatar,
                orderSongAnchorInfo.recentOrderCount ?: 0,
                orderSongAnchorInfo.seatNum ?: -1,
                false
            )
        }
    }
}
