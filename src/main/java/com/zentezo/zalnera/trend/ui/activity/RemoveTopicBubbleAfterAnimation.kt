/*
 * An extension on PublicTrendActivity that removes the topic bubble view, meant to be called when
 * its animation finishes.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 话题气泡动画结束后移除气泡
 */
internal fun PublicTrendActivity.removeTopicBubbleAfterAnimation() {
    MethodTracer.i(37241)
    removeTopicBubbleView()
    MethodTracer.o(37241)
}
