/*
 * Opens the action group registered under "corgiPark" from the current live activity. It does
 * nothing when there is no activity or the activity is finishing.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

suspend fun LiveSendGiftViewModel.startCorgi() {
    MethodTracer.i(14350)
    getLiveActivity()?.let { activity ->
        if (!activity.isFinishing) {
            val actionGroupData =
                ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("corgiPark")
            ActionJumpUtils.openAction(activity, actionGroupData)
        }
    }
    MethodTracer.o(14350)
}
