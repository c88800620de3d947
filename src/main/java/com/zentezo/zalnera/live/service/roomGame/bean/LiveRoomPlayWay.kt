/*
 * Maps protocol RoomPlayWay objects into list-item beans for the multi-adapter, replacing each
 * null field with a default.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import com.dordalio.protocol.interact.model.RoomPlayWay
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * <p> 直播间游戏玩法 实体 </p>
 */
data class LiveRoomPlayWay(
    var playWayId: Long? = 0L,
    var icon: String? = null,
    var name: String? = null,
    var describe: String? = null,
    var playWayType: Int? = 0,
    var bgColor: String? = null,
    var action: String? = null
) : ItemBean {
    companion object {
        /**
         * A null id or type becomes 0 and a null string becomes empty, so copied fields are never
         * null, unlike the constructor's null defaults for strings.
         */
        fun fromRoomPlayWay(roomPlayWay: RoomPlayWay): LiveRoomPlayWay {
            return LiveRoomPlayWay().apply {
                this.playWayId = roomPlayWay.playWayId ?: 0L
                this.icon = roomPlayWay.icon ?: ""
                this.name = roomPlayWay.name ?: ""
                this.describe = roomPlayWay.describe ?: ""
                this.playWayType = roomPlayWay.playWayType ?: 0
                this.bgColor = roomPlayWay.bgColor ?: ""
                this.action = roomPlayWay.action ?: ""
            }
        }

        /**
         * Converts each element in order into a new mutable list, so an empty input yields an
         * empty list.
         */
        fun fromRoomPlayWayList(playWayList: List<RoomPlayWay>): List<LiveRoomPlayWay> {
            val result = mutableListOf<LiveRoomPlayWay>()
            playWayList.forEach {
                result.add(fromRoomPlayWay(it))
            }
            return result
        }
    }
}
