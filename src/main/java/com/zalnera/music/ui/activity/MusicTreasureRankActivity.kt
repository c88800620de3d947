/*
 * Shows a paged, pull-to-refresh ranking list of songs with an optional banner header, and marks
 * the song that is currently playing. initView triggers an automatic refresh, and its listener
 * asks the view model for the first page and the banner list. The adapter's load-more listener
 * requests the later pages. Results come back through the LiveData observers in initObserver: a
 * refresh page replaces the adapter data, and later pages are appended and also handed to
 * MiniMusicPlayerViewManager. performanceId and isLastPage keep the latest page state, which is
 * reused when a row click passes the list to the mini player.
 */
package com.zalnera.music.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.music.R
import com.zalnera.music.bean.MusicTreasureRankBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.databinding.MusicActivityTreasureRankBinding
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.mvvm.MusicTreasureRankViewModel
import com.zalnera.music.ui.adapter.MusicTreasureRankProvider
import com.zalnera.music.ui.widget.MusicTreasureMusicTopBannerView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration

/**
 * 宝藏歌曲排行主页
 */


class MusicTreasureRankActivity : BaseActivity() {

    /**
     * Overwritten by every page result, and passed to loadPage when later pages arrive and when a
     * row is clicked.
     */
    private var performanceId: String? = null

    /**
     * False until the first page result arrives, then mirrors that result's last-page flag.
     */
    private var isLastPage: Boolean = false

    /**
     * Null until initRecyclerView runs; the observers reach it only through safe calls.
     */
    private var adapter: LzMultipleItemAdapter<MusicTreasureRankBean>? = null

    private val viewModel by lazy {
        ViewModelProvider(this).get(MusicTreasureRankViewModel::class.java)
    }

    /**
     * Assigned in initView; onResume reads it, so initView must have run first.
     */
    private lateinit var binding: MusicActivityTreasureRankBinding

    /**
     * Created on the first non-empty banner list and reused afterwards.
     */
    private var topBannerView: MusicTreasureMusicTopBannerView? = null


    override fun initData() {

    }

    override fun initListener() {
        binding.header.setLeftButtonOnClickListener {
            finish()
        }
    }


