/*
 * Ties the mini game to app visibility: backgrounding pauses it through the view model, and
 * foregrounding resumes it.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zalnera.base.utils.AppRunStatusListenerDelegate

class RunStatusListener(private val model: LiveMiniGameViewModel) :
    AppRunStatusListenerDelegate.OnRunStatusListener {
    override fun onAppBackground() {
        model.pauseGame()
    }

    override fun onAppForeground() {
        model.resumeGame()
    }
}
