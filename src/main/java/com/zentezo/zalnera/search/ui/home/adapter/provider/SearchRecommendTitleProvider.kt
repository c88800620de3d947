/*
 * Shows a section heading for related recommendations. It matches SearchRecommendTitleBean items
 * and writes the bean's title into the row's tvTitle.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchRecommendTitleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 搜索相关推荐标题 Provider
 */
class SearchRecommendTitleProvider : LzItemProvider<SearchRecommendTitleBean>() {

    /**
     * Returning the layout id as the view type ties one view type to one layout. Two providers
     * sharing a layout would therefore share a type.
     */
    override fun viewType(): Int = R.layout.search_item_search_recommend_title

    override fun layout(): Int = R.layout.search_item_search_recommend_title

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchRecommendTitleBean
    }

    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchRecommendTitleBean
        helper.setText(R.id.tvTitle, data.title)
    }
}
