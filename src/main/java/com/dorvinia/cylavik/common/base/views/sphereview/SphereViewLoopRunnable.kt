package com.dorvinia.cylavik.common.base.views.sphereview

import androidx.core.view.ViewCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.math.cos
import kotlin.math.sin

/**
 * @className: SphereViewLoopRunnable
 * @package: com.dorvinia.cylavik.common.base.views.sphereview
 * @description: 按循环速度和角度持续更新球体位置
 */
class SphereViewLoopRunnable internal constructor(private val view: SphereView) : Runnable {

    /**
     * The angle is turned into velocity parts. For example, a speed of 2 at angle 0 gives vx=2 and
     * vy=0.
     */
    override fun run() {
        MethodTracer.i(53896)
        SphereView.setVelocityX(view, (view.loopSpeed * cos(SphereView.getAngle(view).toDouble())).toFloat())
        SphereView.setVelocityY(view, (view.loopSpeed * sin(SphereView.getAngle(view).toDouble())).toFloat())
        SphereView.updatePosition(view)
        // Posts itself again for the next animation frame, so the loop keeps running until these
        // callbacks are removed.
        ViewCompat.postOnAnimation(view, this)
        MethodTracer.o(53896)
    }
}
