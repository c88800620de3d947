/*
 * Load-more footer that supplies LoadMoreView with its layout and the ids of the loading, failure
 * and end-of-list views within that layout.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView
import com.dorvinia.cylavik.livebusiness.R

class LiveLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int {
        return R.layout.view_live_home_load
    }

    override fun getLoadEndViewId(): Int {
        return R.id.tv_end
    }

    override fun getLoadFailViewId(): Int {
        return R.id.view_fail
    }

    override fun getLoadingViewId(): Int {
        return R.id.view_loading
    }
}
