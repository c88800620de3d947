package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 角色变化通过 callback 往外透传。
 */
internal class RoleChangedNotifier(
    private val controller: DolphinRoundController,
    private val role: DolphinRoundRole,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The role is captured when the notifier is created. Callbacks see that role even if it
     * changes before dispatch.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59748)
        callback.onRoleChanged(controller.logTag, role)
        MethodTracer.o(59748)
    }
}
