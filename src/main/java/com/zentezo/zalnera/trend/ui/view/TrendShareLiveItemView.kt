/*
 * A trend list item for shared live streams. It plugs into BaseTrendItemView by inflating its own
 * layout into the group it is given and returning that layout's text view as the item's content
 * view.
 */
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

class TrendShareLiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTrendItemView(context, attrs, defStyleAttr) {

    private val tvTrendContent: TextView by bindView(R.id.tvTrendContent)

    override fun getContentView(): TextView? = tvTrendContent

    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        // Passing true attaches the inflated layout to viewGroup.
        return LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.trend_item_trend_share_live, viewGroup, true)
    }

    override fun bindTypeContent(info: TrendInfo) {
    }
}
