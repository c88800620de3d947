/*
 * Lets a mini-game host expose its optional exit button and reset its game-time background.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.view.View

interface ILiveMiniGameParentContainer {

    /**
     * 获取小游戏退出按钮
     */
    fun getMiniGameExit(): View?

    /**
     * 重置小游戏执行时的背景
     */
    fun resetMiniGameLiveBg()

}
