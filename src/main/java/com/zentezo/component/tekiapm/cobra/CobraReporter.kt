/*
 * Funnels the "cobra" module's data into ApmReporter. Each report nests the caller's map under
 * "value" and adds the trace type and the top activity's class name. Every report goes out under
 * one fixed event name. enable and disable only change the module's switch in ApmReporter, passing
 * 0 and 1 respectively.
 */
package com.zentezo.component.tekiapm.cobra

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.report.ApmReporter

object CobraReporter {

    private const val MODULE_COBRA = "cobra"

    private const val EVENT_COBRA = "EVENT_INFRA_TEKI_APM_COBRA"

    const val TYPE_CLICK = 0

    const val TYPE_APP_STATE = 1

    const val TYPE_NET = 2

    const val TYPE_LOW_MEM = 3

    fun disable() {
        ApmReporter.setFuncReport(MODULE_COBRA, 1)
    }

    fun enable() {
        ApmReporter.setFuncReport(MODULE_COBRA, 0)
    }

    fun report(type: Int, map: Map<String, Any?>) {
        val reportMap = mutableMapOf<String, Any?>()
        reportMap["trace"] = type
        // Null when no top activity reference exists, when it has been cleared, or when the class
        // has no canonical name.
        reportMap["page"] = AppStateWatcher.topActivityRef?.get()?.javaClass?.canonicalName
        reportMap["value"] = map
        ApmReporter.report(
            MODULE_COBRA,
            EVENT_COBRA,
            reportMap
        )
    }
}
