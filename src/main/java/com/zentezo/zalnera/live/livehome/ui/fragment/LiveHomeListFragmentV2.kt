/*
 * Runs one tab of the live home feed. It reads the tab id, name, position and type from its
 * arguments, inflates its view stub on first show, and lays out live cards in a two-column grid
 * fed by HomeLiveRoomViewModel LiveData. The order is: onStubInflated binds the view model, builds
 * the recycler and its header views, attaches observers, shows cached cards, then forces a server
 * refresh; refresh results replace the list and load-more pages append to it. Visibility and
 * scroll state drive a debounced exposure report deduplicated by live id, a delayed sync of
 * visible live ids, and rotation of dynamic covers among visible media cards. Almost every entry
 * point goes through runWhenReady, which silently drops the call until the stub is inflated and
 * the binding is set.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeTopAreaViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveAnchorRecommendCardProvider
import com.zentezo.zalnera.live.livehome.provider.LiveGeneralCardProvider
import com.zentezo.zalnera.live.livehome.provider.LiveHomeEntertainmentProvider
import com.zentezo.zalnera.live.livehome.provider.LiveHomeGameProvider
import com.zentezo.zalnera.live.livehome.provider.LiveHomeMusicProvider
import com.zentezo.zalnera.live.livehome.provider.LiveHomePartyProvider
import com.zentezo.zalnera.live.livehome.provider.LiveMediaCardProviderV2
import com.zentezo.zalnera.live.livehome.provider.LiveOfficialActivitiesRecommendProvider
import com.zentezo.zalnera.live.livehome.provider.holder.LiveMediaCardHolderV2
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeExpandHeadView
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameHeaderView
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLoadMoreView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeTopAreaView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getItemCompleteVisibleRange

import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.base.ext.setMarginBottom
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.manager.PageNavIndexManager
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxDisplayMode
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxGravity
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxScopeHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxScopeControl
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseStubContainerFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeListV3Binding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播大厅 Tab Fragment
 *
 * 职责：
 * - 管理 Tab 内容的生命周期
 * - 装配 LiveHomeTopAreaView
 * - 展示直播推荐流列表
 */
class LiveHomeListFragmentV2 : BaseStubContainerFragment(), IBaseLiveHomeListFragment, ScrollBoundaryDecider {
    /**
     * Exposure-report runnable waiting on the main thread. It is replaced on each visibility
     * change and cancelled and nulled as soon as a scroll starts.
     */
    private var pendingTask: Runnable? = null

    /**
     * Set by the host. It is called with each entrance the view model emits and again every time
     * the tab becomes visible, so a host that registers late still receives the last value.
     */
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null
    /**
     * Last entrance emitted by the view model; may be null.
     */
    private var recommendEntrance: LiveHomeRecommendEntrance? = null
    /**
     * Wrapper built in bindFindContract; whether it is set decides in initViews if the head view
     * may fold.
     */
    private var findContract: IFindContract? = null
    /* ---------- binding & view ---------- */
    private lateinit var binding: FragmentLiveHomeListV3Binding
    /**
     * Added as the first adapter header in initViews. After the first server load it is resumed
     * and paused along with tab visibility.
     */
    private var topAreaView: LiveHomeTopAreaView? = null
    /**
     * Created only for game tabs, where it is added as a second header below the top area view.
     */
    private var gameHeaderView: LiveHomeGameHeaderView? = null
    /**
     * Floating refresh tip, built once in showRefreshTip and reused for every later show and
     * cancel.
     */
    private var refreshTipControl: IFxScopeControl? = null
    /**
     * Live-id sync runnable posted 2000 ms after scrolling goes idle; cancelPendingDynamic removes
     * it when scrolling resumes.
     */
    private var delayedDynamicTask: Runnable? = null
    /* ---------- recycler & adapter ---------- */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    /**
     * Providers are built in initRecycleView before the adapter. The item decoration and the
     * dynamic-cover code read cards back from them by data index, which is the adapter position
     * minus headerLayoutCount.
     */
    private lateinit var bannerProvider: PPBannerProvider
    private lateinit var generalCardProvider: LiveGeneralCardProvider
    private lateinit var mediaCardProvider: LiveMediaCardProviderV2
    private lateinit var musicProvider: LiveHomeMusicProvider
    private lateinit var anchorRecommendProvider: LiveAnchorRecommendCardProvider
    private lateinit var officialActivitiesProvider: LiveOfficialActivitiesRecommendProvider
    private lateinit var entertainmentProvider: LiveHomeEntertainmentProvider
    private lateinit var partyProvider: LiveHomePartyProvider
    private lateinit var gameProvider: LiveHomeGameProvider
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Created at most once, the first time a server refresh leaves the adapter without data.
     */
    private var emptyView: View? = null
    /**
     * Stays false until the first server refresh arrives, so load-more requests made while only
     * cached data is shown are ignored.
     */
    private var needReload = false
    /**
     * An empty tabId tells readArguments that the arguments have not been read yet.
     */
    private var tabId = ""
    private var tabName = ""
    /**
     * 1 adds category-match data and program cards, 2 requests the music rank, and any other value
     * requests the generic top-area card.
     */
    private var tabType = -1
    private var currentPosition = -1
    /**
     * Shared by every decoration branch. Each one-span card sets it to its posFlag plus the header
     * count, or to -1, and then increments it; the parity of the position minus this value picks
     * the card's column. It is reset to -1 on each server refresh.
     */
    private var rowCounter = -1
    /**
     * True until the first server refresh installs the visible-item listener; until then
     * setFragmentVisible does not touch the top area or the covers.
     */
    private var firstLoad = true
    /**
     * Passed unchanged to every refresh and load-more call; this class never reassigns it.
     */
    private var autoRefresh = true
    private var reportedIds = hashSetOf<Long>()
    /**
     * Holders of visible media cards whose dynamic cover is at least 60% visible, in child order.
     * playDynamicCircle rotates playback through them.
     */
    private val dynamicHolders = mutableListOf<LiveMediaCardHolderV2>()
    /**
     * Live ids of dynamicHolders, in the same order. updateDynamicHolders compares them by list
     * equality to detect a change in the visible set.
     */
    private val markedDynamicIds = mutableListOf<Long>()
    /**
     * Index in dynamicHolders of the cover that was playing when the tab was hidden, or -1 when
     * nothing is waiting to resume.
     */
    private var pendingIndex = -1
    /**
     * True while the first completely visible position is 0 or 1. The countdown-driven auto
     * refresh is skipped while the user is scrolled further down.
     */
    private var tipEnabled = true

