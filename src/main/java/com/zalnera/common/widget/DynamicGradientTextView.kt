/*
 * Draws the text with a gradient that slides sideways without end. The color setters mirror the
 * given colors and space them evenly along the line. updateShader builds a LinearGradient twice
 * the view's width once both a size and colors are known. startAnimator then moves the shader's
 * local matrix from 0 to 2×width on each animation frame. The gradient is rebuilt on attach and on
 * size change, and it is dropped together with its animator on detach or on any setTextColor call.
 */
package com.zalnera.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@StabilityInferred(parameters = 0)
class DynamicGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppCompatTextView(context, attrs) {

    //画布宽高
    private var width: Float = 0f
    /**
     * Both fields are copied from onSizeChanged and stay 0 until the first layout. While they are
     * 0, updateShader and startAnimator do nothing.
     */
    private var height: Float = 0f

    //属性动画
    private var animator: ValueAnimator? = null
    /**
     * This is half of one sweep. The animator runs for twice this value, so the default 1300 gives
     * a 2600 ms cycle.
     */
    private var animDuration = 1300L

    /**
     * One matrix is reused on every frame and reset before each translation.
     */
    private val mMatrix by lazy {
        MethodTracer.i(48903)
        val matrix = Matrix()
        MethodTracer.o(48903)
        matrix
    }

    //颜色组
    private val colors = ArrayList<Int>()
    /**
     * colors and positions are parallel lists of the same size. When they are empty, no gradient
     * is drawn.
     */
    private val positions = ArrayList<Float>()

    /**
     * With the shader removed, the paint draws in the plain text color. The animator is cancelled
     * and nulled so that no further frames change the paint.
     */
    private fun clearShader() {
        MethodTracer.i(48917)
        getPaint()?.setShader(null)
        animator?.cancel()
        animator = null
        MethodTracer.o(48917)
    }

    private fun startAnimator() {
        MethodTracer.i(48912)
        if (width == 0f) {
            MethodTracer.o(48912)
            return
        }
        // Cancelling first keeps repeated updateShader calls from stacking several animators on
        // the same paint.
        animator?.cancel()
        // The offset covers the full gradient length of 2×width. The color list is a palindrome
        // with even stops, so under MIRROR tiling the shifted pattern matches the start and each
        // repeat continues without a jump.
        animator = ValueAnimator.ofFloat(0f, 2f * width)
        animator?.duration = 2 * animDuration
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener(this::onAnimatedValueChanged)
        animator?.start()
        MethodTracer.o(48912)
    }

    private fun onAnimatedValueChanged(animation: ValueAnimator) {
        MethodTracer.i(48919)
        val offset = animation.animatedValue as Float
        setShaderOffset(offset)
        MethodTracer.o(48919)
    }

    private fun updateShader() {
        MethodTracer.i(48910)
        // If any input is missing, the paint is left unchanged. onSizeChanged and
        // onAttachedToWindow call this again once the missing size arrives.
        if (width == 0.0f || height == 0.0f || colors.isEmpty() || positions.isEmpty()) {
            MethodTracer.o(48910)
            return
        }
        // The gradient is twice the view's width, so only part of it is visible at any moment
        // while it slides.
        getPaint().shader =
            LinearGradient(
                0f,
                0f,
                2 * width,
                height,
                colors.toIntArray(),
                positions.toFloatArray(),
                Shader.TileMode.MIRROR
            )
        startAnimator()
        MethodTracer.o(48910)
    }

    private fun setShaderOffset(offset: Float) {
        MethodTracer.i(48914)
        // After clearShader the shader is null, so a late animation frame does nothing.
        val shader = getPaint()?.shader
        if (shader != null) {
            mMatrix.reset()
            mMatrix.setTranslate(offset, 0f)
            shader.setLocalMatrix(mMatrix)
            invalidate()
        }
        MethodTracer.o(48914)
    }

    fun setGradientColorList(colors: List<String>, animDuration: Long = 1300L) {
        MethodTracer.i(48906)
        // Color.parseColor throws on an unrecognized string. One bad entry makes the whole list be
        // ignored, and the previous colors stay in place.
        runCatching {
            setColorArray(
                colors.map {
                    Color.parseColor(it)
                }.toIntArray(),
                animDuration
            )
        }
        MethodTracer.o(48906)
    }

    fun setColorArray(colors: IntArray, animDuration: Long) {
        MethodTracer.i(48908)
        val colorList = ArrayList<Int>()
        val positions = ArrayList<Float>()
        // An empty array changes nothing. A single color becomes the plain text color through
        // setTextColor, which also removes any gradient.
        when (colors.size) {
            0 -> {
                MethodTracer.o(48908)
                return
            }
            1 -> {
                colors.firstOrNull()?.let { setTextColor(it) }
                MethodTracer.o(48908)
                return
            }
            else -> {
                colorList.addAll(colors.toTypedArray())
                // Appending the reversed array makes the list a palindrome. For example, [red,
                // blue] becomes [red, blue, blue, red].
                colorList.addAll(colors.reversed())
                // setTextColor clears this.colors and this.positions. It must therefore run before
                // the new lists are stored below, or it would wipe them.
                setTextColor(Color.BLACK)
                colorList.forEachIndexed { index, _ ->
                    if (index == 0) {
                        positions.add(0f)
                    } else if (index == colorList.size - 1) {
                        positions.add(1.0f)
                    } else {
                        // Stops are spaced as index/(size-1). For a list of 4 colors, that gives
                        // 0, 1/3, 2/3 and 1.
                        positions.add(index.toFloat() / (colorList.size - 1))
                    }
                }
                this.colors.clear()
                this.positions.clear()
                this.colors.addAll(colorList)
                this.positions.addAll(positions)
                this.animDuration = animDuration
                updateShader()
            }
        }
        MethodTracer.o(48908)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(48915)
        super.onAttachedToWindow()
        updateShader()
        MethodTracer.o(48915)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(48916)
        super.onDetachedFromWindow()
        // Stops the infinite animator while the view is off the window. onAttachedToWindow builds
        // the gradient and starts it again.
        clearShader()
        MethodTracer.o(48916)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(48913)
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        updateShader()
        MethodTracer.o(48913)
    }

    @JvmOverloads
    fun setGradientOptions(
        colors: List<String>
    ) {
        MethodTracer.i(48918)
        setGradientColorList(colors)
        MethodTracer.o(48918)
    }

    /**
     * Any text color set from outside cancels the gradient and its animation, and setColorArray
     * relies on this to reset its state.
     */
    override fun setTextColor(color: Int) {
        MethodTracer.i(48911)
        colors.clear()
        positions.clear()
        clearShader()
        super.setTextColor(color)
        MethodTracer.o(48911)
    }
}
