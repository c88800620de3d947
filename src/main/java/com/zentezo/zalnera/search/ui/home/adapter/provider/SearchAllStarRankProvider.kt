/*
 * Shows the container row that holds the ranked host list. It matches SearchAllStarRankWrapperBean
 * items and hands the whole bean to the row's own view, which does all the binding.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchAllStarRankWrapperBean
import com.zentezo.zalnera.search.ui.view.SearchAllStarRankContainerView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 综合主播榜容器 Provider
 */
class SearchAllStarRankProvider : LzItemProvider<SearchAllStarRankWrapperBean>() {

    override fun viewType(): Int = R.layout.search_item_view_search_all_star_rank_container

    override fun layout(): Int = R.layout.search_item_view_search_all_star_rank_container

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchAllStarRankWrapperBean
    }

    /**
     * The as? cast binds nothing when the inflated root is not a SearchAllStarRankContainerView.
     * The row then stays exactly as inflated.
     */
    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchAllStarRankWrapperBean
        (helper.itemView as? SearchAllStarRankContainerView)?.bindAllStarRank(data)
    }
}
