/*
 * Stands in for the mini-game module service with no state. Token updates and game-pass actions
 * are ignored, no record fragment exists, and no game is ever reported as playing.
 */
package com.dorvinia.cylavik.common.base.router.mock.minigame

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.minigame.IMiniGameModuleService

@StabilityInferred(parameters = 1)
class IMiniGameModuleServiceMocker : IMocker(), IMiniGameModuleService {
    override fun updateSealToken() {
    }

    override fun getMiniGameRecordFragment(userId: Long): Fragment? {
        return null
    }

    override fun handleGamePassAction(action: String?) {
    }

    override fun isMiniGamePlaying(): Boolean = false
}
