package com.zalnera.minigame.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.bean.MiniGameIconPosition
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.event.MiniGameEvent
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.WerewolfMicButtonPositionType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集小游戏回调事件 [MiniGameCallbackEvent]，并据此更新 ViewModel 的 LiveData / 成员状态。
 */
internal class GameCallbackEventCollector(
    private val viewModel: MiniGameViewModel
) : FlowCollector<MiniGameCallbackEvent> {

    override suspend fun emit(value: MiniGameCallbackEvent) {
        MethodTracer.i(43737)
        handleCallbackEvent(value)
        MethodTracer.o(43737)
    }

    private suspend fun handleCallbackEvent(event: MiniGameCallbackEvent) {
        MethodTracer.i(43736)
        val vm = viewModel
        when (event) {
            // ── UI config 变更：重新拉取 UI 配置 ──
            MiniGameCallbackEvent.UIConfigChanged -> {
                vm.requestUIConfigAndSetting("custom_config")
            }

            // ── 一轮结束 ──
            MiniGameCallbackEvent.RoundsOver -> {
                MiniGameLogServiceProvider.get().miniGameLog.i("一轮游戏结束")
                vm.reviewFakeArtist()
            }

            // ── 游戏 ready ──
            MiniGameCallbackEvent.GameReady -> {
                vm.hostRefreshState.setValue(true)
            }

            MiniGameCallbackEvent.SooFunSettleDismiss -> {
                vm.sooFunInvitePlaySuppressed = false
                vm.refreshInvitePlayEntranceVisibility()
            }

            // ── 某个用户的头像位置发生变化：更新 mPlayerPosition 表，并按是否在座位中下发到 iconPositionLiveData ──
            is MiniGameCallbackEvent.IconPositionChanged -> run {
                // Only a changed position is stored and published, so repeated reports for the
                // same uid and position cause no LiveData update or log line.
                if (vm.mPlayerPosition[event.uid] != event.position) {
                    vm.mPlayerPosition[event.uid] = event.position

                    val iconPositionData = vm.iconPositionLiveData as MutableLiveData<MiniGameIconPosition>
                    val isSeatedInGame = vm.mPlayerSeats.containsKey(event.uid)
                    // Events older than or equal to the last published baseTime are dropped, so an
                    // out-of-order event cannot overwrite a newer position; with no value yet the
                    // baseline is 0.
                    if (event.timestamp > (iconPositionData.value?.baseTime ?: 0L)) {
                        // A player not in mPlayerSeats gets an entry with only uid and baseTime,
                        // which carries no position.
                        iconPositionData.setValue(
                            if (isSeatedInGame) MiniGameIconPosition(event.uid, event.position, event.timestamp)
                            else MiniGameIconPosition(event.uid, baseTime = event.timestamp)
                        )
                    }
                    MiniGameLogServiceProvider.get().miniGameLog.i("玩家[${event.uid}]头像发生变化：${event.position}, isIn:$isSeatedInGame")
                }
            }

            // ── 回合切换：游戏皮肤未就绪时触发 UI config 拉取 ──
            is MiniGameCallbackEvent.GameTurnChanged -> run {
                // Only the start of the player's own turn triggers a fetch, and only while the
                // skin is not marked ready; a null gameInfo counts as not ready.
                if (event.turn && vm.gameInfo?.mGameSkinReady != true) {
                    vm.requestUIConfigAndSetting("isTurn")
                }
            }

            // ── 最大玩家数变更：重新计算 canJoinSeats ──
            is MiniGameCallbackEvent.GameMaxPlayerChanged -> run {
                // If there is no current MiniGameMyStatus there is nothing to copy, so the event
                // is ignored.
                val currentStatus = vm.myStatusLiveData.value as? MiniGameMyStatus
                    ?: return@run
                val newStatus = currentStatus.copy(canJoinSeats = vm.canJoinSeats())
                newStatus?.let { vm.notifyMyStatus(it) }
            }

            // ── 轮次 roundId 变化：记录 lastSource ──
            is MiniGameCallbackEvent.RoundIdChanged -> run {
                vm.lastSource = event.roundId
            }

            is MiniGameCallbackEvent.AlertChanged -> run {
                if (event.visible) {
                    // The image review upload only happens when the alert is shown in this one
                    // game and the turn belongs to the logged-in user, compared as a string uid.
                    if (vm.gameInfo?.gameId == 1461228410184400899L && vm.gameInfo?.mGameTurnUid == "${LoginUserInfoUtil.getUserId()}") {
                        vm.uploadGameImgReview()
                    }
                }
                (vm.gamAlertLiveData as MutableLiveData<Boolean>).postValue(event.visible)
            }
            is MiniGameCallbackEvent.WerewolfRoleChanged -> run {
                vm.werewolvesMicLiveData.setNightFlag(event.roleId)
                // The board report needs this specific game, a positive recordId and the local
                // user joined; otherwise only the night flag is updated.
                vm.gameInfo?.takeIf { it.gameId == 1472142747708284929L && it.recordId > 0 && vm.isJoinedGame() }
                    ?.let { vm.buriedPointProvider?.reportWolfCurrentBoardUserInfo(it, event.roleId, event.playersRoleId) }
            }
            is MiniGameCallbackEvent.WerewolfDayNightChanged -> run {
                vm.werewolvesMicLiveData.setPhase(event.day)
            }
            is MiniGameCallbackEvent.WerewolfMicButtonPositionChanged -> run {
                // Only GIVEUP and DONE lock the mic; other types just forward the button position.
                when(event.type){
                    WerewolfMicButtonPositionType.GIVEUP -> vm.werewolvesMicLiveData.setNightLocked(true)
                    WerewolfMicButtonPositionType.DONE -> vm.werewolvesMicLiveData.setDayLocked(true)
                    else -> {}
                }
                vm.sendMiniGameEvent(MiniGameEvent.WerewolfMicButtonPosition(event.position))
            }
            is MiniGameCallbackEvent.PlayerInChanged -> run {
                // Leaving the game publishes an entry with only the uid, which removes that user's
                // avatar; joining publishes nothing here.
                if (!event.playerIn) {
                    (vm.iconPositionLiveData as MutableLiveData<MiniGameIconPosition>).setValue(MiniGameIconPosition(event.uid))
                    MiniGameLogServiceProvider.get().miniGameLog.i("isIn 通知用户${event.uid}头像移除")
                }
            }
            else -> {}
        }
        MethodTracer.o(43736)
    }
}
