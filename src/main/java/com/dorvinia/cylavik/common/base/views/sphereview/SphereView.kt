package com.dorvinia.cylavik.common.base.views.sphereview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A ball of tags: the child views stand evenly spread on a sphere that turns on its own while
 * looping (at the loop speed, towards the loop angle) and can be turned by a drag. A tag in front
 * is shown at the max scale and full alpha, one at the back at the min scale and min alpha; the
 * max elevation lifts the front tags over the back ones.
 */
class SphereView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Degrees the sphere turns per frame while looping. */
    var loopSpeed = 0.5f
        @JvmName("assignLoopSpeed") private set
    private var minAlpha = 0.2f
    private var minScale = 0.35f
    private var maxScale = 1.0f
    private var maxElevation = 0

    /** Direction of the loop, in radians (0 turns the front to the right, 270 degrees upwards). */
    private var angle = 0f
    private var velocityX = 0f
    private var velocityY = 0f
    private var isLooping = false

    /** Unit-sphere position of each child, in child order: x, y, z. */
    private val points = ArrayList<FloatArray>()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var releaseAnimator: ValueAnimator? = null

    /** Turns the sphere one step at the loop speed and posts itself for the next frame. */
    private val loopRunnable = object : Runnable {
        override fun run() {
            MethodTracer.i(53896)
            velocityX = (loopSpeed * cos(angle.toDouble())).toFloat()
            velocityY = (loopSpeed * sin(angle.toDouble())).toFloat()
            updatePosition()
            ViewCompat.postOnAnimation(this@SphereView, this)
            MethodTracer.o(53896)
        }
    }

    /** After the release animation, the loop starts again if the view is still looping. */
    private val animatorEndListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            MethodTracer.i(53891)
            if (isLooping) {
                startLoop()
            }
            MethodTracer.o(53891)
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    fun setLoopSpeed(speed: Float) {
        loopSpeed = speed
    }

    fun setMinAlpha(alpha: Float) {
        minAlpha = alpha
    }

    fun setMinScale(scale: Float) {
        minScale = scale
    }

    fun setMaxScale(scale: Float) {
        maxScale = scale
    }

    /** The loop's direction in degrees. */
    fun setLoopAngle(degrees: Int) {
        angle = Math.toRadians(degrees.toDouble()).toFloat()
    }

    fun setMaxElevation(elevation: Int) {
        maxElevation = elevation
    }

    fun start() {
        isLooping = true
        startLoop()
    }

    fun stop() {
        isLooping = false
        releaseAnimator?.cancel()
        removeCallbacks(loopRunnable)
    }

    private fun startLoop() {
        removeCallbacks(loopRunnable)
        ViewCompat.postOnAnimation(this, loopRunnable)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        spreadPoints()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        spreadPoints()
    }

    /** Spreads the children evenly over the sphere (a Fibonacci spiral from top to bottom). */
    private fun spreadPoints() {
        points.clear()
        val count = childCount
        for (i in 0 until count) {
            val phi = acos(-1.0 + (2.0 * i + 1.0) / count)
            val theta = sqrt(count * Math.PI) * phi
            points.add(
                floatArrayOf(
                    (cos(theta) * sin(phi)).toFloat(),
                    (sin(theta) * sin(phi)).toFloat(),
                    cos(phi).toFloat()
                )
            )
        }
        requestLayout()
    }

    /** Turns every point by the current velocities (degrees) and places the children again. */
    private fun updatePosition() {
        val ay = Math.toRadians(velocityX.toDouble())
        val ax = Math.toRadians(velocityY.toDouble())
        val cy = cos(ay).toFloat()
        val sy = sin(ay).toFloat()
        val cx = cos(ax).toFloat()
        val sx = sin(ax).toFloat()
        for (p in points) {
            // around the y axis (horizontal turn), then around the x axis (vertical turn)
            val x1 = p[0] * cy + p[2] * sy
            val z1 = -p[0] * sy + p[2] * cy
            val y2 = p[1] * cx - z1 * sx
            val z2 = p[1] * sx + z1 * cx
            p[0] = x1
            p[1] = y2
            p[2] = z2
        }
        placeChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var largest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            largest = max(largest, max(child.measuredWidth, child.measuredHeight))
        }
        val wanted = largest * 3 + paddingLeft + paddingRight
        setMeasuredDimension(
            sizeFor(widthMeasureSpec, wanted),
            sizeFor(heightMeasureSpec, wanted + paddingTop + paddingBottom - paddingLeft - paddingRight)
        )
    }

    private fun sizeFor(spec: Int, wanted: Int): Int {
        val size = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> size
            else -> wanted
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
        placeChildren()
    }

    private fun placeChildren() {
        val centerX = (paddingLeft + width - paddingRight) / 2f
        val centerY = (paddingTop + height - paddingBottom) / 2f
        for (i in 0 until min(childCount, points.size)) {
            val child = getChildAt(i)
            val p = points[i]
            val radius = max(0f, min(centerX - paddingLeft, centerY - paddingTop) -
                    max(child.measuredWidth, child.measuredHeight) / 2f)
            // 0 at the back, 1 in front
            val depth = (p[2] + 1f) / 2f
            val scale = minScale + (maxScale - minScale) * depth
            child.translationX = centerX + p[0] * radius - child.measuredWidth / 2f
            child.translationY = centerY + p[1] * radius - child.measuredHeight / 2f
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = minAlpha + (1f - minAlpha) * depth
            ViewCompat.setElevation(child, maxElevation * depth)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop) {
                    dragging = true
                    startDrag()
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                startDrag()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val radius = max(1f, min(width, height) / 2f)
                velocityX = Math.toDegrees(((event.x - lastX) / radius).toDouble()).toFloat()
                velocityY = -Math.toDegrees(((event.y - lastY) / radius).toDouble()).toFloat()
                lastX = event.x
                lastY = event.y
                updatePosition()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                release()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startDrag() {
        releaseAnimator?.cancel()
        removeCallbacks(loopRunnable)
    }

    /** The sphere runs on with the drag's last speed, slowing down; then the loop takes over. */
    private fun release() {
        val startX = velocityX
        val startY = velocityY
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = RELEASE_DURATION
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            velocityX = startX * f
            velocityY = startY * f
            updatePosition()
        }
        animator.addListener(animatorEndListener)
        releaseAnimator = animator
        animator.start()
    }

    override fun onDetachedFromWindow() {
        releaseAnimator?.cancel()
        removeCallbacks(loopRunnable)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLooping) {
            startLoop()
        }
    }

    companion object {
        private const val RELEASE_DURATION = 500L
    }
}
