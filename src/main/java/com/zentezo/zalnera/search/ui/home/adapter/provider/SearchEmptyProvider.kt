/*
 * Shows the empty-result row for SearchEmptyBean items. The layout is static, so convert binds
 * nothing.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchEmptyBean
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 搜索空态 Provider
 */
class SearchEmptyProvider : LzItemProvider<SearchEmptyBean>() {

    override fun viewType(): Int = R.layout.search_item_search_empty

    override fun layout(): Int = R.layout.search_item_search_empty

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchEmptyBean
    }

    /**
     * No field is touched, so every empty-state row shows its layout exactly as inflated, whatever
     * the bean holds.
     */
    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
    }
}
