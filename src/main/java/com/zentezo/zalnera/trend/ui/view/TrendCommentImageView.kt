package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * The picture of a comment (a photo or an emotion): shown at the image's own aspect, loaded from
 * its address.
 */
class TrendCommentImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var aspect = 0f

    fun setData(image: BizImage) {
        visibility = VISIBLE
        aspect = image.getBizAspect()
        requestLayout()
        LZImageLoader.getInstance().displayImage(image.getBizImage(), this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // aspect is height over width; without one the layout's size stays.
        if (aspect > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth * aspect).toInt())
        }
    }
}
