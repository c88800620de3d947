package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.delay

/**
 * Runs after the chat list's scroll state changes. After a 50ms delay,
 * if the list is idle (state 0), restores the self/target cute companion
 * views that are shown and not being dragged.
 *
 * @param state the new scroll state
 */
internal suspend fun delayedCuteCompanionRefresh(state: Int, activity: CommonPrivateChatActivity) {
    MethodTracer.i(25054)
    // The wait comes first, but state is the captured argument and is not re-read after the delay.
    delay(50)

    if (state != 0) {
        MethodTracer.o(25054)
        return
    }

    val selfView = activity.selfCuteCompanionView
    // A view being dragged or hidden is left alone, so restoring never fights the user's drag.
    if (selfView != null && selfView.isDragging().not() && selfView.isShowing()) {
        selfView.restorePosition()
    }
    val targetView = activity.targetCuteCompanionView
    if (targetView != null && targetView.isDragging().not() && targetView.isShowing()) {
        targetView.restorePosition()
    }
    MethodTracer.o(25054)
}
