/*
 * Binds the load-more footer to the view_trend_load layout. The loading and failed states both
 * point at view_placeholder, so they show the same view, while the end state uses view_end.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.zalnera.trend.R
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView

class TrendLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.view_trend_load
    }

    override fun getLoadingViewId(): Int {
        return R.id.view_placeholder
    }

    override fun getLoadFailViewId(): Int {
        return R.id.view_placeholder
    }

    override fun getLoadEndViewId(): Int {
        return R.id.view_end
    }
}
