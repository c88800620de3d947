/*
 * Sends monitor log lines to WalrusLog at debug or info level under the fixed tag WalrusMonitor.
 */
package com.zentezo.walrus.monitor.common

import com.zentezo.walrus.common.utils.WalrusLog

object WalrusMonitorLog {

    private var enabled = true

    fun logDebug(log: String){
        WalrusLog.d("WalrusMonitor", log)
    }

    fun logInfo(log: String){
        WalrusLog.i("WalrusMonitor", log)
    }

}
