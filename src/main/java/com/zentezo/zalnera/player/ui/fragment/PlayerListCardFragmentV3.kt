/*
 * Shows one tab's paged list of player cards in a recycler view backed by PlayerTabListViewModel.
 * onMounted reads the tab id, name and gender from the arguments, fires a refresh request, then
 * builds the adapter, decorations and scroll listener. The LiveData observer replaces the list on
 * refresh results and appends on load-more results, switching load-more on or off from the
 * last-page flag. When scrolling stops, and when the host calls setFragmentVisible, visibility is
 * pushed to each DevViewHolder. The host can also feed in scroll offsets, gender changes and new
 * tab values.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.helper.common.page.PageStateHelper
import com.google.android.material.tabs.TabLayout
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerTabListViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.PlayTabCardListProvider
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.views.JudgeRecyclerView
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ListUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.roundToInt

/**
 * Card list page for one player tab; the host creates it through createInstance so the arguments
 * are present by onMounted.
 */
class PlayerListCardFragmentV3 : VmBaseFragment<PlayerTabListViewModel>() {

    /**
     * Request parameters read from the arguments; they stay 0, 0 and "" when no arguments were
     * set.
     */
    private var playerTabId: Long = 0
    private var gender = 0
    private var tabName: String = ""
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    private var emptyView: View? = null
    private val logTag = "PlayerListTag"
    private var nestedScrollView: NestedScrollView? = null
    private var tabLayout: TabLayout? = null
    private var scrollYHeight: Int = 0

