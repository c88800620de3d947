package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zalnera.base.utils.bindView

/**
 * Trend card for text with photos: the text, its expand toggle and the nine-square grid of
 * trend_item_trend_text_photos, which the photos holder fills.
 */
class ImageAndTxtTrendItemView : BaseTrendItemView {

    private val tvTextPhotos: TextView by bindView(R.id.tvTextPhotos)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getContentView(): TextView? = tvTextPhotos

    override fun inflateTypeContent(viewGroup: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.trend_item_trend_text_photos, viewGroup, true)

    /** The holder binds the text and the photos. */
    override fun bindTypeContent(trendInfo: TrendInfo) {
    }
}
