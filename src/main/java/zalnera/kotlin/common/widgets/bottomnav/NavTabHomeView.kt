/*
 * A home tab for the bottom navigation bar that draws one of two decoded drawables, chosen by the
 * selection flag kept in AbsNavTabView. When the tab becomes selected, a 0 to 100 ValueAnimator
 * runs with an anticipate-overshoot curve and invalidates the view on every frame. Deselecting
 * cancels any running animation and redraws. Paint colour, path effect and both bitmaps are
 * prepared once in initResources, which every constructor calls after super.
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
class NavTabHomeView : AbsNavTabView {

    private var animProgress = 0
    private var useScale: Boolean = false
    private var animator: ValueAnimator? = null
    private var unselectedBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    private var bounds: RectF? = null
    private var path: Path? = null


    constructor(context: Context) : super(context) {
        initResources()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initResources()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initResources()
    }

    /**
     * Runs once per instance. It tints the inherited mPaint with mMainColor and rounds path
     * corners with a radius of 4, then decodes both bitmaps so onDraw never decodes them again.
     */
    private fun initResources() {
        this.bounds = RectF()
        this.path = Path()
        mPaint?.color = mMainColor
        // 曲线半径
        val pathEffect = CornerPathEffect(4f)
        mPaint?.pathEffect = pathEffect
        this.unselectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_home_unselect)
        this.selectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_home_select)
    }


    /**
     * super runs first, so the platform selected state always updates. The guard compares against
     * the tab's own flag, so repeated calls with the same value do nothing. For example, calling
     * true twice starts the animation only once.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (isAleadySelected() == selected) {
            return
        }

        setIsAleadySelected(selected)
        if (isAleadySelected()) {
            // 播放扩大 - 缩小动效
            startAnimation()
        } else {
            // 取消动效
            cancelAnimation()
            invalidate()
        }
    }

    /**
     * The base class draws first and the bitmap is painted on top. The selection flag, not the
     * platform selected state, picks which image is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isAleadySelected()) {
            if (useScale) {
                drawSelectedScaled(canvas)
            } else {
                drawSelected(canvas)
            }
        } else {
            drawUnselected(canvas)
        }
    }

    private fun drawUnselected(canvas: Canvas) {
        // If decoding failed and the bitmap is null, this state draws nothing.
        this.unselectedBitmap?.let { super.drawBitmap(canvas, it) }
    }

    private fun drawSelected(canvas: Canvas) {
        this.selectedBitmap?.let { super.drawBitmap(canvas, it) }
    }

    private fun drawSelectedScaled(canvas: Canvas) {
        this.selectedBitmap?.let { super.drawScaledBitmap(canvas, it, mScale) }
    }


    /**
     * Only a running animator is cancelled; a finished or never-started one is left alone.
     */
    private fun cancelAnimation() {
        this.animator?.apply {
            if (isRunning)
                cancel()
        }
    }

    /**
     * Progress is reset and any previous animator is cancelled before a new one is created, so
     * only one listener is ever updating this view.
     */
    private fun startAnimation() {
        this.animProgress = 0
        cancelAnimation()
        val animator = ValueAnimator.ofInt(0, 100)
        this.animator = animator
        animator?.apply {
            duration = AbsNavTabView.getAnimDuration()
            // AnticipateOvershootInterpolator first dips below the start and then passes the end
            // before settling, so ofInt values can briefly fall under 0 and rise over 100.
            interpolator = AnticipateOvershootInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // The cast holds because the animator was built with ofInt. Each frame stores
                    // the value and requests a redraw.
                    animProgress = animation.animatedValue as Int
                    invalidate()
                }

            })
            start()

        }
    }
}
