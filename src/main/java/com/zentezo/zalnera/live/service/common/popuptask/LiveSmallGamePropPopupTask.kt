/*
 * Web popup for small in-room games that adds a caller-supplied validity check on top of the
 * live-room match, and calls a listener once the web popup is shown.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 显示小游戏弹窗任务（比如，撒币等）
 */
class LiveSmallGamePropPopupTask(
    liveId: Long?,
    action: String,
    params: Map<String, Any>? = null,
    private val isValidProvider: () -> Boolean,
    private val onShowListener: () -> Unit
) : LiveWebPopupTask(liveId, action, params) {

    init {
        // Runs after the base constructor, so this priority replaces whatever the base set.
        priority = LivePopupPriority.priorityLevel15
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12498)
        // Short-circuits, so isValidProvider runs only when the room still matches.
        val isValid = super.isConditionMet() && isValidProvider()
        MethodTracer.o(12498)
        return isValid
    }

    override fun show() {
        MethodTracer.i(12497)
        super.show()
        onShowListener()
        MethodTracer.o(12497)
    }
}
