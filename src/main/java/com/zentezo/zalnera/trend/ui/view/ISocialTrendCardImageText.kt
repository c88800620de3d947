/*
 * Contract for a trend card that shows a TrendInfo and reports image clicks with a position.
 */
package com.zentezo.zalnera.trend.ui.view

import android.view.View
import com.zentezo.zalnera.trend.bean.TrendInfo

interface ISocialTrendCardImageText {

    fun setData(trendInfo: TrendInfo)

    fun setOnImageItemClickListener(listener: (View, Int) -> Unit)
}
