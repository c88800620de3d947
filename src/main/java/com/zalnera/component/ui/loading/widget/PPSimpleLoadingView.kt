/*
 * A text view that displays one glyph from an icon font and spins it by animating its rotation
 * property. Every constructor chains to the three-argument one, which sets the font, white colour,
 * 36sp size and the glyph text. startRotation creates the animator once and starts it, while
 * stopRotation and the detach hook cancel it. setColor and setSize change the glyph's look after
 * construction.
 */
package com.zalnera.component.ui.loading.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNull
import com.zalnera.component.ui.widget.PPFontType
import com.zalnera.componentui.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil

/**
 * 图标字体转圈 Loading View
 *
 * 使用 PPFont type=2，代码点 `U+E954`。
 */
class PPSimpleLoadingView : AppCompatTextView {

    /**
     * Created on the first startRotation call and reused by later calls, so repeated starts do not
     * build another animator.
     */
    private var rotationAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // 使用 type=2 字体，代码点 E954
        PPFontType.setFontType(this, 2)
        setTextColor(PPResUtil.getColor2(R.color.nb_white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        text = "\ue954"
    }

    fun startRotation() {
        MethodTracer.i(52222)
        if (rotationAnimator.isNull()) {
            // Animates from 0 to 360 degrees; with the linear interpolator and infinite repeat,
            // each 800 ms cycle is one full turn at a constant speed.
            rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        }
        rotationAnimator?.apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        MethodTracer.o(52222)
    }

    fun stopRotation() {
        MethodTracer.i(52223)
        // Cancel leaves the view at whatever angle it had reached, and the animator is kept for
        // the next start.
        rotationAnimator?.cancel()
        MethodTracer.o(52223)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(52224)
        // Stops the infinite animation when the view leaves its window, so it does not keep
        // running on a detached view.
        stopRotation()
        super.onDetachedFromWindow()
        MethodTracer.o(52224)
    }

    /** 设置字符文字颜色 */
    fun setColor(@ColorInt color: Int) {
        MethodTracer.i(52220)
        setTextColor(color)
        MethodTracer.o(52220)
    }

    /** 设置字符文字大小（SP） */
    fun setSize(size: Float) {
        MethodTracer.i(52221)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        MethodTracer.o(52221)
    }
}
