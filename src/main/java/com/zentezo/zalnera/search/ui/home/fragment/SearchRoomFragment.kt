/*
 * Shows room search results and keeps each room's follow state in step with follow events from
 * EventBus. Like the music tab, it builds an adapter from room, empty and title providers, spaces
 * rows by view type, and reports each room's exposure once per liveId through shownItems. The
 * fragment registers with the default EventBus in both onCreateFragment and initView, each behind
 * an isRegistered check, and unregisters in onDestroyView. While registered, onFollowEvent updates
 * matching rows on the main thread.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchRoomBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchFragmentSearchRoomBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchEmptyProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRecommendTitleProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRoomProvider
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isVisible
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchRoomFragment :
    SearchBaseFragment<SearchFragmentSearchRoomBinding>(
        SearchFragmentSearchRoomBinding::inflate
    ),
    ISearchResultContract {
    override fun createAdapter(): LzMultipleItemAdapter<ItemBean> {
        MethodTracer.i(35449)
        // Only the room provider receives keywordProvider from the base fragment.
        val lzMultipleItemAdapter =
            LzMultipleItemAdapter<ItemBean>(
                recyclerView,
                SearchRoomProvider(keywordProvider),
                SearchEmptyProvider(),
                SearchRecommendTitleProvider()
            )
        MethodTracer.o(35449)
        return lzMultipleItemAdapter
    }

    override val recyclerView: RecyclerView
        get() {
            MethodTracer.i(35448)
            val recyclerView = binding.recyclerView
            MethodTracer.o(35448)
            return recyclerView
        }

    override val searchTab: Int
        get() = 2

    /**
     * This follows the same once-only exposure rule as the music tab, keyed by liveId. liveId is
     * passed as both the third and the fourth report argument, where the music tab passes "0" as
     * the third.
     */
    override fun onItemsVisible(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35447)
        super.onItemsVisible(visibleItems)
        visibleItems.forEach {
            // Only SearchRoomBean rows qualify; title and empty rows are skipped.
            val visibleBean = it.holder?.data as? SearchRoomBean
            visibleBean?.let { bean ->
                if (!shownItems.contains(bean.liveId)) {
                    it.holder?.itemView?.let { view ->
                        if (view.isVisible()) {
                            SearchCobubEventUtils.reportSearchResultExposure(
                                1,
                                "房间",
                                bean.liveId.toString(),
                                bean.liveId.toString(),
                                it.position.toString(),
                                bean.reportJson
                            )
                            shownItems.add(bean.liveId)
                        }
                    }
                }
            }
        }
        MethodTracer.o(35447)
    }

    override fun initView(view: View) {
        MethodTracer.i(35446)
        super.initView(view)
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice, and onCreateFragment may already have registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MethodTracer.i(35444)
                    // Offsets come only from the row's view type; types not listed keep the zeroed
                    // rect RecyclerView passes in.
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
                            outRect.bottom = 16f.dp
                        }
                        R.layout.search_item_search_room -> {
                            // 给实际内容设置间距
                            outRect.left = 16f.dp
                            outRect.right = 16f.dp
                            outRect.bottom = 14f.dp
                        }
                    }
                    MethodTracer.o(35444)
                }
            }
        )
        MethodTracer.o(35446)
    }

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        MethodTracer.i(35445)
        super.onCreateFragment(savedInstanceState)
        // Registering here lets follow events arrive from fragment creation on, before any view
        // exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(35445)
    }

    override fun onDestroyView() {
        MethodTracer.i(35451)
        super.onDestroyView()
        // Registration is created in onCreateFragment and initView but dropped in onDestroyView.
        // After the view goes, follow events stop reaching this fragment until its view is created again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MethodTracer.o(35451)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where adapter updates belong.
     * Example: a FollowEvent with userId 7 and follow true marks every SearchRoomBean whose njId
     * is 7 as followed and redraws each one at its own index. Rows of other types or with other
     * njIds are left alone, and a null adapter means nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(35450)
        adapter?.data?.forEachIndexed { index, itemBean ->
            if (itemBean is SearchRoomBean) {
                if (itemBean.njId == event.userId) {
                    // The bean is changed in place, so the redraw at index reads the new
                    // isFollowed from the same object.
                    itemBean.isFollowed = event.follow
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        MethodTracer.o(35450)
    }
}
