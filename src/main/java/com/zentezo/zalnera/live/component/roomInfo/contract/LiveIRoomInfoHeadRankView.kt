/*
 * Declares what a room header rank area must accept: callers push nullable rank info, entrance and
 * program beans and a VIP count, and can reset the rank display or toggle visibility. The
 * interface fixes no order of calls.
 */
package com.zentezo.zalnera.live.component.roomInfo.contract

import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance
import com.zalnera.common.bean.PPProgramBean

/**
 * desc: 整理房间顶部布局
 **/
interface LiveIRoomInfoHeadRankView {

    /** 房间控制-排行榜 */
    val rankId: Int

    /** 更新道具排行 */
    fun setPropRankIntro(propRankIntro: LiveRankInfo?)

    /** 重置头部丽枝值 */
    fun resetHeadLizhiRankInfo()

    /** 更新轰心保护入口 */
    fun onHeartBeatProtectEntrance(heartBeatProtectEntrance: LiveHeartBeatProtectEntrance?)

    /** 更新星光计划入口 */
    fun onAllStarPlanEntrance(allStarPlanEntrance: LiveAllStarPlanEntrance?)

    /** 更新节目预告 */
    fun onProgramPreview(programBean: PPProgramBean?)

    /** 更新贵族入口 */
    fun updateVipEntrance(vipTotals: Long)

    /**
     * Takes a Boolean flag rather than an Android View visibility constant.
     */
    fun setVisible(visibility: Boolean)

}
