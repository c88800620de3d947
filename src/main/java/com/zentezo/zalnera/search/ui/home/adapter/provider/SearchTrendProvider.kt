/*
 * Binds trend results in the search list by handing each SearchTrendBean to a SearchTrendItemView.
 * The keyword comes from the ISearchKeywordProvider at bind time, so rows bound later show the
 * keyword current then. The source, 4 by default, is passed through with the position.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import android.content.Context

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchTrendBean
import com.zentezo.zalnera.search.ui.view.SearchTrendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchTrendProvider(private val provider: ISearchKeywordProvider, private val source: Int = 4) : LzItemProvider<ItemBean>() {

    override fun viewType(): Int {
        return R.layout.search_item_search_trend
    }

    override fun layout(): Int {
        return R.layout.search_item_search_trend
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchTrendBean
    }

    override fun convert(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        // Unchecked casts: only beans accepted by isInstance may reach this, or ClassCastException
        // is thrown.
        bindTrend(mContext, (helper as LzViewHolder<*>), (bean as SearchTrendBean), position)
    }

    fun bindTrend(mContext: Context, helper: LzViewHolder<*>, data: SearchTrendBean, position: Int) {
        // A view of any other class is skipped silently, and the row then keeps its previous
        // content.
        if (helper.itemView is SearchTrendItemView) {
            (helper.itemView as SearchTrendItemView).bindData(data, provider.getSearchKeyword(), source, position)
        }
    }
}
