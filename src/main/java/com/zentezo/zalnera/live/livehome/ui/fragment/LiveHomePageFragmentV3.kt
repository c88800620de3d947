/*
 * Shows a vertically paged feed of live-room cards for one home tab, backed by the list mItemList.
 * Tab values written by newInstance are read back in onReadArguments. HomeLiveRoomViewModel
 * delivers network and cached card lists, and refreshData filters them into mItemList before
 * notifying the pager adapter. When a swipe settles, switchToPosition binds the card to one shared
 * immersive fragment, records the adapter's current position and reports an exposure once per live
 * id. Settling on the last card loads the next page. Room-closed events from
 * HomeImmersiveViewModel drop the card on screen.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.VerticalViewPager
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveHomeImmersivePageAdapter
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomePreviewLayout
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomePageV3Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also acts as the refresh layout's ScrollBoundaryDecider: pull-to-refresh is allowed only on the
 * first card, and the layout's own load-more is refused because paging to the last card starts
 * loading instead.
 */
class LiveHomePageFragmentV3 : VmV2BaseFragment<HomeLiveRoomViewModel>(),
    IBaseLiveHomeListFragment,
    ScrollBoundaryDecider {

    companion object {
        /**
         * Stores the four values under fixed keys that onReadArguments reads back, so the key
         * strings in both places must match.
         */
        fun newInstance(
            tabId: String,
            tabName: String,
            position: Int,
            tabType: Int
        ): LiveHomePageFragmentV3 {
            MethodTracer.i(10748)
            val bundle = Bundle()
            bundle.putString("live_tab_id", tabId)
            bundle.putString("live_tab_name", tabName)
            bundle.putInt("current_position", position)
            bundle.putInt("live_tab_type", tabType)
            val fragment = LiveHomePageFragmentV3()
            fragment.arguments = bundle
            MethodTracer.o(10748)
            return fragment
        }
    }

    private val layoutId = R.layout.fragment_live_home_page_v3

    /**
     * Created in initView; until then both list observers find it null and drop the data they
     * receive.
     */
    private var pageAdapter: LiveHomeImmersivePageAdapter? = null

    private var binding: FragmentLiveHomePageV3Binding? = null

    private var immersiveViewModel: HomeImmersiveViewModel? = null
    private var livePreviewViewModel: LiveHomeLivePreviewViewModel? = null
    private var visibleToUser = false

    /**
     * Updated from each network result; decides whether settling on the last card requests another
     * page or counts toward the bottom toast.
     */
    private var isLastPage = false
    /**
     * Example: on the final page, the first settle on the last card only sets this flag; a second
     * settle there shows the already-at-bottom toast; settling on any other card clears it.
     */
    private var atBottom = false
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null
    /**
     * Zero means no hide time is pending; it is set when the user hides the tab and reset right
     * after the refresh it triggers.
     */
    private var lastHiddenTime = 0L

    private var tabId: String = ""
    private var tabName: String = ""
    /**
     * getCount and createItem read this list directly, so every change to it has to be followed by
     * a notify on pageAdapter.
     */
    private val mItemList: ArrayList<LiveMediaCard> by lazy {
        MethodTracer.i(10767)
        val array = ArrayList<LiveMediaCard>()
        MethodTracer.o(10767)
        array
    }
    private var tabType: Int = -1
    private var currentPosition: Int = -1

    /**
     * One fragment serves every page: createItemPair pairs it with each page's view, and
     * switchToPosition rebinds its card. tabName is captured on first access, so this must not be
     * touched before onReadArguments has run.
     */
    private val mImmersiveFragment: LiveHomeImmersiveFragment by lazy {
        MethodTracer.i(10765)
        LiveHomeImmersiveFragment().apply {
            setTabName(tabName)
        }.run {
            MethodTracer.o(10765)
            this
        }
    }

    /**
     * Live ids already reported since the last refresh. Access is synchronized because expose adds
     * from IO coroutines while refreshData clears the set on the calling thread.
     */
    private val exposedLiveIds = HashSet<Long>()

    /**
     * Scoped to this fragment through ViewModelProvider(this); getViewModel and
     * homeLiveRoomViewModel both return this same instance.
     */
    private val viewModel: HomeLiveRoomViewModel by lazy {
        MethodTracer.i(10778)
        ViewModelProvider(this).get(HomeLiveRoomViewModel::class.java).run {
            MethodTracer.o(10778)
            this
        }
    }

    protected val homeLiveRoomViewModel get() = viewModel

    override fun getLayoutResId(): Int = layoutId
    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(10804)
        val model = homeLiveRoomViewModel
        MethodTracer.o(10804)
        return model
    }

    override fun bindFindContract(contract: IFindContract): IFindContract? {
        MethodTracer.i(10786)
        MethodTracer.o(10786)
        return null
    }

    override fun doubleHomeClickIconRefresh() {
    }

    override fun setupContent() {
    }

    override fun initObserver() {
        MethodTracer.i(10797)
        super.initObserver()
        homeLiveRoomViewModel?.onLiveMediaCardListResult?.observe(this) { it ->
            MethodTracer.i(10754)
            // A refresh result with no items shows the retry view and leaves the current list
            // untouched; an empty load-more result falls through, appends nothing and hides the
            // empty view.
            if (it?.loaded == true && it.data.isEmpty()) {
                setEmptyViewVisible(true)
                MethodTracer.o(10754)
                return@observe
            }
            //下拉刷新态
            val pullRefresh = it?.loaded
            val isLastPage = it?.isLastPage
            val data = it?.data
            val adapter = this.pageAdapter
            // All four values must be present. loaded doubles as the refresh flag: true replaces
            // the list, false appends to it.
            if (pullRefresh != null && isLastPage != null && data != null && adapter != null) {
                this.isLastPage = isLastPage
                refreshData(data, adapter, pullRefresh)
            }
            MethodTracer.o(10754)
        }
        homeLiveRoomViewModel?.onLiveMediaCardListCacheResult?.observe(this) { data ->
            MethodTracer.i(10756)
            val adapter = this.pageAdapter
            // Cached lists always append, never replace, because refreshData is called with
            // isRefresh false.
            if (data != null && adapter != null) {
                refreshData(data, adapter, false)
            }
            MethodTracer.o(10756)
        }
        // 监听沉浸式主页数据
        immersiveViewModel?.getHomeMainData()?.observe(this) { live ->
            MethodTracer.i(10758)
            if (live == null) {
                MethodTracer.o(10758)
                return@observe
            }
            if (live.rCode == 1 || live.rCode == 2) {
                // 关播，需要处理切换
                val removePos = mItemList.indexOfFirst { it.liveId == live.liveId }
                // Only the card currently on screen is dropped when its room closes; a closed room
                // at any other position stays in the list. If no card matches, removePos is -1 and
                // nothing is removed.
                if (removePos >= 0 && pageAdapter?.currentPosition == removePos) {
                    mItemList.removeAt(removePos)
                    pageAdapter?.notifyDataSetChangedWithReset(true)
                    R.string.live_home_immersive_close_tips.toastShort()
                }
                LiveHomeLogServiceProvider.get().liveImmersiveLog.run {
                    if (isLogEnabled()) {

                        i("immersive-> 房间${live.liveId}关播，处理切换")
                    }
                }
            }
            MethodTracer.o(10758)
        }
        MethodTracer.o(10797)
    }

    override fun initView(view: View) {
        MethodTracer.i(10792)
        binding = FragmentLiveHomePageV3Binding.bind(view)

        binding?.let { binding ->
            binding.emptyBackground.setImageDrawable(getLiveDefBackground())

            // Holds the page last selected and is shared by the listener's callbacks:
            // onPageSelected only records it, and the switch waits until scrolling goes idle.
            var position = 0
            binding.hotPager.addOnPageChangeListener(object : VerticalViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(idx: Int) {
                    MethodTracer.i(10760)
                    if (position != idx) {
                        position = idx
                        // The preview channel is left as soon as a different page is selected,
                        // before the new card is bound on idle.
                        livePreviewViewModel?.leaveChannel()
                    }
                    MethodTracer.o(10760)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    MethodTracer.i(10761)
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        switchToPosition(position)
                        // Only the last card triggers paging; while more pages exist each settle
                        // there requests the next page.
                        if (position == mItemList.size - 1) {
                            if (!isLastPage) {
                                startLoadMore()
                            } else if (atBottom) {
                                // 再次滑动到底部
                                com.zalnera.base.ext.getString(R.string.live_already_bottom).toastShort()
                            } else {
                                atBottom = true
                            }
                        } else {
                            atBottom = false
                        }
                    }
                    MethodTracer.o(10761)
                }
            })

            // Pages are built from mItemList. createItem binds a LiveHomePreviewLayout, reusing
            // the given view when it already is one and creating a new one otherwise.
            pageAdapter = object : LiveHomeImmersivePageAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    MethodTracer.i(10762)
                    val size = mItemList.size
                    MethodTracer.o(10762)
                    return size
                }

                // bindPreview also asks immersiveViewModel to prefetch data for the card's live
                // id, so prefetching happens for every page built, not only the current one.
                override fun createItem(container: ViewGroup, reuseView: View?, position: Int): View {
                    MethodTracer.i(10764)
                    val itemView = if (reuseView is LiveHomePreviewLayout) {
                        reuseView.apply {
                            bindPreview(this, mItemList[position])
                        }
                    } else {
                        LiveHomePreviewLayout(container.context).apply {
                            bindPreview(this, mItemList[position])
                        }
                    }
                    MethodTracer.o(10764)
                    return itemView
                }

                // A reused LiveHomePreviewLayout is handed to replacePreviewLayout and its result
                // is paired with the shared fragment; any other view is paired as it is.
                override fun createItemPair(container: ViewGroup, reuseView: View?, position: Int): Pair<*, *> {
                    MethodTracer.i(10763)
                    val pair = if (reuseView is LiveHomePreviewLayout) {
                        mImmersiveFragment to mImmersiveFragment.replacePreviewLayout(reuseView)
                    } else {
                        mImmersiveFragment to reuseView
                    }
                    MethodTracer.o(10763)
                    return pair
                }
            }.apply {
                val adapter = this
                // Acts only while the adapter's currentPosition is still -1. After the first
                // switch sets it, later pages are switched by the idle scroll state instead.
                setOnPageUpdateListener {
                    MethodTracer.i(10803)
                    if (adapter.currentPosition == -1) {
                        // 第一次初始化
                        switchToPosition(it)
                    }
                    MethodTracer.o(10803)
                }
            }
            binding.hotPager.adapter = pageAdapter
        }

        setupEmptyView()
        MethodTracer.o(10792)
    }

    override fun onFirstVisible() {
        MethodTracer.i(10789)
        super.onFirstVisible()
        // The first list request is made here, so no network data is asked for until the page is
        // first shown.
        startForceRefresh()
        MethodTracer.o(10789)
    }

    override fun startCheckRefresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MethodTracer.i(10791)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        MethodTracer.o(10791)
        return view
    }

    override fun onLiveHomeViewScreen() {
        MethodTracer.i(10787)
        LiveHomeCobuber.reportTabScreenView(tabId, tabName)
        MethodTracer.o(10787)
    }

    protected override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(10790)
        super.onReadArguments(savedInstanceState)
        // The immersive model lives with this fragment, while the preview model comes from the
        // activity, so its channel state is shared with anything else in the activity that gets
        // it.
        immersiveViewModel = ViewModelProvider(this).get(HomeImmersiveViewModel::class.java)
        livePreviewViewModel = ViewModelProvider(requireActivity()).get(LiveHomeLivePreviewViewModel::class.java)
        // Missing keys keep the defaults: empty tab id and name, position -1, and tabType keeps
        // its current value of -1.
        if (arguments != null) {
            tabId = requireArguments().getString("live_tab_id") ?: ""
            tabName = requireArguments().getString("live_tab_name") ?: ""
            currentPosition = requireArguments().getInt("current_position", -1)
            tabType = requireArguments().getInt("live_tab_type", tabType)
        }
        MethodTracer.o(10790)
    }

    override fun setFragmentVisible(isVisibleToUser: Boolean, fromLifecycle: Boolean, fromRefresh: Boolean) {
        MethodTracer.i(10783)
        // Only visibility changes not caused by lifecycle or refresh affect the timer. Example:
        // hidden at time t and shown at t + 300000 ms reaches the limit, so it refreshes;
        // resetting to 0 keeps the next show from refreshing again.
        if (!fromLifecycle && !fromRefresh) {
            if (!isVisibleToUser) {
                //记录离开时间
                lastHiddenTime = System.currentTimeMillis()
            } else if (lastHiddenTime > 0 && System.currentTimeMillis() - lastHiddenTime >= 5 * 60 * 1000L) {
                //离开时间超过5分钟，刷新列表
                startForceRefresh()
                lastHiddenTime = 0
            }
        }
        // Each time the page becomes visible, the entrance callback receives null.
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            recommendEntranceCallback?.invoke(null)
        }
        MethodTracer.o(10783)
    }

    override fun startRefreshRecommendEntrance() {
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        recommendEntranceCallback = callback
    }

    override fun startForceRefresh() {
        MethodTracer.i(10785)
        // currentPosition is the tab position read from the arguments, not the pager's current
        // page.
        homeLiveRoomViewModel?.onRefreshLiveCards(tabId, currentPosition, true, 1)
        MethodTracer.o(10785)
    }

    override fun startLoadMore() {
        MethodTracer.i(10784)
        homeLiveRoomViewModel?.onLoadMoreLiveCards(tabId, true, 1)
        MethodTracer.o(10784)
    }

    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(10788)
        // Compares the pager's current item with 0; if binding is null the comparison is false and
        // refresh is refused.
        val canRefresh = binding?.hotPager?.currentItem == 0
        MethodTracer.o(10788)
        return canRefresh
    }

    override fun canLoadMore(content: View?): Boolean {
        return false
    }

    /**
     * Sets the failure hint and retry label; the retry button forces a fresh load of the tab.
     */
    private fun setupEmptyView() {
        MethodTracer.i(10793)
        binding?.emptyView?.let { emptyView ->
            emptyView.setHintText(com.zalnera.base.ext.getString(R.string.live_home_immersive_load_fail))
            emptyView.setBtnText(com.zalnera.base.ext.getString(R.string.live_home_immersive_retry_click))
            emptyView.setOnBtnClickListener(object : OnLizhiClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    MethodTracer.i(10753)
                    startForceRefresh()
                    MethodTracer.o(10753)
                }
            })
        }
        MethodTracer.o(10793)
    }

    private fun bindPreview(previewView: LiveHomePreviewLayout, data: LiveMediaCard) {
        MethodTracer.i(10796)
        previewView.setMediaCard(data)
        immersiveViewModel?.fetchPreloadFunData(data.liveId)
        immersiveViewModel?.fetchPreloadAssistData(data.liveId)
        MethodTracer.o(10796)
    }

    /**
     * Runs in an IO coroutine tied to the fragment's lifecycle and does nothing when the card has
     * no live. reportData is Base64 encoded with NO_WRAP, or sent as an empty string when absent.
     * The tag falls back to the live's label when no all-star tag exists. The mark type is sent
     * only when it is non-null and non-zero, otherwise as an empty string.
     */
    fun report(data: LiveMediaCard) {
        MethodTracer.i(10801)
        lifecycleScope.launch(Dispatchers.IO) {
            val live = data.live ?: return@launch
            val reportStamp = data.reportData?.let {
                String(Base64.encode(it.toByteArray(), Base64.NO_WRAP))
            }.orEmpty()
            val tagName = live.allStarMarkInfo?.tagName.let { if (it == null) live.label else it }
            LiveHomeCobuber.reportPageClick(
                title = "进房玩",
                pageType = "home",
                liveId = data.liveId.toString(),
                tabId = tabId,
                roomName = live.name,
                position = pageAdapter?.currentPosition ?: 0,
                isPk = if (live.pkOrNot) "1" else "0",
                isLiveCover = if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                reportJson = reportStamp,
                tabName = tabName,
                contentType = "live_flow_card",
                elementBusinessContent = tagName,
                elementBusinessType = live.cornerMarkInfo?.markType?.takeIf { it != 0 }?.toString().orEmpty()
            )
        }
        MethodTracer.o(10801)
    }

    /**
     * Reports a card only when its live id is positive and HashSet.add returns true, so settling
     * twice on the same id before a refresh reports once. Unlike report, the content type
     * separates preview cards from flow cards.
     */
    private fun expose(data: LiveMediaCard, position: Int) {
        MethodTracer.i(10794)
        lifecycleScope.launch(Dispatchers.IO) {
            if (data.liveId > 0 && synchronized(exposedLiveIds) { exposedLiveIds.add(data.liveId) }) {
                val reportStamp = data.reportData?.let {
                    String(Base64.encode(it.toByteArray(), Base64.NO_WRAP))
                }.orEmpty()
                data.live?.let {
                    LiveHomeCobuber.reportPageExposure(
                        title = "进房玩",
                        pageType = "home",
                        liveId = data.liveId.toString(),
                        tabId = tabId,
                        roomName = it.name,
                        position = position,
                        isPk = if (it.pkOrNot) "1" else "0",
                        isLiveCover = if (it.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                        reportJson = reportStamp,
                        tabName = tabName,
                        contentType = if (data.isLivePreview()) "live_preview" else "live_flow_card",
                        elementBusinessContent = it.label
                    )
                }
            }
        }
        MethodTracer.o(10794)
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        MethodTracer.i(10798)
        binding?.emptyBackground?.quickVisible(visible)
        binding?.emptyView?.quickVisible(visible)
        MethodTracer.o(10798)
    }

    /**
     * Keeps only hot-style cards that are not official-activity recommendations. A refresh also
     * clears the list and the exposure set, so cards can be reported again, and passes isHotTab a
     * callback that leaves the preview channel.
     */
    private fun refreshData(
        data: List<ItemBean>,
        adapter: LiveHomeImmersivePageAdapter, isRefresh: Boolean
    ) {
        MethodTracer.i(10799)
        val liveStream = mutableListOf<LiveMediaCard>()
        for (item in data) {
            if (item is LiveMediaCard && item.isHotStyle() && !item.isOfficialActivitiesRecommend()) {
                liveStream.add(item)
            }
        }
        // Any delivered result hides the empty view, even when filtering leaves no cards.
        setEmptyViewVisible(false)
        if (isRefresh) {
            mItemList.clear()
            synchronized(exposedLiveIds) { exposedLiveIds.clear() }
            livePreviewViewModel?.isHotTab(tabId) {
                livePreviewViewModel?.leaveChannel()
            }
        }
        mItemList.addAll(liveStream)
        adapter.notifyDataSetChangedWithReset(isRefresh)
        if (isRefresh) {
            // After a full refresh the pager jumps back to the first card.
            binding?.hotPager?.setCurrentItem(0)
        }
        MethodTracer.o(10799)
    }

    /**
     * Does nothing when the position is already current or out of range, since getOrNull returns
     * null. Repeated idle events on one page therefore bind nothing again. The card is bound
     * before currentPosition is updated, and the exposure is reported last.
     */
    private fun switchToPosition(position: Int) {
        MethodTracer.i(10795)
        if (pageAdapter?.currentPosition != position) {
            mItemList.getOrNull(position)?.let {
                mImmersiveFragment.bindLiveMediaCard(it)
                pageAdapter?.currentPosition = position
                expose(it, position)
            }
        }
        MethodTracer.o(10795)
    }
}
