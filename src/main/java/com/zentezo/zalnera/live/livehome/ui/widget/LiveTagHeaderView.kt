/*
 * Builds a white header row from an inflated layout with a tag label and a clickable option area,
 * and holds a 150 ms linear animator that sweeps a value from 0 to 180. On each animation frame
 * the value is stored, logged and passed to the option text. When the view is attached, the option
 * text is then redrawn; otherwise animationCallback is invoked instead. Minimum height and padding
 * are given in dp and converted with the display density once, at construction.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveHeaderBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.roundToInt

/**
 * 标签头部视图：左侧标签文本，右侧选项按钮，带旋转动画。
 */
class LiveTagHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var rotation: Float = 0f
    private lateinit var binding: ViewLiveHeaderBinding

    private lateinit var animator: ValueAnimator

    init {
        binding = ViewLiveHeaderBinding.inflate(LayoutInflater.from(context), this)
        animator = ValueAnimator.ofFloat(0f, 180f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener {
                rotation = it.animatedValue as Float
                Logz.tag(LiveTagHeaderView::class.java.simpleName).d("rotation = $rotation")
                binding.optionText.updateRotation(rotation)
                // When detached, the frame goes to animationCallback instead of a redraw; if no
                // callback is set, the frame only updates the stored value.
                if (isAttachedToWindow) {
                    binding.optionText.invalidate()
                } else {
                    animationCallback?.invoke()
                }
            }
        }

        // A 32 dp minimum height; at density 1.5 this is 48 px, and roundToInt keeps fractional
        // results from being truncated.
        minimumHeight = (32 * resources.displayMetrics.density).roundToInt()
        setBackgroundColor(resources.getColor(R.color.white))
        // Padding is 16 dp left, 6 dp top and bottom, 12 dp right; at density 2.0 that is 32, 12,
        // 24 and 12 px.
        setPadding(
            (16 * resources.displayMetrics.density).roundToInt(),
            (6 * resources.displayMetrics.density).roundToInt(),
            (12 * resources.displayMetrics.density).roundToInt(),
            (6 * resources.displayMetrics.density).roundToInt()
        )
    }

    /**
     * Clicks on the whole option layout reach the listener, and a later call replaces the earlier
     * listener.
     */
    fun setOptionClickListener(listener: View.OnClickListener) {
        binding.optionLayout.setOnClickListener {
            listener.onClick(it)
        }
    }

    public var animationCallback: (() -> Unit)? = null

    fun setText(text: String) {
        binding.tagText.text = text
    }

    companion object
}
