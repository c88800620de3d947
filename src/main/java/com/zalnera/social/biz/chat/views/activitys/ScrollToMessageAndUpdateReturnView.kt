package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import io.rong.imlib.model.Message

/**
 * Moves the chat list to the given position and updates the
 * "return" (jump-back) reference view visibility based on whether the
 * message is found in the list.
 *
 * @param startListPosition list position to move to
 * @param previousMessage the message to look up in the list
 */
internal fun scrollToMessageAndUpdateReturnView(
    activity: CommonPrivateChatActivity,
    startListPosition: Int,
    previousMessage: Message?,
) {
    MethodTracer.i(25025)
    // The item is refreshed before the lookup so the visibility check sees the moved list.
    activity.chatListView.refreshItemAt(startListPosition)
    // A result of -1 means the message is not visible; a null message uid is passed through to the
    // lookup.
    val scrolled = activity.chatListView.findVisibleIndexOfUid(previousMessage?.uId)

    if (scrolled > -1) {
        activity.returnReferenceView.setGone()
        activity.pendingScrollMessage = null
    } else {
        activity.pendingScrollMessage = previousMessage
        if (previousMessage != null) {
            activity.returnReferenceView.setVisible()
        }
    }
    MethodTracer.o(25025)
}
