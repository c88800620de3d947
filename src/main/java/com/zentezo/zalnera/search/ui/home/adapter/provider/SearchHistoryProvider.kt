/*
 * Shows the recent-search history row. convert passes the bean's list and the optional click
 * callback to the row's SearchRecentSearchView, which draws the entries and passes a tapped
 * keyword back through that callback.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchHistoryBean
import com.zentezo.zalnera.search.ui.view.SearchRecentSearchView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 搜索历史记录 Provider
 * @param onSearchHistoryClick 点击历史记录的回调，参数为关键词
 */
class SearchHistoryProvider(
    private val onSearchHistoryClick: ((String) -> Unit)? = null
) : LzItemProvider<SearchHistoryBean>() {

    override fun viewType(): Int = R.layout.search_item_view_search_history

    override fun layout(): Int = R.layout.search_item_view_search_history

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchHistoryBean
    }

    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchHistoryBean
        // If the root view is not a SearchRecentSearchView, the whole bind is skipped. The
        // callback is passed on every bind, null included when none was given, so a recycled view
        // always gets this provider's handler.
        val recentSearchView = helper.itemView as? SearchRecentSearchView
        recentSearchView?.let {
            it.setHistoryData(data.historySearchList)
            it.setOnSearchHistoryClick(onSearchHistoryClick)
        }
    }
}
