package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CommonCuteCompanionInfo

/**
 * Callback for the target's cute companion. Receives a boolean indicating
 * whether it should be shown; delegates to [CommonPrivateChatActivity.showCuteCompanion].
 */
internal class TargetCuteCompanionToggle(
    private val activity: CommonPrivateChatActivity,
    private val targetInfo: CommonCuteCompanionInfo?,
) : (Boolean) -> Unit {
    /**
     * Passes false as the second argument to mark this as the target's companion rather than the
     * user's own.
     */
    override fun invoke(isShow: Boolean) {
        MethodTracer.i(25074)
        activity.showCuteCompanion(isShow, false, targetInfo)
        MethodTracer.o(25074)
    }
}
