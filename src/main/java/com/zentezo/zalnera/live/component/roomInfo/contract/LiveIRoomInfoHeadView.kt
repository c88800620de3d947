package com.zentezo.zalnera.live.component.roomInfo.contract

import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * desc: 整理房间头部UI布局
 **/
interface LiveIRoomInfoHeadView {

    /** 更新关注按钮可见 */
    fun setFollowVisible(visible: Boolean)

    /** 房间是否开播 */
    fun setJockLive(isOpenLive: Boolean)

    /** 更新房间封面，昵称等区域 */
    fun onUpdateUserPlus(
        userPlus: UserPlus?,
        listener: LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter?,
    )

    /** 更新在线人数、总收听人数及贵族人数 */
    fun updatePersonNumView(listeners: Long, totalListeners: Long, vipTotals: Long)

    /** 更新丽枝值 */
    fun onUpdateLizhiRank(propRankIntro: LZModelsPtlbuf.propRankIntro?)

    /** 显示游戏举报View */
    fun gameReportViewVisible(visible: Boolean)

    /** 渲染PP号 */
    fun renderPPNumber(number: Long)

    /** 渲染直播状态 */
    fun renderLiveStatusText(state: Int)

    /** 清除头部布局Tag标记 */
    fun clearHeadViewTag()

    /** 调整头部布局显示 */
    fun adjustHeaderArea(isMini: Boolean)

}
