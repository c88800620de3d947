/*
 * Home-page popup task whose popup is TeenagerConfigActivity. It reports itself as showing while
 * that activity is running.
 */
package com.zentezo.zalnera.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.BasePopupTask
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import zalnera.kotlin.teenagers.view.TeenagerConfigActivity

class TeenagerEnterPopupTask : BasePopupTask() {

    override fun getPageName(): String {
        return pageName
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(37)
        val showing = ActivityTaskManager.instance.isActivityRunning(TeenagerConfigActivity::class.java)
        MethodTracer.o(37)
        return showing
    }

    override fun showPopup() {
        MethodTracer.i(36)
        // The activity is started from the top alive activity. If none is found, nothing is
        // started and the call returns quietly.
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            TeenagerConfigActivity.start(it)
        }
        MethodTracer.o(36)
    }

    companion object {
        private const val pageName = "home"
    }

}
