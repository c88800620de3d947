/*
 * Turns the view model's tab configuration into a tab strip and a ViewPager of child fragments.
 * Each config emission rebuilds two matching lists, headers for the magic-indicator navigator and
 * fragments for the pager adapter. Every selection runs through onPageSelected, whether it comes
 * from the pager listener, a tab click, the tab id kept under record key 4 in PageNavIndexRecord,
 * or a FindPlayerSubTabSelectedEvent. dispatchPageSelected writes the chosen tab's id back under
 * that key. A second observer switches the top background between a remote image and a bundled
 * drawable.
 */
package com.zalnera.match.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zalnera.base.ext.clickWithDouble
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setMarginTop
import com.zalnera.common.bean.MatchWrapTabType
import com.zalnera.common.events.FindPlayerDoubleClickEvent
import com.zalnera.common.events.FindPlayerSubTabSelectedEvent
import com.zalnera.common.events.TabFastDoubleClickEvent
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.manager.PageNavIndexManager
import com.zalnera.common.manager.PageNavIndexRecord
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.match.R
import com.zalnera.match.databinding.FragMatchWrapBinding
import com.zalnera.match.mvvm.MatchSpaceStationVM
import com.zalnera.match.ui.fragment.adapter.MatchWrapFragAdapter
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.IReconnectNetwork
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchWrapFragment : VmV2BaseFragment<MatchSpaceStationVM>(), ViewPager.OnPageChangeListener,
    IReconnectNetwork {

    /**
     * fragments and tabs are kept index-aligned: position i in the pager, the navigator and
     * currentPosition all refer to fragments[i] and tabs[i], so both lists must be rebuilt
     * together.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabs = mutableListOf<NavHeaderModel>()

    /**
     * Sizes handed to every title view, the selected tab drawn 4 units larger than the others.
     */
    private val selectedTextSize = 20F
    private val normalTextSize = 16F

    private lateinit var binding: FragMatchWrapBinding


    /**
     * Created once by initMagicIndicator; its non-null value is what makes later calls only
     * refresh the adapter.
     */
    private var navigator: CommonNavigator? = null

    private var navigatorAdapter: CommonNavigatorAdapter? = null


    /**
     * Held weakly so the fragment does not keep the pager alive; every access goes through
     * getPager() and tolerates a cleared reference.
     */
    private var pagerRef: WeakReference<ViewPager>? = null

    // 是否是点击tab引起的page切换
    private var clickedFromUser = false

    /**
     * Starts at 0, so selecting position 0 before any other selection skips the record-saving
     * block in dispatchPageSelected and leaves currentTab null.
     */
    private var currentPosition = 0

    private var currentTab: NavHeaderModel? = null

    /**
     * Null until the first tab config arrives; onJumpToSubTab uses that null state to defer a
     * jump.
     */
    private var fragmentAdapter: MatchWrapFragAdapter? = null


    override fun getLayoutResId(): Int {
        return R.layout.frag_match_wrap
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its matchWrapTab data; the activity!! throws if first accessed while detached.
     */
    protected val viewModel: MatchSpaceStationVM by lazy {
        activity!!.run {
            ViewModelProvider(this).get(MatchSpaceStationVM::class.java)
        }
    }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    /**
     * Returns null once the pager is collected or before bindPager has run, and callers then skip
     * the pager update.
     */
    private fun getPager(): ViewPager? {
        return pagerRef?.get()
    }

    /**
     * The first call builds the navigator and attaches it to binding.indicator; any later call
     * only asks the existing adapter to redraw from the current tabs.
     */
    private fun initMagicIndicator() {
        if (navigator == null) {

            navigator = CommonNavigator(context)
            navigator?.setScrollPivotX(0.65F)

            navigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return if (tabs.isNotEmpty()) tabs.size else 0
                }

                // The line colour is transparent, so what shows is the home_tab_line_layer
                // drawable at its intrinsic size, offset 5dp, and only when that drawable
                // resolves.
                override fun getIndicator(context: Context): IPagerIndicator {
                    val navigator = LinePagerIndicator(context)
                    navigator.setMode(2)
                    navigator.setWidthBias(0.92F)
                    navigator.setColors(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.home_tab_line_layer
                    )?.let {
                        navigator.setYOffset(getDp(5))
                        navigator.setLineDrawable(it, it.intrinsicWidth, it.intrinsicHeight)
                    }
                    return navigator
                }

                // Reads tabs[index] at build time, so the title text and badge reflect the tabs
                // list as of the last notifyDataSetChanged.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val tab = tabs[index]
                    val mTitleView = HomePagerTitleView(context)
                    //设置下padding
                    mTitleView.tabTextView.setPadding(getDp(8), 0, getDp(8), 0)
                    mTitleView.setText(tab.title)
                    mTitleView.setNormalColor(resources.getColor(R.color.black_30))
                    mTitleView.setSelectedColor(resources.getColor(R.color.black_90))
                    mTitleView.setSelectedTextSize(selectedTextSize)
                    mTitleView.setNormalTextSize(normalTextSize)
                    mTitleView.setGravity(Gravity.CENTER)
                    mTitleView.showRedPoint(false)
                    mTitleView.setAlwaysBold(true)
                    mTitleView.setSupportTypeface(true)
                    // A single click marks the next page change as user-initiated and moves the
                    // pager. A double click posts scroll-to-top only when this tab is already the
                    // current page, so a double tap on another tab just switches to it.
                    mTitleView.clickWithDouble(onSingleClick = {
                        clickedFromUser = true
                        if (getPager() != null) {
                            getPager()?.currentItem = index
                        }
                    }, onDoubleClick = {
                        if (getPager()?.currentItem == index) {
                            HomeDoubleTapScrollToTopEvent.post()
                        }
                    })
                    // Overrides the showRedPoint(false) above with the tab's own badge flag.
                    mTitleView.showRedPoint(tab.badge)
                    return mTitleView
                }
            }
            navigator?.adapter = navigatorAdapter
            binding.indicator.setNavigator(navigator)
        } else {
            navigatorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * fromClick is accepted, but the position alone decides the result. currentPosition is updated
     * before the pager is moved. When setCurrentItem fires onPageSelected again, the repeat call
     * finds the positions equal and only reasserts the same item, which stops the recursion.
     */
    private fun dispatchPageSelected(position: Int, fromClick: Boolean) {
        if (currentPosition != position) {
            if (currentPosition < fragments.size) {
                val fragment = fragments[currentPosition]
            }
            currentPosition = position
            if (position < tabs.size) {
                currentTab = tabs[position]
            }
            currentTab?.let {
                // Persists the tab's exid under key 4 so that initObserver can reselect this tab
                // when the config is next delivered.
                PageNavIndexRecord.getInstance().saveRecord(4, it.exid)
            }
            if (fragments.isNotEmpty() && position < fragments.size) {
                val fragment = fragments[position]
            }
        }
        if (getPager() != null) {
            getPager()?.currentItem = position
        }

    }

    /**
     * Requests the tab config only when the fragment is visible, already loaded and still has no
     * config value, so a config that has already arrived is never fetched again here.
     */
    private fun refreshTabsIfVisible() {
        if (isVisibleToUser) {
            if (isLoaded && viewModel?.matchWrapTab?.value == null) {
                viewModel?.queryMatchTabConfig()
            }
        }
    }

    /**
     * Replaces whatever header view the previous child supplied, so at most one child tap view is
     * shown at a time.
     */
    private fun showChildTapView(matchWrapChild: IMatchModuleService.MatchWrapChild) {
        binding.headerHelpLayout.removeAllViews()
        binding.headerHelpLayout.addView(matchWrapChild.getTapView(context))
    }


    fun bindPager(viewPager: ViewPager?) {
        if (viewPager == null) {
            return
        }
        // Registers this fragment as the pager's page-change listener, which routes swipes and
        // setCurrentItem calls into onPageSelected.
        pagerRef = WeakReference<ViewPager>(viewPager)
        getPager()?.addOnPageChangeListener(this)
    }

    /**
     * A null list leaves the current tabs untouched; null entries inside the list are dropped, so
     * the resulting tab count can be smaller than the input size.
     */
    fun setTabTitles(tabTitle: List<NavHeaderModel?>?) {
        if (tabTitle == null) {
            return
        }

        tabs.clear()
        tabTitle.forEach {
            it?.let {
                tabs.add(it)
            }
        }

        navigatorAdapter?.notifyDataSetChanged()
    }

    override fun setupContent() {

    }


    override fun initObserver() {

        // 1、解析数据 ArrayLists<NavHeaderModel>, fragments 按类型添加子 fragment,
        // 2、在 viewModel.getMatchWrapTab()?.observe 回调解析数据，
        // 3、 重新设置 tab  setTabTitles()
        // 4、在仅fragments  子fragment类型判断后添加即可
        viewModel?.matchWrapTab?.observe(this) { tabInfos ->
            tabInfos?.let { it ->
                val navHeaderModels = ArrayList<NavHeaderModel>()
                // Read before the lists are rebuilt; an empty value means no tab has been
                // remembered, and the code below then falls back to position 0.
                val tabId = PageNavIndexRecord.getInstance().getRecord(4)
                fragments.clear()
                // Entries with an empty name or an unhandled type are dropped. The tab list and the
                // fragment list are both built from the same filtered entries.
                it.filter {
                    !it.tabName.isNullOrEmpty() && (it.tabType == MatchWrapTabType.SPACE_STATION_TAB_TYPE ||
                        it.tabType == MatchWrapTabType.LIMITE_LIKE_CALL_TAB_TYPE ||
                        it.tabType == MatchWrapTabType.ACCOMPANY_ORDER_TAB_TYPE)
                }.forEach {
                    // The tab id is stringified into the header's exid, the same form that later
                    // lookups compare against the record and event ids.
                    navHeaderModels.add(NavHeaderModel(it.tabName.toString(), it.tabId.toString()))

                    // 按 tab 类型添加 fragment
                    if (it.tabType == MatchWrapTabType.SPACE_STATION_TAB_TYPE) {
                        // Fragments are rebuilt on each emission of matchWrapTab, just as
                        // setTabTitles replaces tabs.
                        fragments.add(MatchSpaceStationFragment())
                    } else if (it.tabType == MatchWrapTabType.LIMITE_LIKE_CALL_TAB_TYPE) {
                        fragments.add(ModuleServiceUtil.VoiceCallService.voiceCallModuleService.limitedLikeCallFragment())
                    } else if (it.tabType == MatchWrapTabType.ACCOMPANY_ORDER_TAB_TYPE) {
                        fragments.add(ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.getHomeAccompanyOnlineFragment())
                    }
                }
                setTabTitles(navHeaderModels)
                navigatorAdapter?.notifyDataSetChanged()
                // The first emission creates the adapter and starts at page 0; later emissions
                // hand the new list to the existing adapter and keep the current page where it
                // still exists.
                if (fragmentAdapter == null) {
                    fragmentAdapter = MatchWrapFragAdapter(childFragmentManager, fragments)
                    binding.contentPager.adapter = fragmentAdapter
                    // Sets the off-screen limit to the page count so every child page is kept
                    // alive instead of being destroyed when off screen.
                    binding.contentPager.offscreenPageLimit = fragmentAdapter!!.count
                    binding.contentPager.currentItem = 0
                } else {
                    fragmentAdapter!!.replaceFragments(fragments)
                    // Clamps a position that no longer exists, e.g. position 2 with a new config
                    // of 2 tabs falls back to 0.
                    if (currentPosition < 0 || currentPosition >= fragments.size) {
                        currentPosition = 0
                    }
                    binding.contentPager.currentItem = currentPosition
                }
                // 使用 PageNavIndexRecord 记录的 tab 同步 onPageSelected 进行切换
                var positionOfTab = 0
                var matched = false
                // Finds the first tab whose exid equals the remembered id; if none matches and the
                // id is non-empty, no explicit selection is made and the pager keeps the item set
                // above.
                for (i in tabs.indices) {
                    val tab = tabs[i]
                    if (tab.exid == tabId) {
                        matched = true
                        positionOfTab = i
                        break
                    }
                }
                if (matched) {
                    onPageSelected(positionOfTab)
                } else if (TextUtils.isEmpty(tabId)) {
                    // With no remembered id, selecting 0 still runs onPageSelected, so the first
                    // child's tap view is shown even though dispatchPageSelected skips its record
                    // block when currentPosition is already 0.
                    if (fragments.isNotEmpty()) {
                        onPageSelected(0)
                    }
                }
            }
        }
        // Captured by the observer below to ignore repeat values; because it starts null, an
        // initial null emission changes nothing and the layout keeps its XML defaults.
        var backgroundData: String? = null
        PageAppManager.get().mainPageBgLiveData
            .observe(this) { data: String? ->
                if (backgroundData != data) {
                    binding.topBg.apply {
                        val layoutParams = this.layoutParams
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            // A non-empty URL loads the remote image. Otherwise the bundled
                            // bg_match drawable is used, sized by a 375:812 width-to-height ratio.
                            if (!data.isNullOrEmpty()) {
                                LZImageLoader.getInstance().loadImage(
                                    context,
                                    data,
                                    ImageLoaderOptions.Builder()
                                        .setImageSize(
                                            ViewUtils.getScreenWidth(
                                                context
                                            ),
                                            ViewUtils.getScreenHeight(
                                                context
                                            )
                                        )
                                        .setCenterInside()
                                        .build(),
                                    object : ImageLoadingListener {
                                        override fun onResourceReady(
                                            url: String?,
                                            view: View?,
                                            loadedImage: Bitmap?
                                        ) {
                                            // MATCH_PARENT width and WRAP_CONTENT height with the
                                            // ratio cleared, so the loaded bitmap's own aspect
                                            // sets the height.
                                            layoutParams.width = -1
                                            layoutParams.height = -2
                                            layoutParams.dimensionRatio = ""
                                            requestLayout()
                                            binding.topBg.setImageBitmap(loadedImage)
                                        }

                                        // On a failed load the previous image and layout stay as
                                        // they were, while backgroundData below already holds the
                                        // new URL, so the same URL is not retried.
                                        override fun onException(url: String?, view: View?, e: Exception?) {

                                        }
                                    }
                                )
                            } else {
                                setImageResource(R.drawable.bg_match)
                                // Zero width and height make both dimensions follow the
                                // constraints, letting the 375:812 ratio derive one side from the
                                // other, e.g. a 375px width gives an 812px height.
                                layoutParams.width = 0
                                layoutParams.height = 0
                                layoutParams.dimensionRatio = "375:812"
                                requestLayout()
                            }
                        }
                    }
                    // Updated at once, before any asynchronous image load completes.
                    backgroundData = data
                }
            }
    }

    override fun initView(view: View) {
        // Paired with the unregister in onDestroy, so both subscribers below receive events for
        // the fragment's whole life between these two calls.
        EventBus.getDefault().register(this)
        binding = FragMatchWrapBinding.bind(view)

        var statusBarHeight = 0
        requireContext().let {
            try {
                // Reads the platform's status_bar_height dimension; if the lookup fails or the id
                // is missing, the header gets no top margin.
                val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarHeight = it.resources.getDimensionPixelSize(resourceId)
                }
            } catch (e: Exception) {
                // 取不到时状态栏高度按 0 处理
            }
        }
        (binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMarginTop(statusBarHeight)
        }
        bindPager(binding.contentPager)
        // Paging happens only through tab clicks and code, so position changes always pass through
        // the selection paths above.
        binding.contentPager.setCanScroll(false)
        initMagicIndicator()

        binding.headerLayout.let {
            it.clickWithDouble(onDoubleClick = {
                HomeDoubleTapScrollToTopEvent.post()
            })
        }
    }

    /**
     * The first time the fragment becomes visible, it requests the tab config without waiting for
     * the checks in refreshTabsIfVisible.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        viewModel?.queryMatchTabConfig()
    }

    /**
     * 切换可见性
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Runs on every visibility change, and refreshTabsIfVisible itself checks for visibility
        // and a missing config.
        refreshTabsIfVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it touches views and the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToSubTab(event: FindPlayerSubTabSelectedEvent) {
        // Before the view is loaded or the adapter exists, the id is only stored under key 4, and
        // initObserver's lookup selects that tab once the config arrives.
        if (!isLoaded || !fragmentAdapter.isNotNull()) {
            PageNavIndexRecord.getInstance().saveRecord(4, event.subTabId)
            return
        }
        var positionOfTab = 0
        var matched = false
        for (i in tabs.indices) {
            val tab = tabs[i]
            if (tab.exid == event.subTabId) {
                matched = true
                positionOfTab = i
                break
            }
        }
        // An id matching no current tab is ignored, and the record is left unchanged.
        if (matched) {
            onPageSelected(positionOfTab)
        }

    }

    /**
     * Forwards pager state to the indicator so the tab line tracks swipes and programmatic changes
     * alike.
     */
    override fun onPageScrollStateChanged(state: Int) {
        binding.indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)


    }

    /**
     * Receives both pager callbacks and direct calls from initObserver and onJumpToSubTab.
     */
    override fun onPageSelected(position: Int) {
        binding.indicator.onPageSelected(position)
        dispatchPageSelected(position, clickedFromUser)
        // Reset after each dispatch so the flag only describes the selection that immediately
        // followed a tab click.
        clickedFromUser = false

        // Indexes fragments by the same position as tabs. Both lists are built from the same
        // filtered entries, one fragment per tab.
        val frag = fragments[position]
        // Only children implementing MatchWrapChild replace the header view, and other children
        // leave the previous child's tap view in place.
        if (frag is IMatchModuleService.MatchWrapChild) {
            showChildTapView(frag)
        }
        // The other pages are not paused here: the adapter, built with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, keeps only the current page resumed.
    }

    /**
     * A restored connection retries the config fetch under the same conditions as a visibility
     * change.
     */
    override fun onReconnect() {
        refreshTabsIfVisible()
    }

    /**
     * Declared without a thread mode, so EventBus runs it on the posting thread.
     */
    @Subscribe
    fun onTabFastDoubleClickEvent(tabFastDoubleClickEvent: TabFastDoubleClickEvent) {
        if (tabFastDoubleClickEvent.tabPosition != PageNavIndexManager.get().getCurrentIndex()) {
            //不是当前tab直接返回
            return
        }
        // The event is ignored unless its tab index is the app's current page and this fragment is
        // visible.
        if (!isVisibleToUser) {
            //不可见也直接返回
            return
        }
        viewModel?.matchWrapTab?.value?.let {
            binding.contentPager.currentItem.let { curPos ->
                if (curPos < tabs.size) {
                    // Maps the current page back to its config entry through the stringified id,
                    // e.g. page 1 with exid "7" matches the entry whose tabId prints as "7", and
                    // that entry's original tabId is posted.
                    it.firstOrNull { entry -> entry.tabId.toString() == tabs[curPos].exid }?.tabId?.let { tabId ->
                        // 找到当前选中ID则触发
                        EventBus.getDefault().post(FindPlayerDoubleClickEvent(tabId))
                    }
                }
            }
        }
    }
}
