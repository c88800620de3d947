/*
 * Shows a section title row in a multi-type search result list and turns a tap on it into a
 * see-more request. convert and onClick cast the generic holder and bean, then delegate to
 * bindTitle and handleClick, which use the callback given at construction.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import android.content.Context

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchResultTitleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchResultTitleProvider(private val onSeeMoreCallback: (tabIndex: Int) -> Unit) : LzItemProvider<ItemBean>() {

    /**
     * Returns the same id as layout(), so the layout resource doubles as the view type key.
     */
    override fun viewType(): Int {
        return R.layout.search_item_search_result_title
    }

    override fun layout(): Int {
        return R.layout.search_item_search_result_title
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchResultTitleBean
    }

    /**
     * The casts assume the item passed isInstance; any other bean or holder type throws
     * ClassCastException.
     */
    override fun convert(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        bindTitle(mContext, (helper as LzViewHolder<*>), (bean as SearchResultTitleBean), position)
    }

    override fun onClick(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        handleClick(mContext, (helper as LzViewHolder<*>), (bean as SearchResultTitleBean), position)
    }

    fun bindTitle(mContext: Context, helper: LzViewHolder<*>, data: SearchResultTitleBean, position: Int) {
        helper.setText(R.id.tvTitle, data.title)
    }

    fun handleClick(mContext: Context, helper: LzViewHolder<*>, data: SearchResultTitleBean, position: Int) {
        // Base click handling runs first, then the bean's tabId goes to the callback.
        super.onClick(mContext, helper, data, position)
        onSeeMoreCallback.invoke(data.tabId)
    }
}
