/*
 * One-shot UI commands for the room seat screen, covering navigation, opening dialogs, refreshing
 * seats, win-animation text, game-tip visibility and relation shots. Objects carry no data, and
 * data classes carry what the receiver needs.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.flow

import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord

interface UiEvent {

    object OpenLoginActivity : UiEvent

    object OpenCallListActivity : UiEvent

    data class OpenUserCardDialog(val userId: Long) : UiEvent

    /**
     * Carries the tapped seat together with the operation entries to list in the dialog.
     */
    data class OpenOperateDialog(val data: LiveFunSeat, val list: List<DailogListBean>) : UiEvent

    /**
     * Replaces the whole seat list for the given live room; UpdateSingleLiveFunSeat changes one
     * seat.
     */
    data class OnRefreshFunSeats(val liveId: Long, val seats: List<LiveFunSeat>) : UiEvent

    data class UpdateSingleLiveFunSeat(val data: LiveFunSeat) : UiEvent

    /**
     * 更新胜利动画文案
     * @param winTeamType 胜利陪玩类型
     * @param data 胜利的陪玩
     */
    data class UpdateWinInfo(val winTeamType: Int, val data: List<TeamWarResultUserInfo>) : UiEvent

    /**
     * 是否显示游戏模式ui
     *
     * @param canShow true显示麦上游戏ui
     */
    data class UpdateHideGameTips(val canShow: Boolean) : UiEvent

    data class ShowUserRelationShot(val rcode: Int, val userRelationPatRecord: UserRelationPatRecord) : UiEvent
}
