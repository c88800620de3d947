/*
 * Tells the shared load-more footer which layout to inflate and which view ids inside it stand for
 * the loading, failed and end states.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeLoadMoreView : LoadMoreView() {
    override fun getLoadingViewId(): Int {
        return R.id.view_loading
    }

    override fun getLoadFailViewId(): Int {
        return R.id.view_fail
    }

    override fun getLoadEndViewId(): Int {
        return R.id.tvBottomTips
    }

    override fun getLayoutId(): Int {
        return R.layout.live_livehome_load_more_view
    }
}
