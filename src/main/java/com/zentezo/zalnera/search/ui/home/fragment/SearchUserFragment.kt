/*
 * Shows user search results and reports each user row the first time it is seen. The base fragment
 * passes in the visible items, and onItemsVisible sends one exposure report per user id and
 * records it in shownItems. There is no delayed second report here. initView adds a decoration
 * that sets side and bottom insets per view type and draws nothing.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchUserBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchFragmentSearchUserBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchEmptyProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRecommendTitleProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchUserProvider
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class SearchUserFragment : SearchBaseFragment<SearchFragmentSearchUserBinding>(SearchFragmentSearchUserBinding::inflate),
    ISearchResultContract {

    override fun createAdapter(): LzMultipleItemAdapter<ItemBean> {
        MethodTracer.i(35468)
        val adapter = LzMultipleItemAdapter<ItemBean>(
            recyclerView, *arrayOf<ItemProvider<*, *>>(
                SearchUserProvider(keywordProvider),
                SearchEmptyProvider(),
                SearchRecommendTitleProvider(),
            )
        )
        MethodTracer.o(35468)
        return adapter
    }

    override val recyclerView: RecyclerView
        get() {
        MethodTracer.i(35467)
        val recyclerView = binding.recyclerView
        MethodTracer.o(35467)
        return recyclerView
    }

    override val searchTab: Int
        get() = 3

    /**
     * Runs the base handling first. A row is reported only when its data is a SearchUserBean, its
     * id is not yet in shownItems and its view is visible. The report carries the fixed label
     * string, the id and the position as text.
     */
    override fun onItemsVisible(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35466)
        super.onItemsVisible(visibleItems)
        visibleItems.forEach { bean ->
            val userBean = bean.holder?.data as? SearchUserBean
            // A bean with no user maps to id 0, so among such rows only the first one seen is
            // reported while 0 stays in shownItems.
            val userId = userBean?.user?.userId ?: 0L
            if (userBean != null && userId !in shownItems) {
                bean.holder?.itemView?.apply {
                    if (isVisible()) {
                        SearchCobubEventUtils.reportSearchResultExposure(
                            1, "\u7528\u6237", "0", userId.toString(), bean.position.toString(), userBean.reportJson
                        )
                        shownItems.add(userId)
                    }
                }
            }
        }
        MethodTracer.o(35466)
    }

    override fun initView(view: View) {
        MethodTracer.i(35465)
        super.initView(view)
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // There is no base call here; RecyclerView hands each decoration a zeroed rect, so
                // unmatched view types still get no inset.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    MethodTracer.i(35464)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val viewType = parent.adapter?.getItemViewType(itemPosition)
                    when (viewType) {
                        R.layout.search_item_search_empty -> {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = 0
                        }
                        R.layout.search_item_search_recommend_title -> {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = getDp(7f)
                        }
                        // User rows get 7dp on each side and no bottom gap, and the title leaves
                        // 7dp below itself before the first user row.
                        R.layout.search_item_search_user -> {
                            outRect.left = getDp(7f)
                            outRect.right = getDp(7f)
                            outRect.bottom = 0
                        }
                    }
                    MethodTracer.o(35464)
                }
            }
        )
        MethodTracer.o(35465)
    }
}