    /* ---------- view model ---------- */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(HomeLiveRoomViewModel::class.java) }

    /**
     * Posted 200 ms after a server refresh and after every idle scroll. Example: when the first
     * completely visible position is 3 the head-view match pauses, and when it is 0, 1 or unknown
     * it resumes; the visible dynamic covers are then re-evaluated. Because it is held in a val,
     * onDestroy can cancel the same instance.
     */
    private val scrollCheckCallback: () -> Unit = {
        if (context is FragmentActivity && ((context as FragmentActivity).isDestroyed.not())) {
            if ((binding.recyclerView.getItemCompleteVisibleRange()?.first ?: 0) > 1) {
                binding.expandHeadView.pauseMatch()
            } else {
                binding.expandHeadView.resumeMatch()
            }
            refreshVisibleDynamic()
        }
    }

    companion object {
        /**
         * The bundle keys here must match the ones readArguments reads back.
         */
        fun newInstance(tabId: String, tabName: String, position: Int, tabType: Int): LiveHomeListFragmentV2 =
            LiveHomeListFragmentV2().apply {
                arguments = bundleOf(
                    "live_tab_id" to tabId,
                    "live_tab_name" to tabName,
                    "current_position" to position,
                    "live_tab_type" to tabType,
                )
            }
    }

    /* ==================== Public API ==================== */

    override fun getTabId(): String = tabId

    /**
     * readArguments does nothing once tabId is non-empty, so here it only fills the fields if they
     * are still unset before the screen view is reported.
     */
    override fun onLiveHomeViewScreen() {
        readArguments()
        LiveHomeCobuber.reportTabScreenView(tabId, tabName)
    }

    override fun startLoadMore() {
        super.startLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the double-tap scroll-to-top event; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        readArguments()
    }

    /**
     * The order matters: the view model is bound and given the tab id before the providers are
     * built, initViews creates the adapter that bindLiveData's observers fill, and cached cards
     * are requested before the forced refresh so they show until the server reply replaces them.
     */
    override fun onStubInflated(rootView: View) {
        homeViewModel.bindViewModel()
        binding = FragmentLiveHomeListV3Binding.bind(rootView)
        homeViewModel.tabId = tabId
        initViews()
        bindLiveData()

        homeViewModel.run {
            if (tabType == 1) getCateMatchCacheData(tabId)
            getCacheData(tabId)
        }
        startForceRefresh()
    }

    override fun getStubLayoutRes(): Int = R.layout.fragment_live_home_list_v3

    /**
     * When shown, the top area resumes and the cover recorded at hide time restarts. When hidden,
     * the top area pauses and the playing cover is recorded and stopped, unless an index is
     * already pending. Before the first server load, only the enter state and the entrance
     * callback run.
     */
    override fun setFragmentVisible(isVisibleToUser: Boolean, fromLifecycle: Boolean, fromRefresh: Boolean) {
        runWhenReady {
            setEnterState(isVisibleToUser)
            if (!firstLoad) {
                if (isVisibleToUser) {
                    topAreaView?.onResume()
                    resetCurrentDynamic()
                } else {
                    topAreaView?.onPause()
                    if (pendingIndex == -1) markFirstDynamic()
                }
            }
            if (isVisibleToUser) recommendEntranceCallback?.invoke(recommendEntrance)
        }
    }

    override fun startRefreshRecommendEntrance() {
        runWhenReady {
            homeViewModel.recEnterLive(tabId)
        }
    }

    /**
     * If the view model reports that a refresh is due and the list has data, the list first
     * scrolls smoothly to the top; the view model then decides whether to reload the cards and the
     * entrance.
     */
    override fun startCheckRefresh() {
        runWhenReady {
            val vm = homeViewModel
            if (vm.needRefreshLiveCard()) {
                adapter?.data?.takeIf { it.isNotEmpty() }?.let {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
            vm.checkRefreshLiveCards(tabId, currentPosition, autoRefresh)
            vm.checkRecEnterLive(tabId)
        }
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        recommendEntranceCallback = callback
    }

    /**
     * The top-area request depends on tabType; for example, tabType 2 requests the music rank for
     * tabId. After that come the official cards, category matches for type 1 only, the game
     * header's requests (a no-op when there is no game header), the live cards and the entrance.
     */
    override fun startForceRefresh() {
        runWhenReady {
            val vm = homeViewModel
            val topAreaVm = getModels(LiveHomeTopAreaViewModel::class.java)
            when (tabType) {
                1 -> topAreaVm.requestProgramCards(1)
                2 -> topAreaVm.requestMusicRank(tabId)
                else -> topAreaVm.requestTopAreaCard(tabId)
            }
            // The top area's official cards (LiveHomeTopAreaView shows the tab's answer).
            vm.requestOfficalCards(tabId)
            if (tabType == 1) vm.requestPPCateMatchCards(tabId, true)
            gameHeaderView?.requestGameMatchCards(tabId)
            gameHeaderView?.getBannerList()
            vm.onRefreshLiveCards(tabId, currentPosition, autoRefresh)
            vm.recEnterLive(tabId)
        }
    }

    /**
     * Before the binding exists this returns true so it does not block the refresh layout;
     * afterwards, pull-to-refresh is only allowed while the head view is at its top.
     */
    override fun canRefresh(refreshLayout: View): Boolean {
        if (!::binding.isInitialized) return true
        return binding.expandHeadView.isAtTop()
    }

    /**
     * Load more is only allowed once the head view is fully collapsed.
     */
    override fun canLoadMore(content: View): Boolean {
        if (!::binding.isInitialized) return true
        return binding.expandHeadView.isFullyCollapsed()
    }

    override fun onResume() {
        super.onResume()
        runWhenReady {
            val recycler = binding.recyclerView
            // Item playback resumes only while the tab is visible and no card refresh is due.
            if (isVisibleToUser && !homeViewModel.needRefreshLiveCard()) {
                LzMultipleItemAdapter.onResume(recycler)
            }
            // The head-view match resumes only when the first visible item is past position 0.
            if (isVisibleToUser && (gridLayoutManager?.findFirstVisibleItemPosition() ?: 0) > 0) {
                binding.expandHeadView.resumeMatch()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        runWhenReady {
            val recycler = binding.recyclerView
            if (isVisibleToUser) {
                LzMultipleItemAdapter.onPause(recycler)
                binding.expandHeadView.pauseMatch()
            }
        }
    }

    /**
     * Showing the tab inflates the stub first, so runWhenReady can already run in this same call
     * on first show.
     */
    override fun onVisibilityChanged(isVisibleToHint: Boolean) {
        super.onVisibilityChanged(isVisibleToHint)
        if (isVisibleToHint) {
            inflateStub()
        }
        runWhenReady {
            binding.expandHeadView.setMatchVisible(isVisibleToHint)
            // On game tabs, state 1 is added while the tab is visible and removed when it is
            // hidden. Showing either starts the countdown or, when a refresh is due, checks for a
            // refresh; hiding pauses the match, stops the countdown and hides the tip.
            if (homeViewModel.isGameTab()) {
                if (isVisibleToHint) {
                    homeViewModel.refreshTipLiveData.addState(1)
                    if (homeViewModel.needRefreshLiveCard().not()) {
                        homeViewModel.startTimeDown()
                    } else {
                        startCheckRefresh()
                    }
                } else {
                    binding.expandHeadView.pauseMatch()
                    homeViewModel.refreshTipLiveData.removeState(1)
                    homeViewModel.stopTimeDown()
                    hideRefreshTip()
                }
            }
            if (!isVisibleToHint) {
                LzMultipleItemAdapter.onPause(binding.recyclerView)
            }
        }
    }

    /**
     * Unregisters from EventBus, cancels the scroll check, and drops the holder references so they
     * are not kept after the fragment is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        MyTaskExecutor.cancel(scrollCheckCallback)
        super.onDestroy()
        dynamicHolders.clear()
        markedDynamicIds.clear()
    }

    /* ==================== Initialization ==================== */

    private fun initViews() {
        // Must run first, because the header views below are added to the adapter that it creates.
        initRecycleView()
        binding.expandHeadView.run {
            setFoldEnable(findContract != null)
            setTabInfo(tabId, tabName, { findContract?.showFind() }, { findContract?.setEnable(it) })
        }

        // The top area view observes the fragment lifecycle and is added as a header. It therefore
        // counts in headerLayoutCount, which every data-index calculation subtracts.
        adapter?.let { adapt ->
            topAreaView = LiveHomeTopAreaView(binding.root.context).apply {
                setTabName(this@LiveHomeListFragmentV2.tabId, this@LiveHomeListFragmentV2.tabName)
                lifecycle.addObserver(this)
                adapt.addHeaderView(this)
            }
        }

        // Inside a sublist container the recycler clips to its padding; otherwise the coordinator
        // applies the immersive top.
        if (parentFragment is LiveHomeSublistContainerFragment) binding.recyclerView.clipToPadding = true
        else binding.coordinator.setImmersiveTop()

        // Any earlier game header is removed from the lifecycle and from the adapter before a new
        // one is added, so running this again does not stack headers. State 2 is added to the
        // refresh tip state, and the list gets 4 dp of top padding.
        if (homeViewModel.isGameTab()) {
            homeViewModel.refreshTipLiveData.addState(2)
            gameHeaderView?.let {
                lifecycle.removeObserver(it)
                adapter?.removeHeaderView(it)
            }
            lifecycle.addObserver(LiveHomeGameHeaderView(binding.root.context).apply {
                setTabName(this@LiveHomeListFragmentV2.tabName)
                gameHeaderView = this
            })
            gameHeaderView?.let { adapter?.addHeaderView(it) }
            binding.recyclerView.setPadding(0, 4f.dp, 0, 0)
        }
    }

    /**
     * Two spans per row, vertical.
     */
    fun initRecycleView() {
        val provideHome = this

        gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager

            // Banner margins are given in dp and converted to pixels.
            bannerProvider = PPBannerProvider(
                PPBannerProvider.BannerConfig
                    .get(ViewUtils.dpToPx(16f), ViewUtils.dpToPx(16f), 0, ViewUtils.dpToPx(12f))
                    .setPage(PPBannerProvider.PAGE_HOME)
                    .setLabel(tabName)
            )
            generalCardProvider = LiveGeneralCardProvider(tabId, tabName)
            mediaCardProvider = LiveMediaCardProviderV2(tabId, tabName, this::onMediaCardClick)
            musicProvider = LiveHomeMusicProvider(tabId, tabName, this::onMediaCardClick)
            anchorRecommendProvider = LiveAnchorRecommendCardProvider(tabId, tabName, homeViewModel)
            officialActivitiesProvider = LiveOfficialActivitiesRecommendProvider()
            entertainmentProvider = LiveHomeEntertainmentProvider(tabId, tabName)
            partyProvider = LiveHomePartyProvider(tabId, tabName)
            // Game card exposures are reported from an executor thread, the same way as taps on
            // media cards.
            gameProvider = LiveHomeGameProvider(tabId, tabName) { data, pos ->
                MyTaskExecutor.execute { reportCardData(data, pos) }
            }


        adapter = LzMultipleItemAdapter<ItemBean>(
            binding.recyclerView,
            mediaCardProvider,
            musicProvider,
            entertainmentProvider,
            partyProvider,
            generalCardProvider,
            bannerProvider,
            officialActivitiesProvider,
            anchorRecommendProvider,
            gameProvider
        ).apply {
            // Load-more requests go to onLoadMoreRequested, which ignores them until the first
            // server refresh has set needReload.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { provideHome.onLoadMoreRequested() }, binding.recyclerView)
            setLoadMoreView(LiveHomeLoadMoreView())
            setEnableLoadMore(true)
        }
        binding.recyclerView.adapter = adapter

        // The card layouts listed below take one span, so two of them share a row. Banners and
        // every other view type, including headers, the load-more footer and game cards, take the
        // full row.
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter!!.getItemViewType(position)) {
                    R.layout.view_pp_banner -> 2

                    R.layout.view_live_general_card,
                    R.layout.view_live_media_card_v2,
                    R.layout.live_home_official_activities_item_view,
                    R.layout.item_live_anchor_recommend_card,
                    R.layout.live_livehome_music_item_view -> 1

                    else -> 2
                }
            }
        }

        // Offsets are chosen by the id of the item's root view. space, leftRight and bottom are dp
        // values, converted with .dp where they are used.
        val decoration = object : RecyclerView.ItemDecoration() {
            private val space = 6
            private val leftRight = 16
            private val bottom = 12

            private val mPaint: Paint = Paint().apply {
                color = context!!.resources.getColor(R.color.white)
                isAntiAlias = true
            }

            // View last offset at adapter position 0. For the first two positions it decides
            // whether a card gets a 20 dp top gap, meaning no header sits above it.
            private var topView: View? = null
            private val tmp = Rect()

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                // Position 0 is recorded before the switch so the branches below can compare
                // against it.
                if (itemPosition == 0) topView = view

                val parentView = view
                val id = parentView.id

                when (id) {
                    R.id.bannerview -> {
                        outRect.top = if (itemPosition == 0) 8.dp else 0
                    }

                    R.id.fl_glory, R.id.entertainmentItemView, R.id.clPartyContainer -> {
                        outRect.bottom = bottom.dp
                        outRect.left = leftRight.dp
                        outRect.right = leftRight.dp
                        outRect.top = if (itemPosition == 0) 8.dp else 0
                    }

                    // Anchor cards: rowCounter becomes posFlag plus the header count when the
                    // provider has an item at that data index, otherwise -1, and is then
                    // incremented. Example: 1 header and posFlag 1 give rowCounter 3, so position
                    // 3 gets 16 dp left and 6 dp right, and position 4 gets 6 dp left and 16 dp
                    // right. Kotlin's % keeps the sign, so a difference of -1 yields -1 and falls
                    // into the right-column case.
                    R.id.liveAnchorRecommendCardView ->
                    {
                        val headerLayoutCount = adapter?.headerLayoutCount ?: 0
                        rowCounter = if (adapter!!.headerLayoutCount <= itemPosition && anchorRecommendProvider.getItem((itemPosition - headerLayoutCount)) != null) {
                            ((anchorRecommendProvider.getItem((itemPosition - headerLayoutCount)) as LiveMediaCard?)?.posFlag ?: 0) + headerLayoutCount
                        } else {
                            -1
                        }

                        rowCounter++
                        if ((itemPosition - rowCounter) % 2 == 0) {
                            outRect.left = leftRight.dp
                            outRect.right = space.dp
                        } else {
                            outRect.left = space.dp
                            outRect.right = leftRight.dp
                        }
                        // This local shadows the field, so the smart-cast null check applies to a
                        // stable value.
                        val topView = this.topView
                        outRect.top = when {
                            itemPosition == 0 || itemPosition == 1 ->
                                if (topView != null && topView.id == R.id.liveAnchorRecommendCardView) 20.dp else 0

                            else -> 0
                        }
                        outRect.bottom = bottom.dp
                    }
                    // Official activity cards compute rowCounter the same way and delegate to
                    // applyCardOffsets, which checks ll_card_v2 rather than this card's id when
                    // deciding the top gap.
                    R.id.officialRecommendView -> {
                        if (officialActivitiesProvider.isNotNull()) {
                            val headerLayoutCount = adapter?.headerLayoutCount ?: 0
                            rowCounter = if (headerLayoutCount <= itemPosition && officialActivitiesProvider.getItem((itemPosition - headerLayoutCount)) != null) {
                                (officialActivitiesProvider.getItem((itemPosition - headerLayoutCount)) as LiveMediaCard?)?.posFlag!! + headerLayoutCount
                            } else {
                                -1
                            }

                            applyCardOffsets(outRect, this.topView, itemPosition)
                        }
                    }

                    // Media cards use the same parity rule as anchor cards. A missing posFlag on a
                    // present item throws because of !!.
                    R.id.ll_card_v2 -> {
                        rowCounter = if (adapter!!.headerLayoutCount <= itemPosition && (mediaCardProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) as LiveMediaCard?) != null) {
                            (mediaCardProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) as LiveMediaCard?)?.posFlag!! + adapter!!.headerLayoutCount
                        } else {
                            -1
                        }

                        rowCounter++
                        if ((itemPosition - rowCounter) % 2 == 0) {
                            outRect.left = leftRight.dp
                            outRect.right = space.dp
                        } else {
                            outRect.left = space.dp
                            outRect.right = leftRight.dp
                        }
                        val topView = this.topView
                        outRect.top = when {
                            itemPosition == 0 || itemPosition == 1 ->
                                if (topView != null && topView.id == R.id.ll_card_v2) 20.dp else 0

                            else -> 0
                        }
                        outRect.bottom = bottom.dp
                    }

                    // Music cards: the same column parity and 20 dp first-row rule as media cards.
                    R.id.clMusicContainer -> {
                        rowCounter = if (adapter!!.headerLayoutCount <= itemPosition && (musicProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) as LiveMediaCard?) != null) {
                            (musicProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) as LiveMediaCard?)?.posFlag!! + adapter!!.headerLayoutCount
                        } else {
                            -1
                        }

                        rowCounter++
                        outRect.left =
                            if ((itemPosition - rowCounter) % 2 == 0) leftRight.dp else space.dp
                        outRect.right =
                            if ((itemPosition - rowCounter) % 2 == 0) space.dp else leftRight.dp

                        val topView = this.topView
                        outRect.top = when {
                            itemPosition == 0 || itemPosition == 1 ->
                                if (topView != null && topView.id == R.id.clMusicContainer) 20.dp else 0

                            else -> 0
                        }
                        outRect.bottom = bottom.dp
                    }

                    // General cards get only 8 dp at the top when they start the list.
                    R.id.fl_live_general_card -> {
                        rowCounter = if (adapter!!.headerLayoutCount <= itemPosition && generalCardProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) != null) {
                            (generalCardProvider.getItem((itemPosition - adapter!!.headerLayoutCount)) as LiveMediaCard?)?.posFlag!! + adapter!!.headerLayoutCount
                        } else {
                            -1
                        }

                        rowCounter++
                        outRect.left =
                            if ((itemPosition - rowCounter) % 2 == 0) leftRight.dp else space.dp
                        outRect.right =
                            if ((itemPosition - rowCounter) % 2 == 0) space.dp else leftRight.dp

                        val topView = this.topView
                        outRect.top = when {
                            itemPosition == 0 || itemPosition == 1 ->
                                if (topView != null && topView.id == R.id.fl_live_general_card) 8.dp else 0

                            else -> 0
                        }
                        outRect.bottom = bottom.dp
                    }

                    // Game cards span the row with 16 dp on each side and no top offset.
                    R.id.lhgGameCard -> {
                        outRect.left = leftRight.dp
                        outRect.right = leftRight.dp
                        outRect.bottom = bottom.dp
                    }
                }
            }
        }
        binding.recyclerView.addItemDecoration(decoration)
    }

    /* ==================== LiveData observers ==================== */

    fun bindLiveData() {
        // Old observers are removed first, so binding again does not deliver each result twice.
        homeViewModel.onLiveMediaCardListResult.removeObservers(this)
        homeViewModel.onLiveMediaCardListResult.observe(this) { result ->
            val isRefreshFromServer = result?.loaded
            val isLastPage = result?.isLastPage
            val list = result?.data
            val adapt = adapter
            // loaded marks a server refresh, and false marks a load-more page. A result missing
            // any of these fields, or arriving before the adapter exists, is ignored.
            if (isRefreshFromServer != null && isLastPage != null && list != null && adapt != null) {
                if (isRefreshFromServer) {
                    getLivePreviewViewModel()?.let { model ->
                        model.isHotTab(tabId) { model.refreshHttpDataBySequence() }
                    }
                    // For a refresh, the order is: clear the reported ids, install the visible
                    // listener (first time only), reset the row counter, enable load more, replace
                    // the data, settle the footer, schedule the scroll check, then show the empty
                    // view if needed.
                    synchronized(this@LiveHomeListFragmentV2) { reportedIds.clear() }
                    setupVisibleItemListener()
                    resetRowCounter()
                    needReload = true
                    adapt.data.clear()
                    adapt.addData(list)
                    finishLoadMore(adapt, isLastPage)
                    scheduleScrollCheck()
                    updateEmptyView()
                } else {
                    adapt.addData(list)
                    finishLoadMore(adapt, isLastPage)
                }
            }
        }

        // Cached cards replace the adapter data without touching needReload, the footer, or the
        // report state.
        homeViewModel.onLiveMediaCardListCacheResult?.observe(this, Observer { cached ->
            adapter?.run {
                if (cached != null) {
                    data.clear()
                    addData(cached)
                }
            }
        })

        // An emitted false marks the attached items as entered.
        homeViewModel.onEnterRefresh?.observe(
            this,
            Observer { isEnd -> if (!isEnd) setEnterState(true) })

        homeViewModel.liveHomeRecommendEntranceLiveData?.observe(
            this,
            Observer { entrance ->
                recommendEntrance = entrance
                recommendEntranceCallback?.invoke(entrance)
            })

        // These two observers exist only on game tabs. A true tip value shows the refresh tip, and
        // a finished countdown reloads the cards only while the tip is enabled and the tab is
        // visible.
        if (homeViewModel.isGameTab()) {
            homeViewModel.refreshTipLiveData.observe(this,
                Observer { needShow -> if (needShow!!) showRefreshTip() })

            homeViewModel.onTimeCompleteLiveData.observe(
                this,
                Observer {
                    if (tipEnabled && isVisibleToUser) {
                        homeViewModel.onRefreshLiveCards(tabId, currentPosition, autoRefresh)
                    }
                })
        }

        // Inside apply, this is the parent fragment's HomeLiveRoomViewModel, which is a separate
        // instance from this fragment's own homeViewModel.
        parentFragment?.let { parent ->
            parent.getModels(HomeLiveRoomViewModel::class.java)?.apply {
                homeActBgLiveData.observe(
                    this@LiveHomeListFragmentV2,
                    Observer { info ->
                        if (tabType == 1) {
                            val imagePath = info?.background
                            val context = this@LiveHomeListFragmentV2.context ?: return@Observer

                            // Example: a loaded height of 1000 px, a 60 px status bar and a 100 px
                            // tab bar give 526 - 60 - 100 = 366 px. The value is clamped at 0 and
                            // truncated to Int. With no info, SPACE_SIZE is used.
                            val offset =
                                if (info != null) {
                                    (info.mLoadedHeight * 0.526f - ViewUtils.getStatusBarHeight(context) -
                                            context.resources.getDimension(R.dimen.live_home_tab_height)).coerceAtLeast(0f).toInt()
                                } else {
                                    LiveHomeExpandHeadView.SPACE_SIZE
                                }
                            // The first argument is true only when a background image path is
                            // present; the last callback expands the bar.
                            binding.expandHeadView.setTopSpace(
                                !imagePath.isNullOrEmpty(),
                                offset,
                                { },
                                { setBarExpanded(true) }
                            )
                        }
                    }
                )
                // Every offset change of the head view is forwarded to the parent view model as a
                // progress value.
                binding.expandHeadView.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { l, verticalOffset ->
                    syncHeadOffset(this, l, verticalOffset)
                })
            }
        }
    }


    /**
     * Scoped to the activity, so every tab shares one preview view model.
     */
    private fun getLivePreviewViewModel(): LiveHomeLivePreviewViewModel {
        return ViewModelProvider(
            owner = requireActivity()
        ).get(LiveHomeLivePreviewViewModel::class.java)
    }
    /* ==================== Business helpers ==================== */

    fun onMediaCardClick(data: LiveMediaCard?, pos: Int) {
        // Opens the live room for the card, records the exposure source for the recommend flow of
        // this tab, then reports the card from an executor thread.
        if (data == null) return
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(
            context,
            data.liveId
        )

        LiveHomeExposureUtil.updateSource(
            "",
            "recommend_${tabName}",
            LiveHomeExposureSource.ComeServerSource.ofType(1)
        )

        MyTaskExecutor.execute {
            reportCardData(data, pos)
        }
    }

    private fun cardSourceOf(data: LiveMediaCard?) = if (data?.isLivePreview == true) "live_preview" else "live_flow_card"

    /**
     * Preview cards are reported with liveId "0" and an empty name. Other cards need a positive
     * liveId that has not been reported yet; the id is recorded even when data.live is null, in
     * which case nothing is sent.
     */
    @Synchronized
    private fun reportCardData(data: LiveMediaCard?, pos: Int) {
        if (data == null) return
        // 预告卡片共用一个固定的去重 key，只上报一次
        if (data.isLivePreview && !reportedIds.contains(2147483646L)) {
            reportedIds.add(2147483646L)
            // extra is reportData encoded as Base64 with no line wrapping, or an empty string when
            // there is no report data.
            val extra = data.reportData?.let { String(Base64.encode(it.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8) } ?: ""
            LiveHomeCobuber.reportPageExposure(

                "进房玩",
                "home",
                "0",
                tabId,
                "",
                pos,
                "0",
                "0",
                extra,
                tabName,
                cardSourceOf(data),
                ""
            )
        } else if (data.liveId > 0L && !reportedIds.contains(data.liveId) && !data.isLivePreview) {
            reportedIds.add(data.liveId)
            data.live?.let { info ->
                val extra = data.reportData?.let { String(Base64.encode(it.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8) } ?: ""

                // The all-star tag name takes precedence over the plain label.
                val tag = info.allStarMarkInfo?.tagName ?: info.label
                val markType = data.live?.cornerMarkInfo?.markType ?: 0
                LiveHomeCobuber.reportPageExposure(

                    "进房玩",
                    "home",
                    "${data.liveId}",
                    tabId,
                    info.name,
                    pos,
                    if (info.pkOrNot) { "1" } else { "0" },
                    if (!info.dynamicCoverUrl.isNullOrEmpty()) { "1" } else { "0" },
                    extra,
                    tabName,
                    cardSourceOf(data),
                    tag,
                    if (markType != 0) {
                        // A mark type of 0 is sent as an empty string; any other value is sent as
                        // its decimal text.
                        data.live?.cornerMarkInfo?.markType.toString()
                    } else { "" },
                    info.liveSmallGameInfo?.gameName?.desc.orEmpty(),
                    info.footNote?.categoryDesc.orEmpty(),
                    info.liveSmallGameInfo?.status?.let {
                        // Status 1 and 2 map to their own labels, any other status maps to the
                        // third label, and a missing status or game info sends an empty string.
                        when (it) {
                            1 -> "准备中"
                            2 -> "游戏中"
                            else -> "最近玩过"
                        }
                    } ?: ""
                )
            }
        }
    }

    /* ==================== Dynamic wallpaper ==================== */

    private fun playDynamicCircle(holders: List<LiveMediaCardHolderV2>, index: Int) {
        // Plays the cover at index modulo the list size, and its completion callback plays the
        // next one, wrapping around. Example: with 3 holders, index 4 plays holder 1, then 2, then
        // 0. The chain stops when the target holder is null or its video is already active.
        if (holders.isEmpty()) return
        val safeIndex = index % holders.size
        if (safeIndex !in holders.indices || holders[safeIndex].isNull() || holders[safeIndex].isVideoActive()) return

        holders[safeIndex].showDynamicCoverView(false) {
            playDynamicCircle(holders, safeIndex + 1)
        }
    }

    /* ==================== Empty‑state & utils ==================== */

    private fun updateEmptyView() {
        // Built only once, and only when the adapter has no data.
        if (EmptyUtils.isEmpty2(adapter?.data) && emptyView == null) {
            emptyView = PPEmptyView(binding.recyclerView.context).apply {
                // This one tab id gets a hint text with 50 dp top and 100 dp bottom margins at
                // match-parent width; every other tab uses empty type 1.
                if (this@LiveHomeListFragmentV2.tabId == "10018") {
                    setHintText(R.string.live_home_game_recommend_room_empty)
                    layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                        setMarginTop(50.dp)
                        setMarginBottom(100.dp)
                    }
                } else {
                    setType(1)
                }
            }
            adapter?.setEmptyView(emptyView)
        }
    }

    /**
     * Only a LiveHomeExpandHeadView reports progress. NaN values and unchanged values are not
     * posted, so observers are not woken for nothing.
     */
    private fun syncHeadOffset(model: HomeLiveRoomViewModel, l: AppBarLayout?, verticalOffset: Int) {
        if (l is LiveHomeExpandHeadView) {
            val progress = l.getTopOffsetProgress()
            if (progress.isNaN().not() && model.homeActHeadOffsetLiveData.value != progress) {
                model.homeActHeadOffsetLiveData.value = progress
            }
        }
    }

    /* ==================== Utils ==================== */

    private fun readArguments() {
        // Arguments are read only while tabId is empty. If the stored id is empty as well, every
        // call reads them again.
        if (tabId.isEmpty()) {
            arguments?.run {
                tabId = getString("live_tab_id").orEmpty()
                tabName = getString("live_tab_name").orEmpty()
                // Defaults to -1 when the key is absent; tabType keeps its current value in that
                // case.
                currentPosition = getInt("current_position", -1)
                tabType = getInt("live_tab_type", tabType)
            }
        }
    }

    /**
     * Requests the next page only after a server refresh has loaded the first one.
     */
    private fun onLoadMoreRequested() {
        if (needReload) {
            homeViewModel.onLoadMoreLiveCards(tabId, autoRefresh)
        }
    }

    /**
     * The footer always leaves the loading state. A last page ends load more, and any other page
     * re-enables it.
     */
    private fun finishLoadMore(adapter: LzMultipleItemAdapter<ItemBean>, isLastPage: Boolean) {
        adapter.loadMoreComplete()
        if (isLastPage) {
            adapter.loadMoreEnd()
        } else {
            adapter.setEnableLoadMore(true)
        }
    }

    private fun resetRowCounter() {
        rowCounter = -1
    }

    /* ==================== View model & util ==================== */

    private val homeViewModel: HomeLiveRoomViewModel by viewModelLazy

    /**
     * Jumps to the top without smooth scrolling, then expands the head view.
     */
    override fun doubleHomeClickIconRefresh() {
        runWhenReady {
            binding.recyclerView.scrollToPosition(0)
            binding.expandHeadView.expand()
        }
    }

    internal fun setBarExpanded(expanded: Boolean) {
        runWhenReady {
            binding.expandHeadView.setExpanded(expanded)
        }
    }

    /**
     * Guards every action that touches the binding, both before stub inflation and before the
     * binding is assigned.
     */
    private fun runWhenReady(action: () -> Unit) {
        if (isStubInflated().not() || !::binding.isInitialized) return
        action()
    }

    /**
     * The wrapper delegates every IFindContract member to contract except showMatch. If the view
     * already exists, folding is enabled and the head view collapses, the second argument of
     * AppBarLayout.setExpanded turning the animation off. The wrapper is returned, not the
     * original contract.
     */
    override fun bindFindContract(contract: IFindContract): IFindContract {
        findContract = object : IFindContract by contract {
            // The discover button's match: the list scrolls to the top, then the head view shows the
            // recommend match and expands, unlocking the list once expanded.
            override fun showMatch() {
                if (!::binding.isInitialized) return
                binding.recyclerView.scrollToTop {
                    binding.expandHeadView.apply {
                        showRecommendMatch()
                        // only the callback is passed, the flag keeps its default
                        expand { UnlockAction(it).invoke() }
                    }
                }
            }
        }
        if (::binding.isInitialized) {
            binding.expandHeadView.apply {
                setFoldEnable(true)
                setExpanded(false, false)
            }
        }
        return findContract!!
    }

    /**
     * Runs once per fragment, on the first server refresh.
     */
    private fun setupVisibleItemListener() {
        if (firstLoad.not()) return
        firstLoad = false
        adapter?.run {
            binding.recyclerView.onRecyclerViewItemVisible(this@run, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(visibleItems: List<ItemVisibleBean>, invisibleItems: List<ItemVisibleBean>) {
                    // On game tabs, state 8 is added while the first completely visible item is
                    // past position 1, and removed otherwise.
                    if (homeViewModel.isGameTab()) {
                        ((binding.recyclerView.layoutManager as? GridLayoutManager)?.run {
                            tipEnabled = findFirstCompletelyVisibleItemPosition() <= 1
                            if (tipEnabled) homeViewModel.refreshTipLiveData.removeState(8) else homeViewModel.refreshTipLiveData.addState(8)
                        })
                    }
                    // The pending runnable is replaced with one for the latest visible items on
                    // each visibility change; scrolling removes and drops it, so reports go out
                    // only after the list has stopped for 150ms.
                    pendingTask?.let { MyTaskExecutor.cancel(it) }
                    pendingTask = Runnable { reportVisibleList(visibleItems) }
                    pendingTask?.let { MyTaskExecutor.postToMainDelayed(it, 150) }
                }

                // On idle, a HomeTabChangeEvent says whether the list can still scroll up, the
                // fully visible range is synced after 2 s, and the scroll check runs after 200 ms.
                // Any other state cancels the pending report and the pending sync.
                override fun onState(newState: Int) {
                    super.onState(newState)
                    val canScrollTop = binding.recyclerView.canScrollVertically(-1)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventBus.getDefault().post(HomeTabChangeEvent(canScrollTop))
                        binding.recyclerView.getItemCompleteVisibleRange()?.let { scheduleDynamicSync(it.first, it.second) }
                        scheduleScrollCheck()
                    } else {
                        pendingTask?.let { MyTaskExecutor.cancel(it) }
                        pendingTask = null
                        cancelPendingDynamic()
                    }
                }
            })
        }
    }

    /**
     * Runs on the main thread from the debounced task. Only LiveMediaCard items are reported, each
     * with its adapter position.
     */
    private fun reportVisibleList(visibleItems: List<ItemVisibleBean>) {
        visibleItems.forEach { itemVisibleBean ->
            itemVisibleBean.holder?.data?.let { item ->
                if (item is LiveMediaCard) {
                    reportCardData(item, itemVisibleBean.position)
                }
            }

        }
    }

    /**
     * The fully visible range is captured now and read 2000 ms later.
     */
    private fun scheduleDynamicSync(first: Int, last: Int) {
        delayedDynamicTask = Runnable { syncLiveIds(first, last) }
        MyTaskExecutor.postToMainDelayed(delayedDynamicTask!!, 2000)
    }

    /**
     * Collects the ids of live media cards in the given adapter range and hands them to the view
     * model.
     */
    private fun syncLiveIds(first: Int, last: Int) {
        val ids = mutableListOf<Long>()
        val offset = adapter?.headerLayoutCount ?: 0
        // The range is clamped at zero below, and becomes empty when last is before first; last
        // itself is included. Positions from the visible range have the header count removed
        // before they are passed to the provider.
        for (i in (if (first - offset > 0) first - offset else 0)..(last - offset)) {
            (mediaCardProvider.getItem(i) as LiveMediaCard?)?.let { item ->
                item.live?.let { live ->
                    if (live.id > 0) {
                        ids.add(live.id)
                    }
                }
            }
        }
        // The list may be empty when no card in range has a positive live id.
        homeViewModel.justSyncLive(ids)
    }

    /**
     * Scans the attached children. Media holders whose data index falls inside the visible range
     * are sorted into two lists: sing-mode cards with effect type 1 that are fully visible, and
     * cards with a dynamic cover that are at least 60% visible, whose ids are recorded as well.
     */
    private fun refreshVisibleDynamic() {
        gridLayoutManager?.let { lm ->
            val recycler = binding.recyclerView
            val offset = adapter?.headerLayoutCount ?: 0
            val first: Int = lm.findFirstVisibleItemPosition() - offset
            val last = lm.findLastVisibleItemPosition() - offset
            val dynamicList = mutableListOf<LiveMediaCardHolderV2>()
            val mediaList = mutableListOf<LiveMediaCardHolderV2>()
            val mediaIds = mutableListOf<Long>()
            for (i in 0 until recycler.childCount) {
                recycler.getChildViewHolder(recycler.getChildAt(i))?.let { vh ->
                    val dataIdx = vh.adapterPosition - offset
                    if (vh is LiveMediaCardHolderV2 && dataIdx in first..last && (mediaCardProvider.getItem(dataIdx) as LiveMediaCard?) != null) {
                        val data = adapter?.getItem(dataIdx)
                        if (data is LiveMediaCard && data.isSingMode && data.live?.effectType == 1 && ViewUtils.isViewVisibleHeightRatio(vh.itemView, 1f)) dynamicList.add(vh)
                        if (data is LiveMediaCard && !data.live?.dynamicCoverUrl.isNullOrEmpty() && ViewUtils.isViewVisibleHeightRatio(vh.itemView, .6f)) {
                            mediaList.add(vh)
                            mediaIds.add(data.liveId)
                        }
                    }
                }
            }

            // 可见的唱歌卡片都没在播放时，挑一个开始播放
            dynamicList.filter { it.isSingFilmShowing() }
                .let {
                    // With several candidates one is picked at random, with exactly one it is used
                    // directly, and with none nothing happens.
                    if (it.size == 0) {
                        if (dynamicList.size > 1) {
                            dynamicList[Random.nextInt(0, dynamicList.size)].resetCoverViews()
                        } else {
                            dynamicList.firstOrNull()?.resetCoverViews()
                        }
                    }
                }
            // Rotation is restarted only when the covered set changes or the lead cover is hiding.
            updateDynamicHolders(mediaIds, mediaList)
        }
    }

    /**
     * A fresh snapshot of the holders whose video is playing, computed on each read.
     */
    private val singingCovers: MutableList<LiveMediaCardHolderV2>
        get() {
            val mutableList = mutableListOf<LiveMediaCardHolderV2>()
            dynamicHolders.forEach { it ->
                if (it.isVideoActive()) mutableList.add(it)
            }
            return mutableList
        }

    /**
     * When the id list differs in content or order, the marked ids are replaced, playing videos
     * stop, and the holder list is replaced. When the ids match but the first holder's cover is
     * hiding, that holder is stopped. Otherwise nothing happens.
     */
    private fun updateDynamicHolders(ids: List<Long>, list: MutableList<LiveMediaCardHolderV2>) {
        if (ids != markedDynamicIds) {
            markedDynamicIds.clear()
            markedDynamicIds.addAll(ids)
            singingCovers.forEach { it.stopVideoPlayback() }
                dynamicHolders.clear()
                dynamicHolders.addAll(list)
        } else if (dynamicHolders.firstOrNull()?.isDynamicCoverHiding() == true) {
            dynamicHolders.firstOrNull()?.stopVideoPlayback()
        } else return


        // Two or more holders rotate from index 0; a single holder is stopped and shows its cover
        // with the flag true; an empty list does nothing.
        if (dynamicHolders.size > 1) playDynamicCircle(dynamicHolders, 0)
        else (dynamicHolders.firstOrNull())?.run {
            stopVideoPlayback()
            showDynamicCoverView(true)
        }
    }

    /**
     * Cancelled in onDestroy through the same callback instance.
     */
    private fun scheduleScrollCheck() {
        MyTaskExecutor.postToMainDelayed(scrollCheckCallback, 200)
    }

    private fun setEnterState(entered: Boolean) {
        if (!::binding.isInitialized) return
        runWhenReady {
            val recycler = binding.recyclerView
            // Only attached children are notified, so holders recycled off screen miss the change.
            for (i in 0 until recycler.childCount) {
                recycler.getChildViewHolder(recycler.getChildAt(i))?.run {
                    if (this is DevViewHolder<*>) {
                        this.onViewEnter(entered)
                    }
                }
            }
        }
    }

    /** 记录正在播放的动态封面位置，并停止播放 */
    private fun markFirstDynamic() {
        // indexOfFirst returns -1 when nothing is playing, which leaves no index pending.
        pendingIndex = dynamicHolders.indexOfFirst { it.isVideoActive() }

        dynamicHolders.firstOrNull { it.isVideoActive() }?.stopVideoPlayback()
    }

    private fun resetCurrentDynamic() {
        // Returns when no index is pending or the list has shrunk since the index was recorded.
        if (pendingIndex !in 0 until dynamicHolders.size)
            return

        // Several holders resume the rotation from the recorded cover; a single holder shows its
        // cover directly.
        if (dynamicHolders.size > 1) {
            playDynamicCircle(dynamicHolders, pendingIndex)
        } else {
            dynamicHolders[pendingIndex].showDynamicCoverView(true)
        }
        // Cleared so the next hide can record again.
        pendingIndex = -1
    }

    /**
     * Only the most recently stored sync task is cancelled.
     */
    private fun cancelPendingDynamic() {
        delayedDynamicTask?.let { MyTaskExecutor.cancel(it) }
    }

    /**
     * The tip is built once, and only when the host is a BaseActivity. Every call shows it and
     * removes state 4.
     */
    private fun showRefreshTip() {
        val act = activity
        if (act is BaseActivity && refreshTipControl.isNull()) {
            val builder = FxScopeHelper.builder().apply {
                setLayoutId(R.layout.live_view_tab_game_refresh_tip)
                setDisplayMode(FxDisplayMode.ClickOnly)
                setContext(ApplicationContext.getAppContext())


                setEnableAnimation(false)
                setEnableEdgeAdsorption(false).setViewLifecycle(object : IFxViewLifecycle {})
                setGravity(FxGravity.BOTTOM_OR_CENTER)
                // Placed bottom center, lifted 76 dp.
                setOffsetXY(0f, 76.dp.toFloat())
                // Tapping the tip scrolls a non-empty list to the top, reloads the cards and
                // dismisses the tip.
                setOnClickListener {
                    adapter?.data?.takeIf { it.isNotEmpty() }?.run {
                        binding.recyclerView.smoothScrollToPosition(0)
                    }
                    homeViewModel.onRefreshLiveCards(tabId, currentPosition, autoRefresh)
                    refreshTipControl?.cancel()
                }
            }

            val helper = builder.build()
            helper.setScopeConfig(builder.getScopeConfig())
            refreshTipControl = helper.toControl(act.rootView)
        }
        refreshTipControl?.show()
        homeViewModel.refreshTipLiveData.removeState(4)
    }


    /* ==================== misc ==================== */

    private fun hideRefreshTip() {
        refreshTipControl?.cancel()
    }

    /* ==================== EventBus ==================== */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        // Acts only when this tab is resumed, visible, and the navigation is on the live home tab.
        if (isResumed && isVisibleToUser && PageNavIndexManager.get().isLiveHomeTab()) {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /** 应用卡片偏移 */
    private fun applyCardOffsets(outRect: Rect, topView: View?, itemPosition: Int) {
        // Uses the same column parity rule as the inline branches, with 16, 6 and 12 dp written as
        // literals; the 20 dp top gap depends on the view at position 0 being a media card.
        rowCounter++
        if ((itemPosition - rowCounter) % 2 == 0) {
            outRect.left = 16.dp
            outRect.right = 6.dp
        } else {
            outRect.left = 6.dp
            outRect.right = 16.dp
        }
        if (itemPosition == 0 || itemPosition == 1) {
            if ((topView != null && topView.id == R.id.ll_card_v2)) {
                outRect.top = 20.dp
            } else {
                outRect.top = 0
            }
        } else {
            outRect.top = 0
        }
        outRect.bottom = 12.dp
    }
}
