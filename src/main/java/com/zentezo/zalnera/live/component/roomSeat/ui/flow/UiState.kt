/*
 * State models for mic-seat game UI, where HideGameState works out whether hidden-game UI is
 * visible from remote config, game type, hide mode and the player's status.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.flow

import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGameMyStatus

interface UiState {

    /**
     * 游戏ing
     *
     * @property data 麦位上的UserId list
     */
    data class GameIngState(val data: List<Long> = emptyList(), val hideMode: Boolean = false) : UiState

    /**
     * 隐藏玩法
     *
     */
    data class HideGameState(val data: ILiveRoomGameData? = null, val status: MiniGameMyStatus? = null, val hideMode: Boolean = false) : UiState {
        fun isGameVisible(): Boolean {
            // If the config disallows hide mode, the game is never visible.
            if (!CommonDataStoreServiceProvider.acDataConfig.isGameHideModeAllow()) {
                return false
            }
            if ((data is MiniGameInfo && !data.isWerewolfGame())) {
                // Example: hideMode false with a null status compares null to the idle string and
                // gives false.
                return if (hideMode) true else status?.status == "SEAL_PLAYER_STATUS_IDLE"
            }
            return false
        }
    }

}