    companion object {
        @JvmStatic
        fun createInstance(playerTabId: Long, tabName: String, gender: Int): PlayerListCardFragmentV3 {
            val bundle = Bundle()
            bundle.putLong("player_tab_id", playerTabId)
            bundle.putString("TabName", tabName)
            bundle.putInt("GENDER", gender)
            val fragment = PlayerListCardFragmentV3()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onMounted(view: View) {
        super.onMounted(view)
        arguments?.let { args ->
            playerTabId = args.getLong("player_tab_id")
            gender = args.getInt("GENDER")
            tabName = args.getString("TabName") ?: ""
        }
        // The request starts before the adapter exists; the observer skips any result that arrives
        // while adapter is null.
        requestList(true)
        initRecycleView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_list_card_v3
    }

    /**
     * Holders of the on-screen rows are told to pause through the adapter's dispatchPause, after
     * the base class pause.
     */
    override fun onPause() {
        PageStateHelper.onPagePause()
        super.onPause()
        view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.let { playRecycleView ->
            LzMultipleItemAdapter.dispatchPause(playRecycleView)
        }
    }

    override fun onResume() {
        PageStateHelper.onPageResume()
        super.onResume()
    }

    /**
     * isRefresh true asks for the first page, false for the next page; the view model reports back
     * through cardListLiveData.
     */
    private fun requestList(isRefresh: Boolean) {
        Logz.tag(logTag).i("start request list: isRefresh = $isRefresh, this fragment = $this")
        getViewModel()?.requestPlayerTabCardList(isRefresh, playerTabId, gender)
    }

    private fun initRecycleView() {
        adapter = LzMultipleItemAdapter(
            view?.findViewById(R.id.recyclerView),
            PlayTabCardListProvider(playerTabId, tabName),
            PPBannerProvider(
                PPBannerProvider.Config.create()
                    .setParams(PPBannerProvider.defaultParams())
            )
        ).apply {
            // The adapter calls this when load-more is enabled and the list nears its end, which
            // requests the next page.
            val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
                loadMore()
            }
            setOnLoadMoreListener(loadMoreListener, view?.findViewById(R.id.recyclerView))
            // Load-more stays off until a response with isLastPage false arrives, so no page
            // request runs ahead of the first page.
            setEnableLoadMore(false)
        }
        // The non-null assertions rely on the view already existing, which holds when called from
        // onMounted.
        view!!.findViewById<JudgeRecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<JudgeRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<JudgeRecyclerView>(R.id.recyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first card gets a top gap. With density 2.0 that is 20 px on top, 32 px
                // left and right, and 24 px below each card.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (10 * view.resources.displayMetrics.density).roundToInt()
                }
                outRect.left = (16 * view.resources.displayMetrics.density).roundToInt()
                outRect.right = (16 * view.resources.displayMetrics.density).roundToInt()
                outRect.bottom = (12 * view.resources.displayMetrics.density).roundToInt()
            }
        })
        initScrollListener()
    }

    private fun initScrollListener() {
        view!!.findViewById<JudgeRecyclerView>(R.id.recyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {//当屏幕停止滚动时
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager != null) {
                            // The cast relies on the LinearLayoutManager set in initRecycleView;
                            // any other layout manager would throw here.
                            val linearLayoutManager = layoutManager as LinearLayoutManager
                            val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
                            val lastItem = linearLayoutManager.findLastVisibleItemPosition()
                            val childCount = recyclerView.childCount
                            if (childCount > 0) {
                                for (i in 0 until childCount) {
                                    val item = recyclerView.getChildAt(i)
                                    val childViewHolder = recyclerView.getChildViewHolder(item)
                                    if (childViewHolder is DevViewHolder) {
                                        val holder = childViewHolder as DevViewHolder
                                        val currentPos = holder.adapterPosition
                                        // Holders outside the first-to-last visible range are
                                        // marked invisible. Inside it, the holder counts as
                                        // visible only when DensityUtils.isViewVisible passes with
                                        // 1f. Other scroll states leave holders unchanged.
                                        if (firstItem <= currentPos && currentPos <= lastItem) {
                                            if (DensityUtils.isViewVisible(holder.itemView, 1f)) {
                                                holder.onVisible()
                                            } else {
                                                holder.onInvisible()
                                            }
                                        } else {
                                            holder.onInvisible()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // A result is applied only when isLastPage, isRefresh and list are all non-null and the
        // adapter exists.
        getViewModel()?.cardListLiveData?.observe(this, Observer {
            val isLastPage = it?.isLastPage
            val isRefresh = it?.isRefresh
            val list = it?.list
            adapter?.let { adapter ->
                if (isLastPage != null && isRefresh != null && list != null) {
                    Logz.tag(logTag).i("onBindLiveData to do ListCardResponse rsp isRefresh = $isRefresh ， fragment = $this")
                    // A refresh replaces the data, resets load-more and then may show the empty
                    // view when the new list has no items.
                    if (isRefresh) {
                        adapter.setNewData(list)
                        adapter.setEnableLoadMore(!isLastPage)
                        adapter.loadMoreComplete()
                        finishRefresh()
                        setEmptyView("")
                    } else {
                        // A next page is appended, and load-more is turned off once the last page
                        // has arrived.
                        adapter.setEnableLoadMore(!isLastPage)
                        adapter.addData(list)
                        adapter.loadMoreComplete()
                    }
                }
            }
        })

        // Any non-null refresh state ends the refresh, whatever its value.
        getViewModel()?.refreshStateLiveData?.observe(this, Observer {
            if (it != null) {
                finishRefresh()
            }
        })
    }

    private fun loadMore() {
        requestList(false)
    }

    /**
     * Returns 0 when the view or recycler view is gone.
     */
    fun getNestedScrollViewOffsetY(): Int {
        return view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.ttdyConsumed ?: 0
    }

    /**
     * Passes the host's visibility to every holder currently attached, without checking scroll
     * position as the idle listener does.
     */
    fun setFragmentVisible(isVisibleToUser: Boolean) {
        dispatchVisibilityToHolders(isVisibleToUser)
    }

    fun finishRefresh() {

    }

    fun scrollToTop(){
        view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(0)
    }

    /**
     * The empty view is inflated once and reused. The tip is written only at inflation and only
     * when non-empty, so the "" passed on refresh keeps the layout's own text.
     */
    private fun setEmptyView(emptyTip: String) {
        if (ListUtil.isEmpty(adapter?.data)) {
            if (emptyView == null) {
                val inflater = LayoutInflater.from(activity)
                emptyView = inflater.inflate(R.layout.player_list_empty_view, null, false)
                (emptyView as? ViewGroup)?.findViewById<TextView>(R.id.empty_tip)?.let { tipView ->
                    if (emptyTip.isNotEmpty()) {
                        tipView.text = emptyTip
                    }

                }
            }
            // The adapter shows this view only while its data is empty.
            adapter?.setEmptyView(emptyView)
        }
    }

    /**
     * Only the offset reaches the recycler view, and only when the view exists; the scroll view
     * and tab layout are just stored.
     */
    fun setScrollView(scrollView: NestedScrollView, tabLayout: TabLayout, scrollYheight: Int) {
        nestedScrollView = scrollView
        this.tabLayout = tabLayout
        scrollYHeight = scrollYheight
        view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.setOffsetY(scrollYheight)
    }

    /**
     * Writes the consumed offset straight onto the recycler view and can jump back to the first
     * item; it does nothing before the view exists.
     */
    fun setNestedScrollViewOffsetY(offSetY: Int, isScrollTop: Boolean) {
        view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.apply {
            ttdyConsumed = offSetY
            if (isScrollTop) {
                layoutManager?.scrollToPosition(0)
            }
        }
    }

    /**
     * Only the fields change and no request is made. The provider built in initRecycleView keeps
     * the tab id and name it was given.
     */
    fun resetValue(playerTabId: Long, tabName: String, gender: Int) {
        this.playerTabId = playerTabId
        this.tabName = tabName
        this.gender = gender
    }

    /**
     * A request is made only when the gender changes or a refresh is forced. For example, gender 0
     * to 1 reloads the first page and scrolls to the top, while 1 to 1 without the force flag does
     * nothing.
     */
    fun startRefresh(gender: Int, isForceRefresh :Boolean) {
        if (this.gender != gender || isForceRefresh) {
            this.gender = gender
            requestList(true)
            scrollToTop()
        }
    }

    /**
     * Walks only the attached child views, so recycled holders get no update.
     */
    private fun dispatchVisibilityToHolders(isVisibleToUser: Boolean) {
        view?.findViewById<JudgeRecyclerView>(R.id.recyclerView)?.let { rv ->
            val count = rv.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val child = rv.getChildAt(i)
                    val holder = rv.getChildViewHolder(child)
                    if (holder is DevViewHolder) {
                        holder.setVisibleToUser(isVisibleToUser)
                    }
                }
            }
        }
    }

    /**
     * Tells the base fragment which view model class to provide through getViewModel.
     */
    override fun bindViewModel(): Class<PlayerTabListViewModel> = PlayerTabListViewModel::class.java
}
