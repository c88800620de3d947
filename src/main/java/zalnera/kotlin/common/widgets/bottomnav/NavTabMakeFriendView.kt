/*
 * A make-friend tab for the bottom navigation bar that shows the friend drawables, picking the
 * selected or unselected one from the flag held in AbsNavTabView. On selection, a ValueAnimator
 * counts from 0 to 100 with an anticipate-overshoot curve and calls invalidate on each frame. On
 * deselection, any running animation is cancelled and the view redraws once. All three
 * constructors call initResources after super to set up the paint and decode both bitmaps.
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
class NavTabMakeFriendView : AbsNavTabView {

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
     * Called once per instance from every constructor. It colours the inherited mPaint with
     * mMainColor and adds a corner radius of 4, then decodes the two friend bitmaps and keeps them
     * for all later draws.
     */
    private fun initResources() {
        this.bounds = RectF()
        this.path = Path()
        mPaint?.color = mMainColor
        // 曲线半径
        val pathEffect = CornerPathEffect(4f)
        mPaint?.pathEffect = pathEffect
        this.unselectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_friend_unselect)
        this.selectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.pp_navbar_friend_select)
    }


    override fun setSelected(selected: Boolean) {
        // The platform state is updated first. If the tab's own flag already equals the requested
        // value, the method stops there, so a second setSelected(true) does not restart the
        // animation.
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
     * The image is drawn over whatever the base class painted. The choice follows isAleadySelected
     * rather than isSelected.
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
        // A null bitmap, for example after a failed decode, leaves this state blank.
        this.unselectedBitmap?.let { super.drawBitmap(canvas, it) }
    }

    private fun drawSelected(canvas: Canvas) {
        this.selectedBitmap?.let { super.drawBitmap(canvas, it) }
    }

    private fun drawSelectedScaled(canvas: Canvas) {
        this.selectedBitmap?.let { super.drawScaledBitmap(canvas, it, mScale) }
    }


    /**
     * cancel() is issued only while the animator is running.
     */
    private fun cancelAnimation() {
        this.animator?.apply {
            if (isRunning)
                cancel()
        }
    }

    /**
     * The old animator is cancelled and progress is zeroed before the new one starts, so two
     * animations never drive this view at once.
     */
    private fun startAnimation() {
        this.animProgress = 0
        cancelAnimation()
        val animator = ValueAnimator.ofInt(0, 100)
        this.animator = animator
        animator?.apply {
            duration = AbsNavTabView.getAnimDuration()
            // With this interpolator, the integer values dip below 0 and overshoot 100 before
            // settling at 100.
            interpolator = AnticipateOvershootInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // animatedValue is an Int because of ofInt. Every update stores it and
                    // schedules onDraw.
                    animProgress = animation.animatedValue as Int
                    invalidate()
                }

            })
            start()

        }
    }
}
