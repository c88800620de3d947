/*
 * Web popup task for the home page that may show only while the host's nav-bar activity is on top
 * and has window focus.
 */
package com.zentezo.zalnera.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.popuptask.WebPopupTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class AppMarketPopupTask(action: String?, params: Map<String, Any>? = null) :
    WebPopupTask(action, params) {

    override fun isConditionMet(): Boolean {
        MethodTracer.i(34)
        val topAliveActivity = ActivityTaskManager.instance.findTopAliveActivity()
        // Both checks must hold. If no activity is alive, the focus check yields null and the
        // result is false. A top activity that has lost focus, for example to a dialog, also
        // blocks the popup.
        var canShow = ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass == topAliveActivity?.javaClass && topAliveActivity?.hasWindowFocus() == true
        MethodTracer.o(34)
        return canShow
    }

    override fun getPageName(): String {
        return pageName
    }

    companion object {
        private const val pageName = "home"
    }

}
