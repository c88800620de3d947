/*
 * Runs when the user confirms the trend-delete dialog and hands the deletion to
 * TrendInfoActivity.deleteTrend.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConfirmDeleteAction internal constructor(private val activity: TrendInfoActivity) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(37504);
        MethodTracer.i(37503);
        activity.deleteTrend()
        MethodTracer.o(37503);
        MethodTracer.o(37504);
    }
}
