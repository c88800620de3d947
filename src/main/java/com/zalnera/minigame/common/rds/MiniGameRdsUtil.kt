/*
 * Reports mini-game analytics events to RDSAgent. Each method packs its arguments into a
 * string-keyed map and posts it under a fixed event name. Any Throwable, including one raised
 * while building the map, is swallowed, so reporting cannot break the caller.
 */
package com.zalnera.minigame.common.rds

import com.dorvinia.cylavik.rds.RDSAgent

/**
 * 房间小游戏相关rds
 */
object MiniGameRdsUtil {
    /**
     * 上报小游戏皮肤失败事件
     */
    fun postSkinFailEvent(gameId: Long, source: Int, gameRoomId: Long, code: Int) {
        try {
            // source and gameRoomId go in as raw numbers, while gameId and code are converted to
            // strings.
            val otherMap = mapOf("gameId" to gameId.toString(), "source" to source, "gameRoomId" to gameRoomId, "code" to code.toString())
            RDSAgent.postEvent("EVENT_MINI_GAME_SKIN_FAIL", otherMap)
        } catch (_: Throwable) {
        }
    }

    /**
     * 上报狼人杀的渠道id
     * channelList字段是渠道id拼接成的string
     */
    fun postWolfChannelIdEvent(liveId: Long, recordId: Long, channelList: String) {
        try {
            // Unlike the other two reports, liveId and recordId are passed as Long values rather
            // than strings.
            val otherMap = mapOf("liveId" to liveId, "recordId" to recordId, "channelList" to channelList)
            RDSAgent.postEvent("EVENT_MINI_GAME_WOLF_CHANNELID", otherMap)
        } catch (_: Throwable) {
        }
    }

    /**
     * 上报狼人杀中控台当前身份
     *
     * @param liveId 直播间id
     * @param recordId 本局的recordId
     * @param channelList 渠道列表
     * @param roleId 中控查看的角色id
     * @param playersRoleId 中控能查看到的其他人的角色id
     */
    fun postWolfCurrentBoardUserInfoEvent(liveId: Long, recordId: Long, channelList: String, roleId: Int, playersRoleId: String) {
        try {
            // Every value here is a string, and channelList and playersRoleId are passed through
            // unchanged.
            val otherMap = mapOf("liveId" to liveId.toString(), "recordId" to recordId.toString(), "channelList" to channelList, "roleId" to roleId.toString(), "playersRoleId" to playersRoleId)
            RDSAgent.postEvent("EVENT_MINI_GAME_WOLF_CURRENT_BOARD_USERINFO", otherMap)
        } catch (_: Throwable) {
        }
    }
}
