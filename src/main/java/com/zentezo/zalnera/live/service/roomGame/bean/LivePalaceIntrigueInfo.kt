/*
 * Carries one palace intrigue game's state: id, status, left and right teams, current and next
 * stages, protocol event list, winning side, end time and rank action. It reports room game type 7
 * and never requests a focus start.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LivePalaceIntrigueInfo : ILiveRoomGameData {
    var gameId: Long? = 0

    var gameStatus: Int = 0

    var leftTeam: LivePalaceIntrigueTeam? = null

    var rightTeam: LivePalaceIntrigueTeam? = null

    var currentStage: LivePalaceStageData? = null

    var nextStage: LivePalaceStageData? = null

    var eventListList: MutableList<LZModelsPtlbuf.structPPPalaceIntrigueEvent>? = null

    var winSide: Int? = 0

    /**
     * 游戏结束时间
     */
    var gameEndTime: Long = 0L

    var titleRankAction: String? = null

    override fun roomGameType(): Int {
        return 7
    }

    override fun isFocusStart(): Boolean {
        return false
    }
}
