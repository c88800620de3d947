/*
 * Binds one recommended-anchor row in a multi-type list. isInstance claims
 * SearchAnchorRecommendWrapper items for this provider, and viewType and layout return the same
 * layout id, so that id also serves as the view-type key. convert then passes the wrapper's
 * anchorDatas to the row's item view.
 */
package com.zentezo.zalnera.search.ui.home.adapter

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchAnchorRecommendWrapper
import com.zentezo.zalnera.search.ui.view.SearchAnchorRecommendView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchAnchorRecommendProvider : LzItemProvider<SearchAnchorRecommendWrapper>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(35294)
        val inst = item is SearchAnchorRecommendWrapper
        MethodTracer.o(35294)
        return inst
    }

    override fun viewType(): Int {
        return R.layout.search_item_anchor_recommend
    }

    override fun layout(): Int {
        return R.layout.search_item_anchor_recommend
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(35295)
        // If the inflated view is not a SearchAnchorRecommendView, binding is skipped without
        // error. The data cast is unchecked and depends on isInstance having sent only wrappers
        // here.
        val itemView = helper.itemView
        (itemView as? SearchAnchorRecommendView)?.bindAnchors((data as SearchAnchorRecommendWrapper).anchorDatas)
        MethodTracer.o(35295)
    }

}
