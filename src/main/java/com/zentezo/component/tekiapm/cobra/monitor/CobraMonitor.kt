package com.zentezo.component.tekiapm.cobra.monitor

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport

/**
 * The page monitor's entry for activities that tell it of their own events (the pay pages call it
 * from onBackPressed, after the system handled the press). Written from its callers: a back press
 * is reported as the back-key click, the same report BaseAuthActivity makes through
 * CobraClickReport.
 */
object CobraMonitor {

    @JvmStatic
    fun notifyBackPressed() {
        CobraClickReport.reportOnBackPressed()
    }
}
