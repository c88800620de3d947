/*
 * Waits 700 ms in the calling coroutine, then runs the card list rotation action on the main
 * thread.
 */
package com.zalnera.accompanyorder.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟执行动画动作内部类
 */
internal class CardListAnimDelayedAction(
    private val fragment: CustomAccompanyFragment
) {
    suspend fun run() {
        delay(700L)
        // Main.immediate runs at once if already on main.
        withContext(Dispatchers.Main.immediate) {
            CardListAnimRotationAction(fragment).run()
        }
    }
}
