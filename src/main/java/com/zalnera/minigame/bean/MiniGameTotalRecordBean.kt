/*
 * Converts protocol SmallGameBattle entries into list-item beans of per-game battle totals. A
 * missing icon or name becomes an empty string and a missing battle count becomes zero. Win rate
 * and MVP fields stay null when absent, and the list converter maps each entry through the single
 * converter.
 */
package com.zalnera.minigame.bean

import com.dordalio.protocol.interact.model.SmallGameBattle
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 小游戏资料卡战绩统计
 */
data class MiniGameTotalRecordBean(
    val gameIcon: String = "",
    val gameName: String = "",
    // 对局数
    val playCount: Int = 0,
    // 胜场
    val winCount: Int = -1,
    // 胜率
    val winRate: String? = null,
    // mvp 值
    val mvpValue: String? = null,
    // mvp值单位
    val mvpDesc: String? = null,
) : ItemBean {

    companion object {

        /**
         * 转换客户端bean
         */
        fun fromSmallGameBattle(smallGameBattle: SmallGameBattle?): MiniGameTotalRecordBean {
            if (smallGameBattle == null) return MiniGameTotalRecordBean()
            // winCount defaults to -1 rather than 0, so a missing count stays distinct from zero
            // wins.
            return MiniGameTotalRecordBean(
                smallGameBattle.icon ?: "",
                smallGameBattle.name ?: "",
                smallGameBattle.battleCount ?: 0,
                smallGameBattle.winCount ?: -1,
                smallGameBattle.winRate,
                smallGameBattle.mvp,
                smallGameBattle.mvpDesc
            )
        }

        /**
         * 转换bean列表
         */
        fun fromSmallGameBattleList(smallGameBattle: List<SmallGameBattle>?): List<MiniGameTotalRecordBean> {
            return smallGameBattle?.map { fromSmallGameBattle(it) } ?: emptyList()
        }
    }

}
