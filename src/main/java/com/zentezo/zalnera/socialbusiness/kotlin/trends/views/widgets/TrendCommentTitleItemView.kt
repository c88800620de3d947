/*
 * Shows a heading row in the trend comment list. The constructor inflates a layout holding one
 * TextView, and setData copies TrendCommentTitle.content into it.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.zentezo.zalnera.trend.bean.TrendCommentTitle
import com.dorvinia.cylavik.socialbusiness.R

/**
 * 动态评论标题
 */
class TrendCommentTitleItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // the views of R.layout.social_view_trend_comment_title_item (were kotlinx.android.synthetic properties)
    private val View.trend_comment_title: android.widget.TextView get() = findViewById(R.id.trend_comment_title)

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.social_view_trend_comment_title_item, this)
    }

    fun setData(trendCommentTitle: TrendCommentTitle) {
        // The lookup works because init has already inflated the layout. A null content leaves the
        // TextView empty.
        trend_comment_title.setText(trendCommentTitle.content)
    }
}
