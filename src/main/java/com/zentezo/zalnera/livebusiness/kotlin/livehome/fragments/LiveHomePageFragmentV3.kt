/*
 * Shows one home tab's live rooms as a vertically paged, immersive list. onMounted reads the tab
 * arguments, gets the view models and sets up the pager and its adapter. Results observed in
 * onBindLiveData go through refreshData into mItemList, which is the list the adapter reads. When
 * a scroll settles, playPosition binds that card to one shared LiveHomeImmersiveFragment and
 * reports an exposure at most once per liveId until the next refresh. Each preview page also asks
 * HomeImmersiveViewModel for the room's main data, and a room reported as closed is removed while
 * it is the current page.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.VerticalViewPager
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.provider.LiveHomeImmersivePageAdapter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveHomePreviewLayout
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.getStringRes
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.showToast
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.events.LiveHomeTabImmersiveChangedEvent
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomePageV3Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * As a ScrollBoundaryDecider, it allows refresh only on the first page and never allows load-more.
 * Loading more pages is started by the pager's scroll listener instead.
 */
class LiveHomePageFragmentV3 : VmBaseFragment<HomeLiveRoomViewModel>(), IBaseLiveHomeListFragment, ScrollBoundaryDecider {
    companion object {
        /**
         * 创建指定Tab类型的沉侵式直播Fragment的实例
         */
        fun newInstance(tabId: String, tabName: String, position: Int, tabType: Int): LiveHomePageFragmentV3 {
            // The argument keys written here are the same keys onMounted reads back. A missing
            // position or tab type falls back to -1 there.
            MethodTracer.i(105950)
            return LiveHomePageFragmentV3().apply {
                arguments = Bundle().apply {
                    putString("live_tab_id", tabId)
                    putString("live_tab_name", tabName)
                    putInt("current_position", position)
                    putInt("live_tab_type", tabType)
                }
            }.also {
                MethodTracer.o(105950)
            }
        }
    }

    /**
     * Stays null until onMounted binds the view. Every use goes through ?., so calls made before
     * that do nothing.
     */
    private var binding: FragmentLiveHomePageV3Binding? = null

    private var immersiveViewModel: HomeImmersiveViewModel? = null // 单个沉浸直播的ViewModel
    private var previewViewModel: LiveHomeLivePreviewViewModel? = null // 预览直播的ViewModel
    /**
     * In the code shown it is only ever invoked with null, once each time the fragment becomes
     * visible.
     */
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null

    // 当前Fragment的可见性
    private var fragmentVisible: Boolean = false
    // 数据是否已经全部加载完
    private var reachedEnd = false
    // 已经手动划动到最后，触发没有更多了的提示
    private var bottomHintShown = false

    // 当前Tab的信息
    private var tabId: String = ""
    private var tabName: String = ""
    /**
     * This is the single backing list for the pager, which reads it by index in getCount,
     * createItemView and playPosition. Whenever refreshData or the closed-room handler changes it,
     * adapter.refreshData is called afterwards so the pager sees the new size.
     */
    private val mItemList by lazy {
        ArrayList<LiveMediaCard>()
    }
    private var tabType: Int = -1

    // 当前选中的Position
    private var currentPosition = -1

    // 轮播图适配器
    private var immersiveAdapter: LiveHomeImmersivePageAdapter? = null

    /**
     * A value of 0 means no hide is pending. It is set when the tab is hidden and reset to 0 after
     * a forced refresh.
     */
    private var lastHiddenTime = 0L

    // 复用的播放Fragment
    private val immersiveFragmentLazy = lazy {
        MethodTracer.i(105957)
        LiveHomeImmersiveFragment().apply {
            tabName = this@LiveHomePageFragmentV3.tabName
        }.also {
            MethodTracer.o(105957)
        }
    }

    private val mImmersiveFragment: LiveHomeImmersiveFragment
        get() = immersiveFragmentLazy.value

