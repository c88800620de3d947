/*
 * Binds user results in the search list by handing each SearchUserBean to a SearchUserItemView.
 * The keyword is fetched from the ISearchKeywordProvider each time a row is bound, and the source
 * value, 2 unless overridden, is forwarded unchanged with the adapter position.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import android.content.Context

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchUserBean
import com.zentezo.zalnera.search.ui.view.SearchUserItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchUserProvider(private val provider: ISearchKeywordProvider, private val source: Int = 2) : LzItemProvider<ItemBean>() {

    override fun viewType(): Int {
        return R.layout.search_item_search_user
    }

    override fun layout(): Int {
        return R.layout.search_item_search_user
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchUserBean
    }

    override fun convert(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        // Unchecked casts: a bean other than SearchUserBean, or a holder other than LzViewHolder,
        // throws ClassCastException.
        bindUser(mContext, (helper as LzViewHolder<*>), (bean as SearchUserBean), position)
    }

    fun bindUser(mContext: Context, helper: LzViewHolder<*>, data: SearchUserBean, position: Int) {
        // The item view is type-checked because the holder exposes it only as a plain view, and
        // any other view type is not bound.
        if (helper.itemView is SearchUserItemView) {
            (helper.itemView as SearchUserItemView).bind(data, provider.getSearchKeyword(), source, position)
        }
    }
}
