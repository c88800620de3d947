/*
 * Prepares intents for private chat. applyChatFlags finds the first tracked
 * CommonPrivateChatActivity. When that activity is still alive and already chatting with the given
 * user, it adds reorder-to-front and single-top flags so the activity is reused. noOp leaves the
 * intent unchanged.
 */
package com.zalnera.social.utils

import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isDestroy
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

object SocialIntentUtil {

    @JvmStatic
    fun noOp(intent: Intent) {
        MethodTracer.i(26318)
        // Do nothing
        MethodTracer.o(26318)
    }

    fun applyChatFlags(intent: Intent, userId: Long) {
        MethodTracer.i(26319)
        val tasks = ActivityTaskManager.instance.findActivities(
            CommonPrivateChatActivity::class.java
        )
        // An empty list gives null, so no flags are added.
        val task = tasks.getOrNull(0)
        if (task != null && !task.isDestroy()) {
            val top = task as? CommonPrivateChatActivity
            if (top != null && top.isSameUserIdByNormal(userId)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
        MethodTracer.o(26319)
    }
}
