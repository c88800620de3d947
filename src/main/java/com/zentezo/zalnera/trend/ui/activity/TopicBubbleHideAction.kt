/*
 * Waits five seconds without blocking a thread, then hides the activity's topic bubble on the main
 * dispatcher.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TopicBubbleHideAction(private val activity: PublicTrendActivity) {

    suspend fun hideAfterDelay() {
        MethodTracer.i(37245)
        // Cancelling the calling coroutine during this wait skips the hide.
        delay(5000)
        withContext(Dispatchers.Main) {
            hideTopicBubbleInner(activity)
        }
        MethodTracer.o(37245)
    }
}
