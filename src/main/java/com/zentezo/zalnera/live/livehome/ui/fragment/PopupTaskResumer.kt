/*
 * Resumes the paused battle-pass popup task when called with true, and does nothing on false.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.minigame.popuptask.MiniGameBattlePassPopupTask

private object PopupTaskResumer : (Boolean?) -> Unit {
    override fun invoke(shouldResume: Boolean?) {
        MethodTracer.i(10850)
        // A null argument is not read as false: the !! assertion throws instead.
        if (shouldResume!!) {
            PopupTaskManager.resumePausedTask(MiniGameBattlePassPopupTask::class.java)
        }
        MethodTracer.o(10850)
    }
}
