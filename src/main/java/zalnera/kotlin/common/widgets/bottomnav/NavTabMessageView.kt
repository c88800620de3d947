/*
 * Draws the message tab of a bottom navigation bar from two decoded bitmaps. setSelected acts only
 * on a real change of state. Selecting starts a 0-to-100 animator that writes progress and
 * invalidates every frame, while deselecting cancels it and redraws once. onDraw then picks the
 * unselected, selected or scaled-selected bitmap from the selected state and the animating flag.
 */
package zalnera.kotlin.common.widgets.bottomnav

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AnticipateOvershootInterpolator

import com.zentezo.zalnera.R
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import zalnera.kotlin.common.views.AbsNavTabView

@NBSInstrumented
class NavTabMessageView : AbsNavTabView {

    private var progress = 0
    private var animating: Boolean = false
    private lateinit var animator: ValueAnimator
    private var unselectedBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    private lateinit var bounds: RectF
    private lateinit var clipPath: Path

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.init()
    }

    /**
     * Each constructor calls this after the superclass is built. A bitmap that fails to decode
     * stays null, and its draw method then draws nothing.
     */
    private fun init() {
        this.bounds = RectF()
        this.clipPath = Path()
        mPaint?.color = mMainColor
        mPaint?.pathEffect = CornerPathEffect(4f)
        unselectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources,
            R.drawable.pp_navbar_message_unselect)
        selectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources,
            R.drawable.pp_navbar_message_select)
    }

    override fun setSelected(flag: Boolean) {
        super.setSelected(flag)
        // Passing the current value again does nothing, so re-selecting a selected tab does not
        // restart its animation.
        if (this.isAleadySelected() != flag) {
            this.setIsAleadySelected(flag)
            if (this.isAleadySelected()) {
                startAnimator()
            } else {
                cancelAnimator()
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.isAleadySelected()) {
            if (animating) {
                // While animating is true, the selected bitmap is drawn with the inherited mScale
                // instead of at its plain size.
                return drawScaledSelected(canvas)
            }
            return drawSelected(canvas)
        }

        return drawUnselected(canvas)
    }

    private fun drawUnselected(canvas: Canvas) {
        unselectedBitmap?.let { bitmap ->
            this.drawBitmap(canvas, bitmap)
        }
    }

    private fun drawSelected(canvas: Canvas) {
        selectedBitmap?.let { bitmap ->
            this.drawBitmap(canvas, bitmap)
        }
    }

    private fun drawScaledSelected(canvas: Canvas) {
        selectedBitmap?.let { bitmap ->
            this.drawScaledBitmap(canvas, bitmap, mScale)
        }
    }

    private fun cancelAnimator() {
        // The isInitialized check is needed because startAnimator calls this before its first
        // assignment, and reading an unassigned lateinit property would throw.
        if (this::animator.isInitialized && animator.isRunning) {
            animator.cancel()
        }
    }

    private fun startAnimator() {
        // Cleared before the new run so nothing from the previous run remains until the first
        // update arrives.
        progress = 0
        cancelAnimator()
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = AbsNavTabView.getAnimDuration()
            // This interpolator dips below the start and overshoots the end before settling, so
            // progress briefly leaves the 0 to 100 range.
            interpolator = AnticipateOvershootInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }
}
