/*
 * A callback that takes two ints, ignores them, and shows the topic bubble. It measures the bubble
 * and adds it above the topic view in the activity's root layout if it is not already there. It
 * then positions the bubble from the stored size, position, tips, translationX and itemWidth, and
 * starts its show animation.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zentezo.zalnera.trend.ui.view.TrendPublishTrendTopicView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.measureLargeDisplay

/**
 * 将话题气泡加入根布局并播放显示动画
 */
internal class ShowTopicBubbleAction(
    private val bubble: PPTipView,
    private val activity: PublicTrendActivity,
    private val size: Int,
    private val position: Int,
    private val tips: String,
    private val translationX: Float,
    private val itemWidth: Int,
    private val topicView: TrendPublishTrendTopicView
) : (Int, Int) -> kotlin.Unit {
    override fun invoke(p1: Int, p2: Int) {
        MethodTracer.i(37237)
        bubble.measureLargeDisplay()
        // The index check stops repeated invocations from adding the same bubble again, because
        // addView throws if the child already has a parent.
        if (activity.vb.root.indexOfChild(bubble) == -1) {
            activity.vb.root.addView(bubble, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ABOVE, topicView.id)
                // The negative margin pulls the bubble 7dp down so it overlaps the top edge of the
                // topic view.
                bottomMargin = (-7).dp
            })
        }
        activity.setTopicBubbleViewPosition(size, position, tips, translationX, itemWidth)
        activity.startShowTopicBubbleViewAnim()
        MethodTracer.o(37237)
    }
}
