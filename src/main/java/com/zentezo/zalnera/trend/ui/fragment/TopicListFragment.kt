/*
 * Shows a full-screen dialog that lists hot topics in a RecyclerView, with pull-to-refresh and
 * paging driven by the adapter. onViewCreated binds the layout, builds the adapter and divider,
 * moves the back button below the status bar and wires the refresh header. initData then starts a
 * refresh and observes the view model. A pull-down calls requestTrendTopicList(source = 2), the
 * adapter's load-more calls it with isRefresh = false, and each emitted page either replaces the
 * list or is appended to it. binding and adapter are lateinit, so initData and the listeners need
 * onViewCreated to have run first.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendFragmentHotTopicListBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendTopicViewModel
import com.zentezo.zalnera.trend.ui.adapter.TrendHotTopicAdapter
import com.zentezo.zalnera.trend.ui.view.TrendLoadMoreView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import kotlin.jvm.JvmStatic

class TopicListFragment : BaseDialogFragment() {
    private lateinit var binding: TrendFragmentHotTopicListBinding
    private lateinit var adapter: TrendHotTopicAdapter

    override fun getLayoutId(): Int = R.layout.trend_fragment_hot_topic_list

    override fun getDefaultTheme(): Int {
        return super.getDefaultTheme()
    }

    /**
     * Scoped to this fragment, so the list state lives as long as this dialog.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(TrendTopicViewModel::class.java)
    }

    private fun createAdapter(): TrendHotTopicAdapter {
        val adapter = TrendHotTopicAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(TrendLoadMoreView())
            // Stays hidden until the observer receives an empty page.
            emptyView = PPEmptyView(binding.root.context)
            emptyView.setGone()
            setOnItemClickListener { quickAdapter, _, position ->
                (quickAdapter.data.getOrNull(position) as TrendTopicDetailBean?)?.let { item ->
                    // 定义热门话题列表点击埋点
                    UseTrendBuriedPointServiceProvider.get().trackHotTopicListClick(item.topicId, item.name)
                    // Opened through childFragmentManager, so this dialog owns the next dialog.
                    TopicTrendListFragment.show(childFragmentManager, item, "热门话题列表")
                }
            }
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // This paging request, unlike the pull-down set in onViewCreated, passes isRefresh
                // = false.
                viewModel.requestTrendTopicList(source = 2, isRefresh = false)
            }, binding.rvHotTopic)
        }
        this.adapter = adapter
        return adapter
    }

    private fun initRecyclerView() {
        binding.rvHotTopic.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = createAdapter()
            addItemDecoration(TopicDividerDecoration(this))
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun initViews(view: View) {}

    override fun initData() {
        binding.refreshLayout.autoRefresh()
        viewModel.topicListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            // Clears the loading-more state and turns paging back on for every emission, undoing
            // the disable set in onViewCreated before any page arrived.
            adapter.loadMoreComplete()
            val currentPage = it.topicList
            adapter.setEnableLoadMore(true)
            // An empty or null page shows the empty view and returns early, so old data stays in
            // place; load-more is ended only when it is the last page.
            if (currentPage.isNullOrEmpty()) {
                adapter.emptyView.setVisible()
                if (it.isLastPage) {
                    adapter.loadMoreEnd()
                }
                return@observe
            }
            if (it.isLoadMore) {
                adapter.addData(currentPage)
            } else {
                adapter.replaceData(currentPage)
            }
            if (it.isLastPage) {
                adapter.loadMoreEnd()
            }
        }
    }

    override fun initListener() {
        binding.btnBack.click {
            dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 定义热门话题列表弹窗显示埋点
        UseTrendBuriedPointServiceProvider.get().trackHotTopicListShow()
        // The binding must be set before initRecyclerView, because createAdapter reads
        // binding.root and binding.rvHotTopic.
        binding = TrendFragmentHotTopicListBinding.bind(view)
        initRecyclerView()
        // 获取 btnBack 的现有布局参数并设置 topMargin
        val params = binding.btnBack.layoutParams as ConstraintLayout.LayoutParams
        // Reads the platform dimension named status_bar_height. A missing resource (id 0) or any
        // exception yields 0, which leaves the button at the top edge of this full-screen dialog.
        val statusBarHeight = try {
            val resourceId = view.context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            if (resourceId > 0) {
                view.context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
        params.setMarginTop(statusBarHeight)
        binding.btnBack.layoutParams = params
        // 配置下拉刷新和上拉加载
        binding.refreshLayout.apply {
            if (this@TopicListFragment::adapter.isInitialized) {
                // Paging stays off until the first result reaches the observer in initData.
                adapter.setEnableLoadMore(false)
            }
            setEnableRefresh(true)
            // Only the refresh layout's own pull-up loading is turned off; paging comes from the
            // adapter's load-more view.
            setEnableLoadMore(false)
            val header = ClassicsHeader(context)
            header.setAccentColor(getColor(R.color.black))
            setRefreshHeader(header)
            setOnRefreshListener {
                viewModel.requestTrendTopicList(source = 2)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call creates a new instance under the same tag.
            TopicListFragment().show(fragmentManager, "TrendHotTopicListFragment")
        }
    }



}
