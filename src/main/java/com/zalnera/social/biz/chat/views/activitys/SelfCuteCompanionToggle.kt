package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CommonCuteCompanionInfo

/**
 * Callback for the user's own cute companion. Receives a boolean indicating
 * whether it should be shown; delegates to [CommonPrivateChatActivity.showCuteCompanion].
 */
internal class SelfCuteCompanionToggle(
    private val activity: CommonPrivateChatActivity,
    private val selfInfo: CommonCuteCompanionInfo?,
) : (Boolean) -> Unit {
    /**
     * Passes true as the second argument to mark this as the user's own companion rather than the
     * target's.
     */
    override fun invoke(isShow: Boolean) {
        MethodTracer.i(25076)
        activity.showCuteCompanion(isShow, true, selfInfo)
        MethodTracer.o(25076)
    }
}
