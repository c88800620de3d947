/*
 * A no-argument action that hides the inflated share-activities view and clears the activity's
 * shareActivitiesBean, so the hidden view and the stored bean stay in step.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone

/**
 * 隐藏分享活动视图
 */
internal class RenderShareActivitiesHideAction(
    private val inflated: View,
    private val activity: PublicTrendActivity
) :
    () -> Unit {
    override fun invoke() {
        MethodTracer.i(37223)
        inflated.setGone()
        activity.shareActivitiesBean = null
        MethodTracer.o(37223)
    }
}
