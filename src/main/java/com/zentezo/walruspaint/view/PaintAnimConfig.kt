/*
 * Holds the adjustable durations for drawing, showing and dismissing a paint animation.
 */
package com.zentezo.walruspaint.view

data class PaintAnimConfig(
    /**
     * 绘制动画时间
     */
    var animationTime: Float = 3000f,

    /**
     * 展示时间
     */
    var showTime: Float = 1000f,

    /**
     * 消失动画的时间
     */
    var dismissAnimationTime: Float = 500f
)
