/*
 * Adds stopAnimations to the library's classic refresh header. It cancels pending view animations
 * on the arrow and progress views, stops the progress drawable if it is a running Animatable, then
 * hides both views.
 */
package com.zalnera.common.widget.refreshHeader

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 *@Description 沉浸式刷新头部
 */
@StabilityInferred(parameters = 1)
class ImmersiveClassicsHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs) {
    fun stopAnimations() {
        MethodTracer.i(49387)
        mArrowView.animate().cancel()
        mProgressView.animate().cancel()
        val drawable = mProgressView.getDrawable()
        if (drawable is Animatable) {
            val animatableIcon = drawable as Animatable
            // Checking isRunning first means a drawable that has already stopped is not stopped
            // again.
            if (animatableIcon.isRunning()) {
                animatableIcon.stop()
            }
        }
        mArrowView.setGone()
        mProgressView.setGone()
        MethodTracer.o(49387)
    }
}
