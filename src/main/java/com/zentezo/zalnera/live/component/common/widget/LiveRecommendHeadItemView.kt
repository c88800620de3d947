/*
 * Inflates a view-binding layout with an icon text and a name text and fills both from the
 * hiv_icon and hiv_name XML attributes, which code can later replace.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveRecommendHeadItemBinding

class LiveRecommendHeadItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attr, defAttr) {
    private lateinit var vb: ViewLiveRecommendHeadItemBinding

    init {
        vb =
            ViewLiveRecommendHeadItemBinding.inflate(LayoutInflater.from(context), this, true)
        // A missing attribute gives null, which becomes empty text; the TypedArray is recycled
        // once both values are read.
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.LiveRecommendHeadItemView, defAttr, 0)
        vb.icon.text = typeArray.getString(R.styleable.LiveRecommendHeadItemView_hiv_icon) ?: ""
        vb.name.text = typeArray.getString(R.styleable.LiveRecommendHeadItemView_hiv_name) ?: ""
        typeArray.recycle()
    }

    /**
     * Overwrites both texts set from XML, so callers can change the item at runtime.
     */
    fun setIconAndName(iconText: String, name: String) {
        vb.icon.text = iconText
        vb.name.text = name
    }

}
