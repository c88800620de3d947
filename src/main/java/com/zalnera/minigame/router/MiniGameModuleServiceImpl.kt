/*
 * Implements the mini-game module service by passing each call to a local helper: the record
 * fragment factory, SealHelper, PopupTaskManager or MiniGameMutexHelper.
 */
package com.zalnera.minigame.router

import androidx.fragment.app.Fragment

import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.minigame.popuptask.MiniGameBattlePassPopupTask
import com.zalnera.minigame.seal.SealHelper
import com.zalnera.minigame.ui.fragment.MiniGameRecordFragment
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.dorvinia.cylavik.common.base.router.provider.minigame.IMiniGameModuleService

class MiniGameModuleServiceImpl : IMiniGameModuleService {
    override fun getMiniGameRecordFragment(userId: Long): Fragment {
        return MiniGameRecordFragment.newInstance(userId)
    }

    override fun updateSealToken() {
        SealHelper.updateSealToken()
    }

    /**
     * A null action is ignored. A new battle pass popup is queued only if none is already in
     * PopupTaskManager, so repeated actions while one is pending are dropped.
     */
    override fun handleGamePassAction(action: String?) {
        action ?: return
        PopupTaskManager.run {
            if (!hasTaskOfClass(MiniGameBattlePassPopupTask::class.java)) {
                addPopupTask(MiniGameBattlePassPopupTask(action))
            }
        }
    }

    /**
     * Playing means the mini-game mutex is currently occupied.
     */
    override fun isMiniGamePlaying(): Boolean {
        return MiniGameMutexHelper.isOccupied()
    }
}
