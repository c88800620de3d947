package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width at the picture's aspect (height over width), as
 * the trend cards set it; without an aspect it keeps its layout size.
 */
class AutoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var aspect = 0f

    fun setAspect(aspect: Float) {
        if (this.aspect != aspect) {
            this.aspect = if (aspect.isNaN() || aspect.isInfinite()) 0f else aspect
            requestLayout()
        }
    }

    fun resetAspect() {
        setAspect(0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspect > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth * aspect).toInt())
        }
    }
}