    /**
     * 配置空布局
     */
    private fun setupEmptyView() {
        // The retry button reloads through startForceRefresh, the same path that onRetry and the
        // five-minute visibility check use.
        MethodTracer.i(105990)
        binding?.emptyView?.apply {
            setHintText(R.string.live_home_immersive_load_fail.getStringRes())
            setBtnText(R.string.live_home_immersive_retry_click.getStringRes())
            setOnBtnClickListener(object : OnLizhiClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    MethodTracer.i(105955)
                    startForceRefresh()
                    MethodTracer.o(105955)
                }
            })
        }
        MethodTracer.o(105990)
    }


    private fun bindPreview(cacheView: LiveHomePreviewLayout, data: LiveMediaCard) {
        // The room data requested here comes back through the liveMainData observer in
        // onBindLiveData, which can remove the card if the room has closed.
        MethodTracer.i(105993)
        cacheView.bindData(data)
        immersiveViewModel?.updateCurrentLive(data.liveId)
        immersiveViewModel?.loadLiveMain(data.liveId)
        MethodTracer.o(105993)
    }

    /**
     * Example: 5 incoming items, 3 of them LiveMediaCard, 2 of those hot style and not official
     * recommendations; only those 2 are appended. On a refresh, the list and the exposure set are
     * cleared first so cards are reported again, and the preview channel is left only if this tab
     * is the selected one.
     */
    private fun refreshData(data: List<ItemBean>, adapter: LiveHomeImmersivePageAdapter, isRefresh: Boolean) {
        MethodTracer.i(105996)

        // 数据处理
        val list = data.filterIsInstance<LiveMediaCard>()
            .filter { it.isHotStyle() && !it.isOfficialActivitiesRecommend() }

        // This hides the empty view and background on every result, even when the filter leaves
        // nothing to show.
        setContentVisible(false)

        if (isRefresh) {
            // 加载的时候，清空并重置且切换到第一页
            mItemList.clear()
            // The lock is needed because expose reads and writes the same set from IO coroutines.
            synchronized(exposedIds) { exposedIds.clear() }
            previewViewModel?.apply {
                runIfTabSelected(this@LiveHomePageFragmentV3.tabId) { leaveChannel() } // 离开频道
            }
        }

        mItemList.addAll(list)

        // 刷新轮播图
        adapter.refreshData(isRefresh)

        // 切换到第一页
        if (isRefresh) binding?.pager?.setCurrentItem(0)

        MethodTracer.o(105996)
    }

    /**
     * 设置空布局与背景的显示
     */
    private fun setContentVisible(show: Boolean) {
        MethodTracer.i(105995)
        binding?.backgroundImage?.setVisible(show)
        binding?.emptyView?.setVisible(show)
        MethodTracer.o(105995)
    }

    private fun playPosition(position: Int) {
        MethodTracer.i(105992)
        // Settling again on the page already playing does not rebind or re-expose it. A position
        // outside the list does nothing, because getOrNull returns null. Setting the adapter's
        // currentPosition is also what stops pageUpdateListener from starting playback again.
        if (immersiveAdapter?.currentPosition != position) {
            mItemList.getOrNull(position)?.also {
                // 绑定数据
                mImmersiveFragment.bindData(it)
                immersiveAdapter?.currentPosition = position
                expose(it, position)
            }
        }
        MethodTracer.o(105992)
    }

    /**
     * Holds the liveIds already reported since the last refresh. It is guarded by its own monitor.
     */
    private val exposedIds = HashSet<Long>()

    private fun expose(data: LiveMediaCard, position: Int) {
        MethodTracer.i(105991)
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, so exposedIds is read and written under its lock while
            // refreshData clears it on the main thread. A card with a non-positive liveId is
            // never reported, and each liveId is reported at most once until the next refresh
            // clears the set.
            if (data.liveId <= 0 || !synchronized(exposedIds) { exposedIds.add(data.liveId) }) return@launch
            // reportData is Base64 encoded with no line breaks and read back as a UTF-8 string. A
            // null reportData becomes an empty string.
            val reportData = data.reportData?.let {
                Base64.encode(it.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
            } ?: ""
            // If the card has no live object, no event is logged, but its liveId is already in the
            // set, so it will not be reported again before the next refresh.
            data.live?.also { live ->
                LiveHomeCobuber.logLiveHomeEventWithoutElementType(
                    "进房玩",
                    "home",
                    "${data.liveId}",
                    tabId,
                    live.name,
                    position,
                    if (live.pkOrNot) "1" else "0",
                    if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                    reportData,
                    tabName,
                    if (data.isLivePreview()) "live_preview" else "live_flow_card",
                    live.label,
                    live.cornerMarkInfo?.markType?.takeIf { it != 0 }?.toString() ?: "",
                    live.liveSmallGameInfo?.gameName?.desc ?: "",
                    live.footNote?.categoryDesc ?: "",
                    when (live.liveSmallGameInfo?.status) {
                        // A null status gives an empty string. Statuses 1 and 2 each get their own
                        // label, and any other value gets a third label.
                        null -> ""
                        1 -> "准备中"
                        2 -> "游戏中"
                        else -> "最近玩过"
                    },
                    source = "1"
                )
            }
        }
        MethodTracer.o(105991)
    }

    /**
     * Unlike expose, this reports on every call with no deduplication. The index is the adapter's
     * current position, or 0 if there is no adapter. The label prefers allStarMarkInfo's tagName
     * over live.label, and a mark type of 0 is sent as an empty string.
     */
    fun report(data: LiveMediaCard) {
        MethodTracer.i(105998)
        lifecycleScope.launch(Dispatchers.IO) {
            val live = data.live ?: return@launch
            val reportData = data.reportData?.let {
                Base64.encode(it.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
            } ?: ""
            val tagName = live.allStarMarkInfo?.tagName ?: live.label
            LiveHomeCobuber.logLiveHomeEvent(
                "进房玩",
                "home",
                "${data.liveId}",
                tabId,
                title = live.name,
                index = immersiveAdapter?.currentPosition ?: 0,
                isPk = if (live.pkOrNot) "1" else "0",
                hasCover = if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                reportData = reportData,
                tabTitle = tabName,
                cardType = "live_flow_card",
                labelId = tagName,
                highLightId = live.cornerMarkInfo?.markType?.takeIf { it != 0 }?.toString() ?: "",
                source = "1"
            )
        }
        MethodTracer.o(105998)
    }


    override fun bindFindContract(contract: IFindContract): IFindContract? {
        MethodTracer.i(105985)
        MethodTracer.o(105985)
        // Always returns null, whatever contract is passed in.
        return null
    }

    override fun canLoadMore(content: View?): Boolean {
        return false
    }

    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(105987)
        // The pager must be on page 0. With no binding, null == 0 is false, so refresh is refused.
        val result = binding?.pager?.currentItem == 0
        MethodTracer.o(105987)
        return result
    }

    override fun doubleHomeClickIconRefresh() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_home_page_v3
    }

    override fun getTabId(): String {
        MethodTracer.i(105999)
        // Delegates to the parent class rather than returning this fragment's tabId field.
        val result = super.getTabId()
        MethodTracer.o(105999)
        return result
    }

    override fun onLiveHomeViewScreen() {
        MethodTracer.i(105986)
        LiveHomeCobuber.trackLiveHomeViewScreen(tabId, tabName)
        MethodTracer.o(105986)
    }

    override fun onRetry() {
        MethodTracer.i(105988)
        super.onRetry()
        // A retry always forces a full reload of the tab.
        startForceRefresh()
        MethodTracer.o(105988)
    }

    override fun getViewModelClass() = HomeLiveRoomViewModel::class.java

    override fun setFragmentVisible(isVisibleToUser: Boolean, fromLifecycle: Boolean, fromRefresh: Boolean) {
        MethodTracer.i(105982)
        // Only visibility changes that come from neither the lifecycle nor a refresh post the
        // event and record hide times. Example: hidden at time t and shown at t plus 6 minutes
        // gives 360000 ms, which is at least 300000, so the tab reloads. The lastHiddenTime > 0
        // check stops a show with no earlier hide from being measured against 0.
        if (!fromLifecycle && !fromRefresh) {
            EventBus.getDefault().post(LiveHomeTabImmersiveChangedEvent(isVisibleToUser))
            if (!isVisibleToUser) {
                // 记录后台时间
                lastHiddenTime = System.currentTimeMillis()
            } else {
                // 检查是否超过5分钟，如果超过则刷新
                val duration = System.currentTimeMillis() - lastHiddenTime
                if (lastHiddenTime > 0 && duration >= 5 * 60 * 1000) {
                    startForceRefresh()
                    lastHiddenTime = 0
                }
            }
        }
        // Updated for every source, including lifecycle and refresh calls.
        fragmentVisible = isVisibleToUser

        if (isVisibleToUser) recommendEntranceCallback?.invoke(null)
        MethodTracer.o(105982)
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        recommendEntranceCallback = callback
    }

    override fun startCheckRefresh() {
    }

    override fun startForceRefresh() {
        MethodTracer.i(105984)
        // Sends the position from the arguments, not the pager's current page.
        viewModel?.onRefreshLiveCards(tabId, currentPosition, true, 1)
        MethodTracer.o(105984)
    }

    override fun startLoadMore() {
        MethodTracer.i(105983)
        viewModel?.onLoadMoreLiveCards(tabId, true, 1)
        MethodTracer.o(105983)
    }

    override fun startRefreshRecommendEntrance() {
    }

    override fun onBindLiveData() {
        MethodTracer.i(105994)
        super.onBindLiveData()

        viewModel?.liveCardResult?.observe(this@LiveHomePageFragmentV3) { result ->
            MethodTracer.i(105960)
            // An empty refresh shows the empty view and returns before refreshData runs, so the
            // items already in mItemList stay as they were.
            if (result?.isRefresh == true && result.list.isEmpty()) {
                // 首次加载为空的时候，展示空布局
                setContentVisible(true)
                MethodTracer.o(105960)
                return@observe
            }

            val isRefresh = result?.isRefresh
            val isEnd = result?.isEnd
            val list = result?.list
            val adapter = immersiveAdapter

            // A result with any null field is dropped. So is any result that arrives before
            // onMounted has created the adapter.
            if (isRefresh == null || isEnd == null || list == null || adapter == null) {
                MethodTracer.o(105960)
                return@observe
            }

            // Set before the list changes, because the scroll listener reads it to decide between
            // loading more and showing the bottom hint.
            reachedEnd = isEnd
            refreshData(list, adapter, isRefresh)

            MethodTracer.o(105960)
        }

        viewModel?.liveCardList?.observe(this@LiveHomePageFragmentV3) { list ->
            MethodTracer.i(105962)
            val adapter = immersiveAdapter
            if (list == null || adapter == null) {
                MethodTracer.o(105962)
                return@observe
            }
            // These cards are always appended, never treated as a refresh, and reachedEnd is left
            // unchanged.
            refreshData(list, adapter, false)
            MethodTracer.o(105962)
        }

        immersiveViewModel?.liveMainData?.observe(this) { mainData ->
            MethodTracer.i(105964)

            if (mainData == null) {
                MethodTracer.o(105964)
                return@observe
            }

            // rCode 1 or 2 leads to removal only when the room is the page currently playing; a
            // matching room on another page stays in the list. The log line is written whether or
            // not anything was removed.
            if (mainData.rCode == 1 || mainData.rCode == 2) {
                val index = mItemList.indexOfFirst { it.liveId == mainData.liveId }
                // This calls the adapter's own refreshData, not this fragment's, so the pager is
                // not sent back to page 0.
                if (index >= 0 && immersiveAdapter?.currentPosition == index) mItemList.removeAt(index).also {
                    immersiveAdapter?.refreshData(true)
                    showToast(R.string.live_home_immersive_close_tips)
                }
                val logger = LiveHomeLogServiceProvider.instance.logger
                if (logger.isEnable()) {
                    logger.i("immersive-> 房间${mainData.liveId}关播，处理切换")
                }
            }

            MethodTracer.o(105964)
        }

        MethodTracer.o(105994)
    }

    override fun onMounted(view: View) {
        MethodTracer.i(105989)
        // The immersive view model is scoped to this fragment. The preview view model is scoped to
        // the activity, which is why refreshData checks the tab before leaving its channel.
        immersiveViewModel = ViewModelProvider(this).get(HomeImmersiveViewModel::class.java)
        previewViewModel = ViewModelProvider(requireActivity()).get(LiveHomeLivePreviewViewModel::class.java)
        binding = FragmentLiveHomePageV3Binding.bind(view)

        super.onMounted(view)

        arguments?.also { arg ->
            tabId = arg.getString("live_tab_id") ?: ""
            tabName = arg.getString("live_tab_name") ?: ""
            currentPosition = arg.getInt("current_position", -1)
            tabType = arg.getInt("live_tab_type", tabType)
        }

        // The pager listener and adapter are set up only after the arguments are read, so tabId
        // and tabName are ready when the first page is created.
        binding?.also { binding ->
            binding.backgroundImage.setImageDrawable(getLiveActivityBackground())
            // 垂直滑动的ViewPager
            binding.pager.run {
                // Holds the last selected page, starting at 0. The channel is left only when the
                // selected page actually changes, and the idle handler below plays this page.
                var currentIndex = 0

                addOnPageChangeListener(object : VerticalViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        MethodTracer.i(105966)
                        if (currentIndex != position) {
                            currentIndex = position
                            previewViewModel?.leaveChannel() // 离开频道
                        }
                        MethodTracer.o(105966)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        MethodTracer.i(105967)
                        // Example with 10 items and reachedEnd true: the first settle on page 9
                        // only sets the flag, and a second settle there shows the toast. Settling
                        // on any other page clears the flag. If reachedEnd is false, settling on
                        // the last page loads more instead.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // 播放视频
                            playPosition(currentIndex)

                            // 显示已经到底部的提示
                            if (currentIndex == mItemList.size - 1) {
                                if (!reachedEnd) {
                                    startLoadMore()
                                } else {
                                    if (bottomHintShown) showToast(R.string.live_already_bottom.getStringRes())
                                    bottomHintShown = true
                                }
                            } else {
                                bottomHintShown = false
                            }
                        }
                        MethodTracer.o(105967)
                    }
                })

                // Pages are built from mItemList by index. A cached preview view is reused and
                // rebound when it is a LiveHomePreviewLayout; otherwise a new one is created. Both
                // paths go through bindPreview.
                adapter = object : LiveHomeImmersivePageAdapter(
                    childFragmentManager
                ) {
                    override fun getCount(): Int {
                        MethodTracer.i(105968)
                        val result = mItemList.size
                        MethodTracer.o(105968)
                        return result
                    }

                    override fun createItemView(container: ViewGroup, cacheView: View?, position: Int): View {
                        MethodTracer.i(105970)
                        if (cacheView is LiveHomePreviewLayout) {
                            bindPreview(cacheView, mItemList[position])
                            MethodTracer.o(105970)
                            return cacheView
                        } else {
                            val layout = LiveHomePreviewLayout(container.context).apply {
                                // 绑定数据
                                bindPreview(this, mItemList[position])
                            }
                            MethodTracer.o(105970)
                            return layout
                        }
                    }

                    // Always returns the shared immersive fragment. When the cached view is a
                    // preview layout, the fragment takes it over through replacePreviewLayout, and
                    // the view returned by that call is paired with it.
                    override fun createPageItem(container: ViewGroup, cacheView: View?, position: Int): Pair<Fragment, View?> {
                        MethodTracer.i(105969)
                        if (cacheView is LiveHomePreviewLayout) {
                            val view = mImmersiveFragment.replacePreviewLayout(cacheView)
                            val pair = Pair(mImmersiveFragment, view)
                            MethodTracer.o(105969)
                            return pair
                        } else {
                            val pair = Pair(mImmersiveFragment, cacheView)
                            MethodTracer.o(105969)
                            return pair
                        }
                    }

                }.also { adapter ->
                    immersiveAdapter = adapter

                    // Playback starts from a page update only while the adapter's currentPosition
                    // is -1. Later page changes are played by the scroll listener.
                    adapter.pageUpdateListener = { position ->
                        if (adapter.currentPosition == -1) playPosition(position)
                    }
                }
            }
        }

        // Runs after binding is set, because it configures the bound empty view.
        setupEmptyView()
        MethodTracer.o(105989)
    }
}
