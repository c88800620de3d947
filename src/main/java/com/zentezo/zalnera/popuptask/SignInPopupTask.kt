/*
 * Web popup task for the home page that uses the same top-activity and focus rule as the app
 * market task, plus one extra check on the home game tab.
 */
package com.zentezo.zalnera.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.popuptask.WebPopupTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class SignInPopupTask(action: String?, params: Map<String, Any>? = null) :
    WebPopupTask(action, params) {

    override fun isConditionMet(): Boolean {
        MethodTracer.i(35)
        val topAliveActivity = ActivityTaskManager.instance.findTopAliveActivity()
        // The game-tab check uses != true, so a missing firstChargeService or a null answer does
        // not block the popup. Only a definite true from isHomeGameTabVisible blocks it.
        var canShow = ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass == topAliveActivity?.javaClass && topAliveActivity?.hasWindowFocus() == true
                && ModuleServiceUtil.LiveService.firstChargeService?.isHomeGameTabVisible(topAliveActivity) != true
        MethodTracer.o(35)
        return canShow
    }

    override fun getPageName(): String {
        return pageName
    }

    companion object {
        private const val pageName = "home"
    }

}
