/*
 * Hands named events to the tekiapm reporter under the category "Walrus", running the logging and
 * forwarding on WalrusExecutor instead of the caller's thread.
 */
package com.zentezo.walrus.apm.report

import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.common.executor.WalrusExecutor

object ApmReporter {

    private fun sendReport(eventName: String, paramsMap: Map<String, Any>?) {
        logD(
            "WalrusApm-ApmReporter",
            "report eventName:${eventName},paramsMap:${paramsMap}"
        )
        // Every event is logged, but only a non-null paramsMap is forwarded; a null map is logged
        // and then dropped.
        paramsMap?.let {
            com.zentezo.component.tekiapm.report.ApmReporter.report(
                "Walrus",
                eventName,
                it
            )
        }
    }

    fun reportEvent(eventName: String, paramsMap: Map<String, Any>?) {
        WalrusExecutor.execute {
            sendReport(eventName, paramsMap)
        }
    }
}
