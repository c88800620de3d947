/*
 * Shows a pull-to-refresh, paged list of trend posts backed by TrendRecommendSquareViewModel. A
 * pull, first visibility, a tab event or a stale return triggers autoRefresh, which leads to
 * onPullRefresh asking the view model for the first page; scrolling to the end asks for the next
 * page. Both requests answer through two LiveData streams observed in initData, which replace or
 * append the adapter data and close the refresh and load-more spinners. onCreateView must bind the
 * view before any handler touches binding, and the EventBus subscription lives from initView to
 * onDestroyView.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendFragmentNewestListBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendRecommendSquareViewModel
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.events.TrendSquareTabFreshEvent
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  最新Fragment
 */
class TrendNewestListFragment : VmV2BaseFragment<TrendRecommendSquareViewModel>() {

    /**
     * Assigned in onCreateView; the visibility and pause handlers check isInitialized because they
     * can run before the view exists.
     */
    private lateinit var binding: TrendFragmentNewestListBinding
    private val layoutId = com.zentezo.zalnera.trend.R.layout.trend_fragment_newest_list

    /**
     * Starts at 0, so the first visible change always passes the five-minute check.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Created once, on first use, and scoped to this fragment through ViewModelProvider(this).
     */
    private val trendViewModel: TrendRecommendSquareViewModel by lazy {
        MethodTracer.i(38218)
        val model = ViewModelProvider(this).get(TrendRecommendSquareViewModel::class.java)
        MethodTracer.o(38218)
        model
    }
    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getViewModel(): TrendRecommendSquareViewModel {
        MethodTracer.i(38221)
        val value = trendViewModel
        MethodTracer.o(38221)
        return value
    }

    companion object {
        fun newInstance(): Fragment {
            MethodTracer.i(38208)
            val fragment = TrendNewestListFragment()
            MethodTracer.o(38208)
            return fragment
        }
    }

    /**
     * The base class inflates the layout from getLayoutResId; this override only binds the
     * generated binding to that view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MethodTracer.i(38220)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = TrendFragmentNewestListBinding.bind(view)
        MethodTracer.o(38220)
        return view
    }

    override fun setupContent() {

    }

    override fun initData() {
        MethodTracer.i(38227)
        // Each emission answers either a refresh or a load-more request, and isRefresh tells them
        // apart.
        getViewModel().trendRecommendSquareLiveData.observe(this) {
            MethodTracer.i(38209)
            binding.refreshLayout.finishRefresh()
            val adapter = binding.trendList.getAdapter()
            adapter?.loadMoreComplete()
            val trendInfoList = it.trendInfoList
            // Only an empty first page clears the list and shows the empty view; an empty later
            // page falls through and appends nothing.
            if (trendInfoList.isEmpty() && it.isRefresh) {
                adapter?.clean()
                binding.emptyView.setVisible()
                MethodTracer.o(38209)
                return@observe
            }
            // Turns load-more back on after onPullRefresh disabled it.
            adapter?.setEnableLoadMore(true)
            binding.emptyView.setGone()
            if (it.isRefresh) {
                adapter?.setNewData(trendInfoList)
            } else {
                adapter?.addData(trendInfoList)
            }
            // On the last page, loadMoreEnd is called after the data is set, so the adapter stops
            // asking for more pages.
            if (it.isLastPage && adapter != null) {
                adapter.loadMoreEnd()
            }
            MethodTracer.o(38209)
        }
        // On failure, no data changes; the spinners are closed and load-more is allowed again so
        // the user can retry.
        getViewModel().errorTrendSquareLiveData.observe(this) {
            MethodTracer.i(38211)
            binding.refreshLayout.finishRefresh()
            val adapter = binding.trendList.getAdapter()
            adapter?.loadMoreComplete()
            adapter?.setEnableLoadMore(true)
            MethodTracer.o(38211)
        }
        MethodTracer.o(38227)
    }

    override fun initView(view: View) {
        MethodTracer.i(38222)
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this)
        initListView()
        MethodTracer.o(38222)
    }

    /**
     * Starts the first load by driving the refresh header, which calls onPullRefresh through the
     * listener set in initListView.
     */
    override fun onFirstVisible() {
        MethodTracer.i(38223)
        super.onFirstVisible()
        binding.refreshLayout.autoRefresh()
        MethodTracer.o(38223)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(38224)
        super.onVisibilityChanged(isVisibleToUser)
        // Runs only when becoming visible with a bound view; the timestamp below is updated on
        // both showing and hiding.
        if (isVisibleToUser && isAdded() && ::binding.isInitialized) {
            // refresh again once five minutes have passed since the last visibility change
            if (System.currentTimeMillis() - lastRefreshTime >= 300000L) {
                binding.refreshLayout.autoRefresh()
            }
            UseTrendBuriedPointServiceProvider.get().trackLatestTrendPageShow()
        }
        // Tells the adapter about both entering and leaving the page, unlike the refresh check
        // above.
        if (isAdded() && ::binding.isInitialized) {
            LzMultipleItemAdapter.onPageEnterVisible(isVisibleToUser, binding.trendList)
        }
        // Example: hidden at t=0 and shown again at t=200000 ms gives a gap under 300000, so no
        // refresh, but the time is still reset.
        lastRefreshTime = System.currentTimeMillis()
        MethodTracer.o(38224)
    }

