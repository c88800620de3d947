/*
 * Builds a white header row from an inflated layout that holds a tag label and an option area,
 * with minimum height and padding scaled by screen density. The init block also creates a 150 ms
 * linear animator running from 0 to 180. Each animation frame passes the angle to the option text.
 * While the view is attached the option text is redrawn; otherwise animationCallback is invoked.
 * Clicks on the option area run the caller's listener between the click-report trace calls.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveHeaderBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.roundToInt

class LiveTagHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var vb: ViewLiveHeaderBinding
    /**
     * Last angle from the animator, starting at 0.
     */
    private var rotation = 0f
    private var animator: ValueAnimator

    init {
        vb = ViewLiveHeaderBinding.inflate(LayoutInflater.from(context), this)
        animator = ValueAnimator.ofFloat(0f, 180f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener { anim ->
                rotation = anim.animatedValue as Float
                Logz.tag(LiveTagHeaderView::class.java.simpleName).d("rotation = $rotation")
                vb.optionText.updateRotation(rotation)
                // A detached view has nothing on screen to invalidate, so the owner is told
                // through animationCallback instead.
                if (isAttachedToWindow) {
                    vb.optionText.invalidate()
                } else {
                    animationCallback?.invoke()
                }
            }
        }
        // 32 dp converted to pixels, for example 64 px at density 2.0.
        minimumHeight = (32 * resources.displayMetrics.density).roundToInt()
        setBackgroundColor(resources.getColor(R.color.white))
        setPadding(
            (16 * resources.displayMetrics.density).roundToInt(),
            (6 * resources.displayMetrics.density).roundToInt(),
            (12 * resources.displayMetrics.density).roundToInt(),
            (6 * resources.displayMetrics.density).roundToInt()
        )
    }

    /**
     * Invoked on each animation frame while the view is detached; when null, those frames only
     * update the rotation.
     */
    var animationCallback: (() -> Unit)? = null
    fun setOptionClickListener(listener: View.OnClickListener) {
        // startTrace runs before the listener and reportSafely(0) after it, so an exception thrown
        // by the listener skips the report.
        vb.optionLayout.setOnClickListener { CobraClickReport.startTrace(it);listener.onClick(it);CobraClickReport.reportSafely(0) }
    }

    fun setText(text: String) {
        vb.tagText.text = text
    }

    companion object
}
