package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendCommentTitle

/**
 * The title row above a trend's comment list (the trend module's form of the social module's
 * view of the same name, for the trend module's title bean).
 */
class TrendCommentTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.social_view_trend_comment_title_item, this)
    }

    fun setData(trendCommentTitle: TrendCommentTitle) {
        findViewById<TextView>(R.id.trend_comment_title).text = trendCommentTitle.content
    }
}
