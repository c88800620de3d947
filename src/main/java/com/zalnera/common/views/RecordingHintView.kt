/*
 * Animates a row of count dots so that one dot at a time hops up and falls back, then the hop
 * passes to the next dot, wrapping after the last. Size, spacing and colour are read once from
 * styled attributes. On each frame onDraw advances the shared jumpOffset and activeDotIndex by one
 * step and then asks for the next frame.
 */
package com.zalnera.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R

class RecordingHintView : View {
    private val bounceInterpolator = BounceInterpolator()
    var count = 0
    var radius = 0f
    var jumpHeight = 0
    var dotColor = 0
    var dotPadding = 0
    var jumpSpeed = 0
    private var activeDotIndex: Int = 0
    private var jumpOffset: Int = 0
    private lateinit var paint: Paint
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Every attribute defaults to 0, so with count 0 nothing is drawn and no further frames
        // are requested.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.RecordingHintView, defStyle, 0)
        count = typeArray.getInt(R.styleable.RecordingHintView_rhv_count, 0)
        radius = typeArray.getDimensionPixelOffset(R.styleable.RecordingHintView_rhv_radius, 0).toFloat()
        jumpHeight = typeArray.getDimensionPixelOffset(R.styleable.RecordingHintView_rhv_jump_height, 0)
        dotColor = typeArray.getColor(R.styleable.RecordingHintView_rhv_dot_color, 0)
        dotPadding = typeArray.getDimensionPixelOffset(R.styleable.RecordingHintView_rhv_dot_padding, 0)
        jumpSpeed = typeArray.getDimensionPixelOffset(R.styleable.RecordingHintView_rhv_jump_speed, 0)

        val p = Paint()
        p.isAntiAlias = true
        p.color = dotColor
        paint = p

        typeArray.recycle()
    }

    /**
     * Maps a phase in 0 until 2 * jumpHeight to a lift above the centre line: in the first half it
     * climbs to at most jumpHeight, and in the second half it mirrors back down to no lower than
     * 0. With jumpHeight 10 and speed 3, input 12 gives 20 - 12 - 3 = 5.
     */
    private fun computeJumpOffset(input: Int, speed: Int): Int {
        MethodTracer.i(48735)
        val res = if (input >= jumpHeight) {
            Math.max(0, 2 * jumpHeight - input - speed)
        } else {
            Math.min(jumpHeight, input + speed)
        }
        MethodTracer.o(48735)
        return res
    }

    /**
     * With jumpHeight 10 and jumpSpeed 4 the phase runs 0, 4, 8, 12, 16. The step to 20 returns 0
     * instead and passes the hop to the next dot.
     */
    private fun nextJumpPosition(input: Int): Int {
        MethodTracer.i(48736)
        val next = Math.min(input + jumpSpeed, 2 * jumpHeight)
        if (next == 2 * jumpHeight) {
            if (activeDotIndex + 1 >= count) {
                activeDotIndex = 0
            } else {
                activeDotIndex++
            }
            MethodTracer.o(48736)
            return 0
        } else {
            MethodTracer.o(48736)
            return next
        }
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48734)
        super.onDraw(canvas)
        val width = width
        val height = height
        val centerY = height / 2
        val jumpRange = 2 * jumpHeight
        (0 until count).forEach { index ->
            val centerX = index * (2 * radius + dotPadding) + dotPadding + radius
            val interpolation = bounceInterpolator.getInterpolation(jumpOffset.toFloat() / jumpRange)
            val speedOffset = (interpolation * jumpSpeed).toInt()
            val offset = computeJumpOffset(jumpOffset, speedOffset)
            if (index == activeDotIndex) {
                canvas.drawCircle(centerX, (centerY - offset).toFloat(), radius, paint)
            } else {
                canvas.drawCircle(centerX, centerY.toFloat(), radius, paint)
            }
        }
        // The jump advances once per frame, after all dots are drawn.
        jumpOffset = nextJumpPosition(jumpOffset)

        // Calling invalidate from inside onDraw keeps the animation running frame after frame.
        if (count > 0) {
            invalidate()
        }
        MethodTracer.o(48734)
    }
}
