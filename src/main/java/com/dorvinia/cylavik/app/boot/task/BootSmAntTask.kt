/*
 * Boot task running SmAntManager's anti-fraud init with the application context; it catches
 * nothing, so init exceptions propagate out of execute.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.util.analysis.smAnt.SmAntManager

/**
 * 数美反欺诈任务
 */
class BootSmAntTask(vararg predecessorEvents: String) : BootTask("BOOT_SMANT_TASK", *predecessorEvents) {

    override suspend fun execute() {
        SmAntManager.getInstance().initSmAntiFraud(ApplicationContext.getAppContext())
    }

    companion object
}
