/*
 * Draws the gap between blocks of search results. The bean's top and bottom padding are applied to
 * clDivider on each bind, so the gap height is set per item.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchResultDividerBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 搜索结果区块之间的分隔 Provider。
 */
class SearchResultDividerProvider : LzItemProvider<SearchResultDividerBean>() {

    override fun viewType(): Int = R.layout.search_item_search_result_divider

    override fun layout(): Int = R.layout.search_item_search_result_divider

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchResultDividerBean
    }

    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchResultDividerBean
        // Left and right padding are forced to zero, which replaces any horizontal padding from
        // the layout. Android's setPadding takes pixels, so topPadding 16 with bottomPadding 8
        // gives 24 pixels of vertical padding.
        helper.getView<ConstraintLayout>(R.id.clDivider).setPadding(
            0,
            data.topPadding,
            0,
            data.bottomPadding
        )
    }
}
