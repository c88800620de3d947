/*
 * Converts protocol SmallGameRecord entries into list-item beans for recent mini-game results,
 * replacing each null field with an empty string, an empty player list or the draw code. Each
 * player is wrapped in a SimpleUser.
 */
package com.zalnera.minigame.bean

import com.dordalio.protocol.interact.model.SmallGameRecord
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 小游戏资料卡战绩记录
 */
data class MiniGameRecentRecordBean(
    val gameIcon: String = "",
    val gameName: String = "",
    val gamePlayers: List<SimpleUser> = emptyList(),
    val startTime: String = "",
    val resultStatus: Int = RESULT_DRAW
) : ItemBean {


    companion object {
        /**
         * Result codes for resultStatus; the protocol status is copied as-is, so any other integer
         * passes through too.
         */
        const val RESULT_WIN = 2
        const val RESULT_LOSE = 1
        const val RESULT_DRAW = 3


        /**
         * 转换客户端bean
         */
        fun fromSmallRecord(gameRecord: SmallGameRecord?): MiniGameRecentRecordBean {
            if (gameRecord == null) return MiniGameRecentRecordBean()

            return MiniGameRecentRecordBean(
                gameRecord.icon ?: "",
                gameRecord.name ?: "",
                gameRecord.players?.map { SimpleUser(it) } ?: emptyList(),
                gameRecord.startTime ?: "",
                gameRecord.status ?: RESULT_DRAW
            )
        }

        /**
         * 转换客户端bean列表
         */
        fun fromSmallRecordList(gameRecords: List<SmallGameRecord>?): List<MiniGameRecentRecordBean> {
            // A null list gives an empty list, and null elements become default beans.
            return gameRecords?.map { fromSmallRecord(it) } ?: emptyList()
        }
    }
}
