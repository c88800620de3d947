package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 50ms, then on the main thread scrolls the chat list to the
 * referred message via [withContext] and dismisses the progress dialog.
 */
internal suspend fun loadAndScrollToReferredMessage(
    activity: CommonPrivateChatActivity,
    referMsgUid: String?,
    message: Message?,
) {
    MethodTracer.i(25037)
    // The 50ms pause happens on the caller's dispatcher; only the UI work after it is moved to the
    // main thread.
    delay(50)

    withContext(Dispatchers.Main) {
        MethodTracer.i(25033)
        activity.findAndScrollToMessage(referMsgUid, message)
        // The dialog is dismissed only after the scroll attempt, whether or not the message was
        // found.
        activity.dismissProgressDialog()
        MethodTracer.o(25033)
    }
    MethodTracer.o(25037)
}
