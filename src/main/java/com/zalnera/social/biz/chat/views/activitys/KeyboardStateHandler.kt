/*
 * Forwards keyboard state to the activity on the given looper. A message with what 8 hands its obj
 * to setKeyBoardExpanded, and any other message is ignored.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.os.Handler
import android.os.Looper
import android.os.Message

class KeyboardStateHandler(private val activity: TrendSquarePrivateChatActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // keyboard state changed; obj carries whether it is expanded
        if (msg.what == 8) {
            // obj must be a non-null Boolean, or the cast throws.
            activity.setKeyBoardExpanded(msg.obj as Boolean)
        }
    }
}
