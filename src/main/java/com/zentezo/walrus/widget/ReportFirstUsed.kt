/*
 * Reports the first-use event once. The flag is written as true before the event is sent, so later
 * calls skip reporting even if that send fails.
 */
package com.zentezo.walrus.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusPreferences
import com.zentezo.walrus.monitor.report.WalrusReportUtils

/**
 * 从未使用过礼物系统上报
 */
internal suspend fun reportFirstUsed() {
    MethodTracer.i(65973)
    if (!WalrusPreferences.getBoolean("EVENT_WALRUS_FIRST_USED")) {
        WalrusPreferences.putBoolean("EVENT_WALRUS_FIRST_USED", true)
        WalrusReportUtils.reportEvent("EVENT_WALRUS_FIRST_USED", mutableMapOf())
    }
    MethodTracer.o(65973)
}