    override fun onDestroyView() {
        MethodTracer.i(38226)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(38226)
    }

    private fun initListView() {
        MethodTracer.i(38228)
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // The layout handles only pull-to-refresh; paging is done by the list's own load-more
            // listener.
            setEnableLoadMore(false)
            val refreshHeader = ClassicsHeader(context)
            refreshHeader.setAccentColor(getColor(com.zentezo.zalnera.trend.R.color.black))
            setRefreshHeader(refreshHeader)
            setOnRefreshListener {
                onPullRefresh(it)
            }
        }
        binding.trendList.initRecyclerView(6, ClickListener())
        // Passes false for the refresh flag, so the data observer appends the result instead of
        // replacing the list.
        binding.trendList.setOnLoadMoreListener {
            MethodTracer.i(38213)
            getViewModel().requestTrendRecommendSquareList(
                false,
                requestType = 3
            )
            MethodTracer.o(38213)
        }
        MethodTracer.o(38228)
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        MethodTracer.i(38231)
        // Clears the list's stored mExposedMap and mExposedFlagSet before the list is replaced.
        binding.trendList.mExposedMap.clear()
        binding.trendList.mExposedFlagSet.clear()
        val adapter = binding.trendList.getAdapter()
        // Load-more stays off while a refresh is in flight so a next-page result cannot be
        // appended to the list being replaced. The data and error observers turn it back on.
        adapter?.setEnableLoadMore(false)
        getViewModel().requestTrendRecommendSquareList(true, requestType = 3)
        MethodTracer.o(38231)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendSquareTabFreshEvent(event: TrendSquareTabFreshEvent) {
        MethodTracer.i(38229)
        // Reacts only when the event's position equals 2 and this page is visible; it then jumps
        // to the top without animation and refreshes.
        if (event.position == 2 && isVisibleToUser) {
            binding.trendList.scrollToPosition(0)
            binding.refreshLayout.autoRefresh()
        }
        MethodTracer.o(38229)
    }

    /**
     * Inner so it can reach the fragment's context; every handler does nothing when the context or
     * the item is null.
     */
    inner class ClickListener : BaseTrendItemView.OnOperationClickListener {
        override fun onContentClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38206)
            context?.let {
                if (trendInfo != null) {
                    // Opens the detail screen with the last argument always false.
                    TrendInfoActivity.start(it, trendInfo.trendId, 0, false)
                }
            }
            MethodTracer.o(38206)
        }

        override fun onCommentBtnClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38207)
            context?.let {
                if (trendInfo != null) {
                    // Same as a content click, except the last argument is true only when the post
                    // has no comments.
                    TrendInfoActivity.start(it, trendInfo.trendId, 0, trendInfo.commentCount == 0)
                }
            }
            MethodTracer.o(38207)
        }

        override fun onMoreItemClick(trendInfo: TrendInfo?) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        MethodTracer.i(38230)
        // Requires both resumed and visible, so a hidden or paused page ignores the double tap.
        if (isResumed && isVisibleToUser) {
            binding.trendList.smoothScrollToPosition(0)
        }
        MethodTracer.o(38230)
    }

    override fun onPause() {
        MethodTracer.i(38225)
        super.onPause()
        // Guarded like onVisibilityChanged, since pause can happen without a bound view.
        if (isAdded() && ::binding.isInitialized) {
            LzMultipleItemAdapter.onPause(binding.trendList)
        }
        MethodTracer.o(38225)
    }
}
