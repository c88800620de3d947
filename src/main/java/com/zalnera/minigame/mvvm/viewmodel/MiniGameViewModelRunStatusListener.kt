/*
 * Forwards app lifecycle changes to the view model. Moving to the background pauses the game, and
 * returning to the foreground resumes it.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zalnera.base.utils.AppRunStatusListenerDelegate

class MiniGameViewModelRunStatusListener internal constructor(private val model: MiniGameViewModel) :
    AppRunStatusListenerDelegate.OnRunStatusListener {
    override fun onAppBackground() {
        //app切换到后台
        model.onGamePause()
    }

    override fun onAppForeground() {
        //app切换到前台
        model.onGameResume()
    }

}
