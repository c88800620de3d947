/*
 * Draws the My tab of a bottom navigation bar from a selected and an unselected bitmap decoded
 * once at construction. A change of selection drives everything. Becoming selected starts a fresh
 * 0-to-100 animator whose updates store progress and invalidate the view. Becoming unselected
 * stops any running animator and invalidates once. onDraw chooses between the plain, selected and
 * scaled-selected drawing from the selection and the animating flag.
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
class NavTabMyView : AbsNavTabView {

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
     * Runs at the end of every constructor. If decodeResource returns null for a drawable, the
     * matching draw method silently skips it.
     */
    private fun init() {
        this.bounds = RectF()
        this.clipPath = Path()
        mPaint?.color = mMainColor
        mPaint?.pathEffect = CornerPathEffect(4f)
        unselectedBitmap =
            NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_my_unselect)
        selectedBitmap =
            NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_my_select)
    }

    override fun setSelected(flag: Boolean) {
        super.setSelected(flag)
        // Only a real change of state goes further, so a second setSelected(true) leaves a running
        // animation untouched.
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
            // The scaled path uses the inherited mScale. Without animating, a selected tab draws
            // its bitmap unscaled.
            if (animating) {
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
        // Guarding with isInitialized keeps the very first startAnimator call from touching the
        // lateinit property before it has been assigned.
        if (this::animator.isInitialized && animator.isRunning) {
            animator.cancel()
        }
    }

    private fun startAnimator() {
        // The old animator is cancelled next, so only one animator at a time updates progress and
        // calls invalidate.
        progress = 0
        cancelAnimator()
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = AbsNavTabView.getAnimDuration()
            // Because this interpolator anticipates and overshoots, animatedValue briefly goes
            // below 0 and above 100 before it ends at 100.
            interpolator = AnticipateOvershootInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }


}
