/*
 * Supplies the layout and the child view ids that the LoadMoreView base uses for its loading,
 * failed and end states in the accompany list.
 */
package com.zalnera.accompanyorder.ui.widget

import com.zalnera.accompanyorder.R
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView

class AccompanyLoadMoreView : LoadMoreView(){
    override fun getLayoutId(): Int {
        return R.layout.view_accompany_home_load
    }

    override fun getLoadingViewId(): Int {
        return R.id.view_loading
    }

    override fun getLoadFailViewId(): Int {
        return R.id.view_fail
    }

    override fun getLoadEndViewId(): Int {
        return R.id.tv_end
    }

}
