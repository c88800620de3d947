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
 * Trend card for a video: the text with its expand toggle and the video cover of
 * trend_item_trend_video_content, which the video provider fills.
 */
class TrendingVideoView : BaseTrendItemView {

    private val tvTrendContent: TextView by bindView(R.id.social_trend_card_image_and_text_content)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getContentView(): TextView? = tvTrendContent

    override fun inflateTypeContent(viewGroup: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.trend_item_trend_video_content, viewGroup, true)

    /** The provider binds the text and the cover. */
    override fun bindTypeContent(trendInfo: TrendInfo) {
    }
}
