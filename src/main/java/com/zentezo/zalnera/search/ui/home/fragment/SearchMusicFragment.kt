/*
 * Shows music search results in a list and reports each music item's exposure once. createAdapter
 * wires the fragment's own recyclerView to music, empty and recommend-title providers. initView
 * adds a decoration that picks spacing by comparing each row's view type with layout resource ids.
 * onItemsVisible first hands visibility callbacks to the base class, then reports only MusicBean
 * rows whose workId is not yet in shownItems.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchFragmentSearchMusicBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchEmptyProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchMusicProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRecommendTitleProvider
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

class SearchMusicFragment :
    SearchBaseFragment<SearchFragmentSearchMusicBinding>(
        SearchFragmentSearchMusicBinding::inflate
    ),
    ISearchResultContract {
    /**
     * The decoration in initView matches view types against layout resource ids, so these
     * providers' item types are expected to be those ids.
     */
    override fun createAdapter(): LzMultipleItemAdapter<ItemBean> {
        MethodTracer.i(35441)
        val lzMultipleItemAdapter =
            LzMultipleItemAdapter<ItemBean>(
                recyclerView,
                SearchMusicProvider(),
                SearchEmptyProvider(),
                SearchRecommendTitleProvider()
            )
        MethodTracer.o(35441)
        return lzMultipleItemAdapter
    }

    /**
     * Reads the list from the current binding on each access rather than caching it.
     */
    override val recyclerView: RecyclerView
        get() {
            MethodTracer.i(35440)
            val recyclerView = binding.recyclerView
            MethodTracer.o(35440)
            return recyclerView
        }

    override val searchTab: Int
        get() = 5

    /**
     * Exposure is reported at most once per workId, because the id is added to shownItems only
     * after a report is sent. Example: workId 42 scrolling into view at position 3 sends one
     * report with position "3"; scrolling away and back finds 42 in shownItems and sends nothing.
     */
    override fun onItemsVisible(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35439)
        super.onItemsVisible(visibleItems)
        visibleItems.forEach {
            // Title and empty placeholder rows fail this safe cast and are skipped.
            val visibleBean = it.holder?.data as? MusicBean
            visibleBean?.let { bean ->
                if (!shownItems.contains(bean.workId)) {
                    // A null holder or itemView, or a view that fails isVisible, skips the item
                    // without marking it shown, so a later callback can still report it.
                    it.holder?.itemView?.let { view ->
                        if (view.isVisible()) {
                            SearchCobubEventUtils.reportSearchResultExposure(
                                1,
                                "音乐",
                                "0",
                                bean.workId.toString(),
                                it.position.toString(),
                                bean.reportJson
                            )
                            shownItems.add(bean.workId)
                        }
                    }
                }
            }
        }
        MethodTracer.o(35439)
    }

    override fun initView(view: View) {
        MethodTracer.i(35438)
        super.initView(view)
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MethodTracer.i(35437)
                    // Spacing depends only on the row's view type; a type not listed below leaves
                    // outRect as RecyclerView passed it in, which is zeroed before each call.
                    val position: Int = parent.getChildAdapterPosition(view)
                    val itemViewType: Int? = parent.adapter?.getItemViewType(position)
                    when (itemViewType) {
                        R.layout.search_item_search_empty -> {
                            // 空布局不需要间距
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = 0
                        }
                        R.layout.search_item_search_recommend_title -> {
                            // 给标题设置间距
                            outRect.left = 0
                            outRect.right = 0
                            // Titles get only bottom spacing, so they keep the full list width.
                            outRect.bottom = 16f.dp
                        }
                        R.layout.search_item_search_music -> {
                            // 给实际内容设置间距
                            outRect.left = 16f.dp
                            outRect.right = 16f.dp
                            outRect.bottom = 16f.dp
                        }
                    }
                    MethodTracer.o(35437)
                }
            }
        )
        MethodTracer.o(35438)
    }
}
