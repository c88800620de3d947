/*
 * Shows the combined search-results tab, where title, room, user, trend, music, divider,
 * recommend-title and empty rows share one multi-type adapter, each spaced by its view type.
 * RecyclerView visibility callbacks feed reportVisibleItems, which reports each visible row once,
 * keyed by its id in shownItems. When a trend row is visible it also starts a three-tick timer
 * that reports trend rows a second time, keyed in pendingItems, and any scroll cancels that timer.
 * setSearchTabs2 must run before initView, and room rows pick up follow changes from EventBus
 * between onCreateFragment and onDestroyView.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import com.zentezo.zalnera.search.bean.SearchTabBean
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchResultTitleBean
import com.zentezo.zalnera.search.bean.SearchRoomBean
import com.zentezo.zalnera.search.bean.SearchTrendBean
import com.zentezo.zalnera.search.bean.SearchUserBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchFragmentSearchComprehensiveBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchEmptyProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchMusicProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRecommendTitleProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchResultDividerProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchResultTitleProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRoomProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchTrendProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchUserProvider
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索结果--综合 Fragment
 * 显示"动态"、"房间"、"用户"、"音乐"四个分组的结果
 */
class SearchComprehensiveFragment :
    SearchBaseFragment<SearchFragmentSearchComprehensiveBinding>(SearchFragmentSearchComprehensiveBinding::inflate),
    ISearchResultContract {

    /**
     * Stays null until setSeeMoreListener runs, so "see more" clicks before that are dropped by
     * the safe call in onSeeMoreClick.
     */
    private var seeMoreListener: ((tabId: Int) -> Unit)? = null
    /**
     * Untyped list; only its SearchTabBean elements are passed on to the view model in initView.
     */
    private var searchTabs:List<*>? = null

    /**
     * Passed as a method reference to SearchResultTitleProvider in createAdapter, so a title row's
     * tab id reaches the listener through here.
     */
    private fun onSeeMoreClick(tabId: Int) {
        seeMoreListener?.invoke(tabId)
    }

    /**
     * The same value 1 is given to the room, user and trend providers and as the first argument of
     * every exposure report in this fragment.
     */
    override val searchTab: Int
        get() = 1

    override val recyclerView: RecyclerView
        get() = binding.rvSearchComprehensive

    /**
     * 设置"查看更多"点击监听器
     */
    fun setSeeMoreListener(listener: (tabId: Int) -> Unit) {
        // Replaces any earlier listener; only one is held at a time.
        this.seeMoreListener = listener
    }

    /**
     * Only stored here; initView copies it into the view model, so calling this after the view is
     * created has no effect on that copy.
     */
    fun setSearchTabs2(tabs: List<*>) {
        this.searchTabs = tabs
    }
    override fun initView(view: View) {
        super.initView(view)

        val rv = binding.rvSearchComprehensive
        
        // 添加 RecyclerView 可见性监听器，用于曝光上报
        adapter?.let { adapter ->
            rv.onRecyclerViewItemVisible(adapter, object : IRecyclerViewItemVisibleListener {
                // Only newly visible items are used; the invisible list is ignored.
                override fun onItemVisible(
                    visibleItems: List<ItemVisibleBean>,
                    invisibleItems: List<ItemVisibleBean>
                ) {
                    reportVisibleItems(visibleItems)
                }

                // Idle does nothing, and every other scroll state cancels the pending trend timer;
                // a new timer starts only on the next visibility callback that contains a trend
                // row.
                override fun onState(state: Int) {
                    super.onState(state)
                    when (state) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                        }

                        else -> {
                            // 释放资源
                            disposable?.dispose()
                        }
                    }
                }
            })
        }
        
        // 添加 ItemDecoration 设置间距
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every row starts with 16dp left and right, and the view type then overrides this;
            // view types are compared against layout resource ids.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                val itemViewType = adapter?.getItemViewType(position)
                
                // 默认左右 16dp
                outRect.left = getDp(16f)
                outRect.right = getDp(16f)
                // For example, a room row gets 14dp top with 16dp sides, a user row gets 7dp
                // sides, and a trend row gets 0 sides so it spans the full width.
                if (itemViewType != null && itemViewType == R.layout.search_item_search_room) {
                    outRect.top = getDp(14f)
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_user) {
                    outRect.left = getDp(7f)
                    outRect.right = getDp(7f)
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_music) {
                    outRect.top = getDp(15f)
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_trend) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_result_title) {
                    // Reads the row's data from the fragment's adapter at the same position; the
                    // bottom gap is 5dp only when the title's tabId is 3, otherwise 0.
                    var adapterData = this@SearchComprehensiveFragment.adapter?.data?.get(position)
                    if (adapterData is SearchResultTitleBean) {
                        if (adapterData.tabId == 3) {
                            outRect.bottom = getDp(5f)
                        } else {
                            outRect.bottom = getDp(0f)
                        }
                    }
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_empty) {
                    // Empty-state rows get no side or bottom offsets.
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                } else if (itemViewType != null && itemViewType == R.layout.search_item_search_recommend_title) {
                    // Recommend titles span the full width with a 2dp bottom gap.
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = getDp(2f)
                }
            }
        })
        // Filters out anything that is not a SearchTabBean; the result is null if setSearchTabs2
        // was never called.
        viewModel.searchTabs = searchTabs?.filterIsInstance<SearchTabBean>()
    }

    /**
     * 上报可见 item 的曝光，遇到没有数据的 item 即停止
     */
    private fun reportVisibleItems(newVisibleItems: List<ItemVisibleBean>) {
        newVisibleItems.forEach {
            // This return leaves the whole function, not just this item, so the trend timer check
            // below is skipped for this call too.
            val itemData = it.holder?.data ?: return

            // 动态类型：上报 reportTrendItemExposureEvent
            if (itemData is SearchTrendBean) {
                // Trend ids are Longs, so they share the shownItems set with room, user
                // and music ids; an equal id of another type counts as already shown.
                if(!shownItems.contains(itemData.trendId) && it.holder?.itemView?.isVisible() == true) {
                    // The first pass passes true as the last argument, while the timed pass in
                    // scheduleExposureReport passes false; a null user is reported with userId 0.
                    ModuleServiceUtil.TrendService.trendModuleService.reportTrendItemExposureEvent(
                        itemData.trendId,
                        itemData.user?.userId ?: 0L,
                        itemData.trendType,
                        0,
                        it.position,
                        true
                    )
                    
                    // 动态结果埋点：上报
                    SearchCobubEventUtils.reportSearchResultExposure(
                        1,
                        "动态",
                        "0",
                        itemData.trendId.toString(),
                        it.position.toString(),
                        itemData.reportJson
                    )
                    
                    // Recording the id only after reporting means a row that was not yet visible
                    // is retried on the next callback.
                    shownItems.add(itemData.trendId)
                }
            }
            // 房间类型：上报房间曝光埋点
            else if (itemData is SearchRoomBean) {
                // Rooms pass liveId as both the third and fourth arguments, while the other types
                // pass "0" as the third.
                if(!shownItems.contains(itemData.liveId) && it.holder?.itemView?.isVisible() == true) {
                    SearchCobubEventUtils.reportSearchResultExposure(
                        1,
                        "房间",
                        itemData.liveId.toString(),
                        itemData.liveId.toString(),
                        it.position.toString(),
                        itemData.reportJson
                    )
                    shownItems.add(itemData.liveId)
                }
            }
            // 用户类型：上报用户曝光埋点
            else if (itemData is SearchUserBean) {
                // Users without a user object all share key 0, so only the first of them is ever
                // reported.
                val userId = itemData.user?.userId ?: 0L
                if(!shownItems.contains(userId) && it.holder?.itemView?.isVisible() == true) {
                    SearchCobubEventUtils.reportSearchResultExposure(
                        1,
                        "用户",
                        "0",
                        userId.toString(),
                        it.position.toString(),
                        itemData.reportJson
                    )
                    shownItems.add(userId)
                }
            }
            // 音乐类型：上报音乐曝光埋点
            else if (itemData is MusicBean) {
                // Music rows are keyed by workId in the same shownItems collection.
                val workId = itemData.workId
                if(!shownItems.contains(workId) && it.holder?.itemView?.isVisible() == true) {
                    SearchCobubEventUtils.reportSearchResultExposure(
                        1,
                        "音乐",
                        "0",
                        workId.toString(),
                        it.position.toString(),
                        itemData.reportJson
                    )
                    shownItems.add(workId)
                }
            }
        }

        // 有动态类型时再定时上报动态曝光事件
        val hasTrendData = newVisibleItems.any { it.holder?.data is SearchTrendBean }
        // Checks every visible item, so one trend row anywhere in the list is enough to start the
        // timer.
        if (hasTrendData) {
            scheduleExposureReport(newVisibleItems)
        }
    }

    /**
     * intervalRange(0, 3, 1, 1, SECONDS) emits 0, 1 and 2 at roughly 1s, 2s and 3s after
     * subscribing. Each tick rechecks the same captured items, so a trend row that first becomes
     * visible by the third second is still reported once.
     */
    private fun scheduleExposureReport(visibleItems: List<ItemVisibleBean>) {
        // 取消之前的任务
        disposable?.dispose()
        // Disposing first keeps at most one timer running, and storing the Disposable lets a
        // scroll in onState cancel it.
        disposable =
            Flowable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    visibleItems.forEach {
                        // Unlike the first pass, this skips only the item without data and
                        // continues with the rest.
                        val itemData = it.holder?.data ?: return@forEach

                        // 动态类型：上报 reportTrendItemExposureEvent
                        if (itemData is SearchTrendBean) {
                            if(!pendingItems.contains(itemData.trendId) && it.holder?.itemView?.isVisible() == true) {
                                ModuleServiceUtil.TrendService.trendModuleService.reportTrendItemExposureEvent(
                                    itemData.trendId,
                                    itemData.user?.userId ?: 0L,
                                    itemData.trendType,
                                    0,
                                    it.position,
                                    false
                                )
                                // pendingItems is separate from shownItems, so a trend reported in
                                // the first pass can still get this second report, at most once
                                // per id.
                                pendingItems.add(itemData.trendId)
                            }
                        }
                    }
                }
                .subscribe() // 订阅以启动任务
    }
    /**
     * Providers are spread into the vararg constructor along with the RecyclerView; the room, user
     * and trend providers share keywordProvider.
     */
    override fun createAdapter(): LzMultipleItemAdapter<ItemBean> {
        return LzMultipleItemAdapter<ItemBean>(
            recyclerView, *arrayOf<ItemProvider<*, *>>(
                SearchResultTitleProvider(this::onSeeMoreClick),
                SearchRoomProvider(keywordProvider, 1),
                SearchUserProvider(keywordProvider, 1),
                SearchTrendProvider(keywordProvider, 1),
                SearchMusicProvider(),
                SearchResultDividerProvider(),
                SearchRecommendTitleProvider(),
                SearchEmptyProvider()
            )
        )
    }

    /**
     * MAIN thread mode keeps notifyItemChanged on the UI thread. Every room row whose njId equals
     * the event's userId is updated, not only the first one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        adapter?.data?.forEachIndexed { index, data ->
            if (data is SearchRoomBean) {
                if (data.njId == event.userId) {
                    data.isFollowed = event.follow
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber is
     * registered twice.
     */
    override fun onCreateFragment(savedInstanceState: Bundle?) {
        super.onCreateFragment(savedInstanceState)
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }
    /**
     * Unregisters once the view is gone, so follow events no longer touch this adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Returning false turns off load-more paging for this tab.
     */
    override val isLoadMoreEnabled: Boolean
        get() = false
}
