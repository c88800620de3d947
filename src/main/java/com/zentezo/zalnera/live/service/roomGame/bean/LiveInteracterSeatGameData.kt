/*
 * Holds one seat's role, index and optional WhoMi game data, starting at zero or null.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

class LiveInteracterSeatGameData {
    var seatRole: Int = 0

    /**
     * 座位索引
     */
    var index: Int = 0

    /**
     * PartyGame WhoMi 当前座位的游戏数据
     */
    var whoMiSeatData: LiveInteractWhoamiSeatData? = null
}
