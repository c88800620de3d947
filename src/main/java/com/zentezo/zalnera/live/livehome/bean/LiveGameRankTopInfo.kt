/*
 * Holds a mini-game's rank summary for the live home list: the game's id and name plus its
 * first-place user. The companion factory builds it from a protocol SmallGameRankTopInfo.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.game.model.SmallGameRankTopInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 小游戏玩法版本,玩法排行榜信息
 * 游戏名称和第一名的信息
 */
data class LiveGameRankTopInfo(
    var gameId: Long? = null,
    var gameName: String? = null,
    var topUserInfo: SimpleUser? = null
) : ItemBean {

    companion object {
        fun from(rankTopInfo: SmallGameRankTopInfo): LiveGameRankTopInfo {
            // The tracer calls around the conversion share id 9463 and must stay paired, including
            // on any early return.
            MethodTracer.i(9463)
            val gid = rankTopInfo.gameId
            val name = rankTopInfo.gameName
            // When there is no top user, it stays null rather than being converted, so the item
            // can show a game with no leader.
            val user =
                rankTopInfo.topUserInfo?.let { SimpleUser.fromUser(it) }
            val info = LiveGameRankTopInfo(
                gid,
                name,
                user
            )
            MethodTracer.o(9463)
            return info
        }
    }
}
