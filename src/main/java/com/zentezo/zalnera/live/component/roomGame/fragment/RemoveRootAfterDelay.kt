/*
 * Waits 350 ms, then removes the given view from the stage content layout on the main thread.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun removeRootAfterDelay(fragment: LiveGameStageFragment, root: View) {
    delay(350)
    withContext(Dispatchers.Main) {
        fragment.stateBinding.contentLayout.removeView(root)
    }
}
