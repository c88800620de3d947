/*
 * Draws a pill-shaped bar that fills the view, with a dim-bright-dim gradient whose bright stop
 * sweeps from start to end every 600 ms and repeats without end. The animator's update listener
 * moves the bright stop, rebuilds the paint's shader and invalidates, so onDraw only paints the
 * rounded rect with whatever shader is current. onSizeChanged sizes the rect and starts the sweep.
 * Becoming non-visible cancels it. Detaching while it runs cancels it and sets resumeOnAttach, so
 * the next attach restarts it if the view is visible.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.nineoldandroids.animation.ValueAnimator
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setVisible

class TrendImmersiveLoadingView : View {

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
  )

  private val brightColor = getColor(R.color.nb_white)
  private val dimColor = getColor(R.color.nb_white_10)
  private val paintLazy: Lazy<Paint> = lazy {
    MethodTracer.i(39140)
    val value = Paint(Paint.ANTI_ALIAS_FLAG)
    MethodTracer.o(39140)
    value
  }
  /**
   * Left and top stay 0; right and bottom are set from the measured size in onSizeChanged, so the
   * rect is empty until the first layout.
   */
  private val bounds = RectF()
  /**
   * Pixel x of the bright gradient stop; startLoading resets it to 0.
   */
  private var offset = 0f
  private val animatorLazy: Lazy<ValueAnimator> = lazy {
      MethodTracer.i(39137)
    ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 600
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            MethodTracer.i(39138)
          // `as` binds tighter than `*`, so the fraction is scaled to pixels: at fraction 0.25 and
          // width 200, offset is 50.
          offset = it.animatedValue as Float * measuredWidth
          // The middle stop is offset divided by width, which is just the animated fraction (50 /
          // 200 = 0.25). The gradient runs from top-left to bottom-right of the bounds.
          paint.shader = LinearGradient(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            intArrayOf(dimColor, brightColor, dimColor),
            floatArrayOf(0f, offset / measuredWidth, 1f),
            Shader.TileMode.CLAMP
          )
          invalidate()
            MethodTracer.o(39138)
        }
      MethodTracer.o(39137)
    }
  }

  private val anim : ValueAnimator
    get() {
        MethodTracer.i(39143)
        val value = animatorLazy.value
        MethodTracer.o(39143)
        return value
    }

  private val paint: Paint get() {
      MethodTracer.i(39142)
      val value = paintLazy.value
      MethodTracer.o(39142)
      return  value
  }

  /**
   * Cancelling before start makes every call restart the sweep from fraction 0, even if it was
   * already running.
   */
  fun startLoading() {
      MethodTracer.i(39144)
    setVisible()
    offset = 0f
    anim?.cancel()
    anim.start()
      MethodTracer.o(39144)
  }

  override fun onDraw(canvas: Canvas) {
      MethodTracer.i(39146)
    super.onDraw(canvas)
    // Both corner radii are half the height, so the ends are semicircles: a height of 8 gives a
    // radius of 4.
    canvas.drawRoundRect(
      bounds,
      measuredHeight / 2f,
      measuredHeight / 2f,
      paint
    )
      MethodTracer.o(39146)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
      MethodTracer.i(39145)
    super.onSizeChanged(w, h, oldw, oldh)
    bounds.right = measuredWidth.toFloat()
    bounds.bottom = measuredHeight.toFloat()
    // Each size change restarts the sweep, so the bar animates as soon as it is laid out.
    startLoading()
      MethodTracer.o(39145)
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
      MethodTracer.i(39147)
    super.onVisibilityChanged(changedView, visibility)
    // This only stops the sweep. Becoming visible again does not restart it here; that takes
    // startLoading or a reattach.
    if (visibility != VISIBLE) {
      anim?.cancel()
    }
      MethodTracer.o(39147)
  }

  /**
   * True only when a detach interrupted a running sweep. It is consumed on the next attach.
   */
  private var resumeOnAttach = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (resumeOnAttach) {
      resumeOnAttach = false
      // Hidden while detached (a recycled row rebound without loading): stays stopped.
      if (visibility == VISIBLE) anim.start()
    }
  }

  override fun onDetachedFromWindow() {
    // Checking isInitialized first avoids creating the animator just to find out it is not
    // running.
    if (animatorLazy.isInitialized() && anim.isRunning) {
      resumeOnAttach = true
      anim.cancel()
    }
    super.onDetachedFromWindow()
  }
}