    override fun initObserver() {
        viewModel.getMusicTreasureRanLiveData().observe(this) {
            performanceId = it.performanceId
            isLastPage = it.isLastPage
            val rankList = it.musicTreasureRanks
            adapter?.apply {
                // A null list leaves the adapter untouched, and none of the refresh or load-more
                // completion calls below run.
                if (rankList == null) return@apply
                if (it.isRefresh) {
                    binding.srlRefresh.finishRefresh()
                    // Clearing first makes the refresh page fully replace the earlier pages;
                    // updateEmptyView then shows the empty layout when the page is empty.
                    data.clear()
                    setNewData(rankList)
                    updateEmptyView()
                } else {
                    MiniMusicPlayerViewManager.apply {
                        // For a page after the first, the mini player is told whether more pages
                        // exist and is given this page converted by the view model.
                        loadPage(!isLastPage, LoginUserInfoUtil.getUserId(), it.performanceId, 2)
                        removeMusicList(viewModel.getMusicList(rankList))
                    }
                    addData(rankList)
                }
                // Runs for both branches, so load-more is re-enabled after a refresh unless the
                // page is the last one.
                finishLoadMore(this, it.isLastPage)
            }
        }

        // Only the row whose workId matches the current track keeps its play state, and every
        // other row is reset to 0. For example, if the current track is "a" with state 1, row "a"
        // gets 1 and all other rows get 0.
        MusicDataManager.getCurrentMusicLiveData().observe(this) {
            adapter?.apply {
                data?.forEachIndexed { index, item ->
                    if ((item as MusicTreasureRankBean).musicInfo?.workId == it?.workId) {
                        item.musicInfo?.playState = it?.playState ?: 0;
                    } else {
                        item.musicInfo?.playState = 0;
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
        // An empty or null banner list hides an existing banner view. The first non-empty list
        // creates the view, registers it for lifecycle events and adds it once as the adapter
        // header; later lists only refresh its banners.
        viewModel.getMusicTreasureTopBannerLiveData().observe(this) {
            if (it.isNullOrEmpty()) {
                topBannerView?.quickVisible(false)
            } else {
                if (topBannerView == null) {
                    topBannerView = MusicTreasureMusicTopBannerView(this).apply {
                        lifecycle.addObserver(this)
                        adapter?.addHeaderView(this)
                    }
                }
                topBannerView?.showBanners(it)
            }

        }
    }

    override fun initView() {
        binding = MusicActivityTreasureRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startAutoRefresh()
        initHeader()
        initRefreshLayout()
        initRecyclerView()
    }


    private fun initRefreshLayout() {
        binding.srlRefresh.run {
            setEnableRefresh(true)
            val header = ClassicsHeader(context).apply {
                setAccentColor(getColor(R.color.black))
            }
            setRefreshHeader(header)
            setOnRefreshListener {
                // Load-more is switched off while a refresh runs; finishLoadMore switches it on
                // again when the first page arrives.
                adapter?.setEnableLoadMore(false)
                viewModel.getSingerMusicRank(true)
                viewModel.getMusicTreasureTopList()
            }
        }
    }

    private fun finishLoadMore(adapter: LzMultipleItemAdapter<*>, isLastPage: Boolean) {
        adapter.loadMoreComplete()
        if (isLastPage) {
            // Marks the end of the list for the adapter instead of re-enabling further load-more
            // requests.
            adapter.loadMoreEnd(false)
        } else {
            adapter.setEnableLoadMore(true)
        }
    }


    private fun startAutoRefresh() {
        binding.srlRefresh.autoRefresh()
    }

    private fun updateEmptyView() {
        binding.llEmptyLayout.quickVisible(EmptyUtils.isEmpty2(adapter?.data))
    }

    private fun initHeader() {
        (binding.header.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The status bar is made translucent in onCreate, so the header is pushed down by the
            // status bar height.
            topMargin = CommonStatusBarUtil.getStatusBarHeight(this@MusicTreasureRankActivity)
        }
        binding.header.setBackgroundColor(0)
        binding.tvHeaderRight.click {
            viewModel.openRule(this)
        }
    }

    private fun initRecyclerView() {
        binding.rvTreasureRank.run {
            val provider = MusicTreasureRankProvider().apply {
                // Before opening the detail page, the mini player receives the whole loaded list
                // and the last-page flag. Layout of the list is suppressed until onResume.
                setItemClickListener3 { view, data, isPlay ->
                    MiniMusicPlayerViewManager.apply {
                        loadPage(true, LoginUserInfoUtil.getUserId(), performanceId, 2)
                        loadMusicList(viewModel.getMusicLists(), isLastPage)
                    }
                    MusicBuriedPointServiceProvider.get().getMusic().setSource("宝藏歌曲榜")
                    binding.rvTreasureRank.suppressLayout(true)
                    if (isPlay) {
                        ModuleServiceUtil.MusicService.musicModuleService.pauseAndPlay()
                    }
                    ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(
                        data,
                        "宝藏歌曲榜",
                        view,
                        0
                    )

                }
            }
            LzMultipleItemAdapter<MusicTreasureRankBean>(binding.rvTreasureRank, provider).also {
                it.setHasStableIds(true)
                it.setOnLoadMoreListener {
                    viewModel.getSingerMusicRank(false)
                }
                // Stays off until the first page result reaches finishLoadMore.
                it.setEnableLoadMore(false)
                this@MusicTreasureRankActivity.adapter = it
            }
            // No item animator, so the frequent notifyDataSetChanged calls for play state redraw
            // rows without change animations.
            itemAnimator = null
            adapter = this@MusicTreasureRankActivity.adapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                LinearItemDecoration(
                        getDp(12),
                        getDp(16),
                        getDp(0)
                )
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar flags are set before super.onCreate runs.
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)
        MusicBuriedPointServiceProvider.get().getMusic().trackTreasureChartView()
    }

    override fun onResume() {
        super.onResume()
        // Undoes the layout suppression applied when a row was clicked.
        binding.rvTreasureRank.suppressLayout(false)
    }
}
