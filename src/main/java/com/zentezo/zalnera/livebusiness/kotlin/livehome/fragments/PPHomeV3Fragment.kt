/*
 * Hosts the live home screen: a top tab bar drives a ViewPager whose child list fragments are
 * rebuilt from the view model's tab list, and pull-to-refresh, search, the find button and a
 * recommended-live entrance sit around that pager. The lists tabs and fragments are filled in the
 * same order by updateTabs, and currentTabIndex indexes both, so the current NavHeaderModel and
 * its page always correspond. The hot tab (tabType 1) can run in an immersive mode, which is on
 * only while the global flag and the tab's own immersive value agree; that mode picks the refresh
 * header, the tab colours and the status bar style. EventBus events (refresh finished, bottom-tab
 * clicks, main-tab changes) and login/logout notifications feed back into this state. initView
 * must run first, since it binds vb and registers every listener that the later callbacks use.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate
import com.zentezo.zalnera.live.livehome.utils.ViewMultiStateWrap
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeRefreshFinishEvent
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.doOnLayoutReady
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.onSafeClick
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.base.utils.bindView
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.events.MainTabSelectChangeEvent
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.manager.PageNavIndexRecord
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.main.INavStatusBar
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.refreshHeader.ImmersiveClassicsHeader
import com.zalnera.common.widget.refreshHeader.ImmersiveHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.dorvinia.cylavik.common.base.events.BottomTabBarClickNotifyEvent
import com.dorvinia.cylavik.common.base.events.LiveHomeHotTabSelectedEvent
import com.dorvinia.cylavik.common.base.events.LiveHomeTabImmersiveChangedEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.dorvinia.cylavik.livebusiness.databinding.FragmentPpHomeV3Binding
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.dorvinia.cylavik.livebusiness.livehome.views.adapter.LiveHomeTabPagerAdapterV3
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeTabViewV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class PPHomeV3Fragment : VmBaseFragment<HomeLiveRoomViewModel>(), NotificationObserver, INavStatusBar {

    companion object {
        fun newInstance(): Fragment {
            val fragment = PPHomeV3Fragment()
            return fragment
        }
    }

    /**
     * Assigned in initView; reading it earlier throws, which is why lazyInit and the bottom-tab
     * click handler check isInitialized first.
     */
    private lateinit var vb: FragmentPpHomeV3Binding

    /**
     * Set only while building a hot tab whose userType is 2; otherwise it stays null, and a find
     * click then changes the button state without showing a match.
     */
    private var findContract: IFindContract? = null
    private var currentTab: NavHeaderModel? = null
    private var pagerAdapter: LiveHomeTabPagerAdapterV3? = null

    /**
     * Shared index into both tabs and fragments; getCurrentFragment uses getOrNull, so an
     * out-of-range value yields null instead of throwing.
     */
    private var currentTabIndex = 0
    private var visibleToUser = false
    private var viewScreenReported = false
    /**
     * Counts only together with immersiveEnabled (see isImmersiveMode); updateTabs copies it from
     * the hot tab and applyImmersive flips it.
     */
    private var immersiveState = 0 // 0 默认 1 沉浸
    private var recommendEntrance: LiveHomeRecommendEntrance? = null
    private var immersiveEnabled = false
    /**
     * Time of the previous bottom-tab click, with 0 meaning no earlier click; a second click
     * within 300 ms of it counts as a double click.
     */
    private var lastClickTime = 0L
    /**
     * Lets the user-live-info observer act only on the response that follows an entrance click,
     * because the same LiveData may also deliver results of other requests.
     */
    private var entranceClickPending = false
    private var darkStatusBar = true
    private val fragments = mutableListOf<Fragment>()
    private val tabs = mutableListOf<NavHeaderModel>()
    /**
     * Causes a single autoRefresh after the first tab build; login and logout set it back to true
     * so the rebuilt home refreshes again.
     */
    private var firstLoad = true

    /**
     * Kept so that a new tab rebuild cancels the pending offscreen-limit update of the previous
     * one.
     */
    private var tabInitJob: Job? = null
    /**
     * Holds the delayed single-click action of the bottom tab, which a second click, a tab switch
     * or a main-tab change cancels.
     */
    private var doubleClickJob: Job? = null

    /**
     * Scoped to the activity, so the two view models below are shared with other fragments of the
     * same activity rather than owned by this one.
     */
    private val vmProvider by lazy { ViewModelProvider(requireActivity()) }
    private val commonBizViewModel by lazy { vmProvider[CommonBizViewModel::class.java] }
    private val livePreviewViewModel by lazy { vmProvider[LiveHomeLivePreviewViewModel::class.java] }

    private val mHomeContainer: ConstraintLayout by bindView(R.id.clHomeContainer)
    private val classicsHeader by lazy {
        ImmersiveClassicsHeader(context).apply { setSpinnerStyle(SpinnerStyle.f) }
    }
    private val immersiveHeader by lazy {
        ImmersiveHeader(requireContext())
    }

    // ===== View初始化 =====
    override fun initView(view: View) {
        // Bound before anything else, because every following step and callback goes through vb.
        vb = FragmentPpHomeV3Binding.bind(view)
        super.initView(view)

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val context = requireContext()
        // Reads the platform status_bar_height dimen to push the tab bar below the status bar; a
        // missing resource or any exception gives 0, which leaves the margin unchanged.
        val topPadding = try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        } catch (e: Exception) {
            0
        }

        (vb.llTabBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin += topPadding

        // Starting value only: the immersive LiveData observed in onBindLiveData overrides it, and
        // a missing host module counts as disabled.
        immersiveEnabled = ModuleServiceUtil.HostService.module?.enableImmersiveFlag ?: false

        // Runs once per view creation; the pager listener and the recommend observer depend on vb,
        // which is already bound at this point.
        initLiveEngine()
        setupRefresh()
        bindClicks()
        addPageListener()
        bindRecommendObserver()
        registerNotifications()
    }

    // ===== 生命周期 =====
    override fun onResume() {
        // The current child is told it became visible before the base class handles resume;
        // fromLifecycle lets the child tell lifecycle-driven changes from tab switches.
        dispatchVisibility(enter = true, fromLifecycle = true)
        super.onResume()
    }

    override fun onPause() {
        dispatchVisibility(enter = false, fromLifecycle = true)
        super.onPause()
    }

    override fun onDestroy() {
        // Undoes both registrations made in initView, so no events or notifications reach this
        // fragment after it is destroyed.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unregisterNotifications()
    }

    // ===== ViewModel / LiveData =====
    override fun viewModelClass() = HomeLiveRoomViewModel::class.java

    override fun onBindLiveData() {
        super.onBindLiveData()
        getViewModel()?.apply {
            // A new tab list rebuilds every child fragment and tab model from scratch.
            getTabListLiveData().observe(this@PPHomeV3Fragment, fun(data: List<ppHomeLiveTab>) {
                updateTabs(data)
            })
            // An update signal re-applies the current list in place through applyTabData, keeping
            // the existing fragments and pager adapter.
            getTabUpdateLiveData().observe(this@PPHomeV3Fragment, fun(_: Unit) {
                getViewModel()?.getTabListLiveData()
                    ?.value
                    ?.let { applyTabData(it) }
            })
            // A null bean clears the activity background; a loaded bitmap is shown, reported once
            // for exposure and then dropped from the bean, so redelivering the same bean does not
            // report it again.
            getActBgLiveData().observe(this@PPHomeV3Fragment, fun(bean: LiveHomeActBgBean?) {
                vb.ivActBg.run {
                    if (bean == null) {
                        setImageResource(0)
                    } else {
                        bean.mLoadedBitmap
                            ?.let { bitmap ->
                                setImageBitmap(bitmap)
                                LiveHomeCobuber.trackBannerExposure(bean.id)
                                // The starting offset is a fixed fraction of the bitmap height: a
                                // bitmap 800 px tall gives 800 × 0.285 = 228f, passed along with
                                // whether a refresh is running now.
                                initBgOffset(bitmap.height * 0.285f, vb.refreshLayout.isRefreshing)
                                bean.mLoadedBitmap = null
                            }
                    }
                }
                // Runs after every change of the activity background, because the live
                // background's alpha depends on whether that image has a drawable.
                restoreBackgroundAlpha()
            })
            getExpandHeadOffsetLiveData().observe(this@PPHomeV3Fragment, fun(f: Float) {
                vb.ivActBg.setExpandHeadOffset(f)
            })
        }
        // An empty URL falls back to the bundled default top image; otherwise the image is loaded
        // at screen size with centre crop, and a failed load leaves the current image in place.
        PageAppManager.getInstance().getHomeBgUrlLiveData().observe(this@PPHomeV3Fragment, fun(s: String?) {
            vb.ivLiveBg.run {
                if (s.isNullOrEmpty()) {
                    setImageResource(R.drawable.bg_live_top)
                } else {
                    LZImageLoader.getInstance()
                        .loadImage(
                            context,
                            s,
                            ImageLoaderOptions.Builder()
                                .override(ViewUtils.getScreenWidth(context), ViewUtils.getScreenHeight(context))
                                .centerCrop()
                                .build(),
                            object : ImageLoadingListener {
                                override fun onException(url: String?, view: View?, e: Exception?) {}

                                override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                                    this@run.setImageBitmap(bitmap)
                                }
                            }
                        )
                }
            }
        })
        // Null values are ignored, and the tabs are rebuilt only when the flag really changes,
        // because the rebuild recreates every child fragment.
        PageAppManager.getInstance().getImmersiveLiveData().observe(this@PPHomeV3Fragment, fun(b: Boolean?) {
            b ?: return
            if (immersiveEnabled != b) {
                immersiveEnabled = b
                getViewModel()?.getTabListLiveData()
                    ?.value
                    ?.let { updateTabs(it) }
            }
        })
    }

    // ===== 数据加载 =====
    override fun lazyInit() {
        super.lazyInit()
        // lazyInit may run before the view exists; loading is skipped then.
        if (::vb.isInitialized) refreshData()
    }

    /**
     * Without a selected tab (first load or after logout) a forced refresh is requested; otherwise
     * the normal tab request is used.
     */
    private fun refreshData() {
        if (currentTab == null) {
            getViewModel()?.onLiveHomeTabForceRefresh()
        } else {
            getViewModel()?.requestLiveHomeTab()
        }
    }

    // ===== MVVM 相关初始化 =====
    private fun initLiveEngine() {
        LiveHomeEngineManager.init()
    }

    private fun addPageListener() {
        vb.vpContent.run {
            addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Moves the activity background with the hot tab's page and fades the live
                        // background; an index of -1 (no hot tab) turns the effect off.
                        val immersiveIndex = findImmersiveTabIndex()
                        if (immersiveIndex >= 0) {
                            // Distance from the hot page, clamped to one page: hot index 1 while
                            // scrolling page 0 at offset 0.25 gives 0.75, so the image shifts by
                            // 0.75 × width and the live background alpha is 0.75; resting on the
                            // hot page gives 0.
                            val offset = (immersiveIndex - position - positionOffset).coerceIn(-1f, 1f)
                            val translation = width * offset
                            vb.ivActBg.setTranslationX(translation)
                            applyBackgroundAlpha(abs(offset))
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageSelected(position: Int) {}
                }
            )
        }
    }

    // ===== 点击事件绑定 =====
    private fun bindClicks() {
        vb.btnSearch.setOnClickListener { onSearchClick() }
        vb.liveHomeRecommendEntranceView.onSafeClick {
            // Host and product ids both come from the entrance's user id and are 0 when no
            // entrance is stored; the pending flag is set before the request so its answer is not
            // ignored.
            val productId = recommendEntrance?.user?.userId ?: 0L
            entranceClickPending = true
            commonBizViewModel.requestUserLiveInfo(productId, recommendEntrance?.liveId ?: 0L)
            val hostId = recommendEntrance?.user?.userId ?: 0L
            LiveHomeCobuber.trackRecommendEntryClick(hostId)
        }
        vb.homeFind.setOnClickListener { onFindClick(it) }
    }

    /**
     * Navigates from the top activity; for a BaseActivity the search opens only when the login
     * check does not show its dialog, and any other activity opens search directly.
     */
    private fun onSearchClick() {
        ActivityTaskManager.getInstance().getTopActivity()?.let {
            // 未登录时由登录弹窗拦截
            if (it !is BaseActivity || !LoginDialogManager.checkAndShowLoginDialog(it)) {
                ModuleServiceUtil.SearchService.module.toHomeSearchActivity(it)
            }
        }
    }

    /**
     * Records the first use of the find button: state 4 is removed from the view and the clicked
     * flag is saved, so the state stays off after a restart.
     */
    private fun onFindClick(view: View) {
        findContract?.showMatch()
        ViewMultiStateWrap.obtain(view).removeState(4)
        CommonDataStoreServiceProvider.setHomeFindClicked(true)
        LiveHomeCobuber.trackFindClick()
    }

    // ===== 推荐/导航区域 =====
    private fun bindRecommendObserver() {
        // Handles only the answer to an entrance click: a non-positive liveId means the host is no
        // longer live, so the current child reloads the entrance; otherwise the click time is
        // saved for the user and the live room opens.
        commonBizViewModel.getUserLiveInfoLiveData().observe(this) { info ->
            if (!entranceClickPending) return@observe
            entranceClickPending = false
            val liveId = info.liveId
            if (liveId <= 0L) {
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.startRefreshRecommendEntrance()
                return@observe
            }
            val valueId = LoginUserInfoUtil.getUserId()
            LiveMmKvUtils.setHomeLiveRecommendEntranceClickTimeStamp(valueId, System.currentTimeMillis())
            // The product id is read before recommendEntrance is cleared; swapping these two lines
            // would always send 0.
            val productId = recommendEntrance?.user?.userId ?: 0L
            recommendEntrance = null
            val bean = LiveHomeExposureSource.ComeServerSource.create(
                13, mapOf("tgtUid" to productId.toString())
            )
            ModuleServiceUtil.LiveService.commonModule.resetLiveHomeReport(
                "",
                "home_recommended_entrance",
                bean
            )
            context?.let {
                ModuleServiceUtil.LiveService.module.startLiveStudioActivityForHomePage(
                    it,
                    info.liveId,
                    productId
                )
            }
        }
        // The find button's visibility comes only from the combined states in ViewMultiStateWrap;
        // its pivot is set to the centre once it has a size, so scale changes happen around the
        // middle.
        vb.homeFind.run {
            ViewMultiStateWrap.bind(this, 15) { visible ->
                visibility = if (visible) View.VISIBLE else View.GONE
            }
            doOnLayoutReady {
                pivotX = width / 2f
                pivotY = height / 2f
            }
        }
        // 状态 4：发现入口尚未点击过
        ViewMultiStateWrap.obtain(vb.homeFind).setState(4, !CommonDataStoreServiceProvider.isHomeFindClicked())
    }

    /**
     * 判断是否应该显示推荐入口
     */
    private fun shouldShowEntrance(entrance: LiveHomeRecommendEntrance?): Boolean {
        // Every condition must hold; a null entrance fails the first check, so showEntrance
        // reaches its non-null assertion only with a real entrance, and the last check measures
        // time since the user's last saved entrance click.
        val clickTime = LiveMmKvUtils.getHomeLiveRecommendEntranceClickTimeStamp(LoginUserInfoUtil.getUserId())
        return entrance != null
                && !entrance.user.isNull()
                && !ModuleServiceUtil.VoiceCallService.module.isVoiceCalling(false)
                && !ZalneRaStateUtils.isInLiveRoom()
                && LaunchTimer.isIntervalPassed(clickTime)
    }

    // ===== 下拉刷新与布局 =====
    private fun setupRefresh() {
        // Pull-up loading is disabled; the header starts below the status bar plus 44 dp, e.g. a
        // 72 px status bar and 44 dp = 132 px on a 3x screen give 204 px.
        vb.refreshLayout.run {
            setEnableLoadMore(false)
            setEnableRefresh(true)

            var statusBarHeight = 0
            val viewContext = context
            if (viewContext != null) {
                try {
                    val resourceId = viewContext.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) statusBarHeight = viewContext.resources.getDimensionPixelSize(resourceId)
                } catch (e: Exception) {
                }
            } else {
                // Without a view context a fixed 36 dp stands in for the status bar height.
                statusBarHeight = 36.dp2px()
            }
            setHeaderInsetStartPx(statusBarHeight + 44.dp2px())

            setOnRefreshListener { layout -> onRefresh(layout) }
            // Each header movement is passed to the activity background so it can stretch with the
            // pull.
            setOnMultiListener(
                object : SimpleMultiListener() {
                    override fun onHeaderMoving(
                        header: RefreshHeader?,
                        isDragging: Boolean,
                        percent: Float,
                        offset: Int,
                        headerHeight: Int,
                        maxDragHeight: Int
                    ) { vb.ivActBg.setRefreshHeadOffset(offset) }
                }
            )
        }
    }

    /**
     * The running refresh is ended before the header is swapped; the immersive header is 30 high
     * and fires at half its height, the classic one 77 high and fires only at full height.
     */
    private fun applyRefreshHeader(isImmersive: Boolean) {
        finishRefreshUi()
        if (isImmersive) {
            vb.refreshLayout.run {
                setRefreshHeader(immersiveHeader)
                setHeaderHeight(30f)
                setHeaderTriggerRate(0.5f)
            }
        } else {
            vb.refreshLayout.run {
                setRefreshHeader(classicsHeader)
                setHeaderHeight(77f)
                setHeaderTriggerRate(1.0f)
            }
        }
    }

    /**
     * Resets both headers whichever one is attached, and marks the immersive header as manual
     * again, undoing autoRefreshHome.
     */
    private fun finishRefreshUi() {
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.resetHeaderState()
        immersiveHeader.setMManualRefresh(true)
        classicsHeader.resetState()
    }

    /**
     * Pull-to-refresh only asks the current child to reload; the spinner is ended later by
     * finishRefresh in onRefreshFinishEvent or finishRefreshUi.
     */
    private fun onRefresh(layout: RefreshLayout) {
        refreshCurrentList()
    }

    // ===== 刷新逻辑 =====
    private fun refreshCurrentList() {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.startForceRefresh()
    }

    /**
     * The immersive header is told the refresh is not manual before it starts; finishRefreshUi and
     * onRefreshFinishEvent set the flag back.
     */
    private fun autoRefreshHome() {
        immersiveHeader.setMManualRefresh(false)
        vb.refreshLayout.autoRefresh()
    }

    /**
     * Tells the current child again that it is visible after a refresh, with the extra flags that
     * the plain visibility dispatch does not pass.
     */
    private fun onRefreshFinished() {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.setFragmentVisible2(true, false, true)
    }

    /**
     * Only children implementing IBaseLiveHomeListFragment hear about visibility; a missing or
     * other page is skipped.
     */
    private fun dispatchVisibility(enter: Boolean, fromLifecycle: Boolean = false) {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)
            ?.setFragmentVisible2(enter, fromLifecycle)
    }

    // ===== Tab 相关逻辑 =====
    private fun buildTabs(list: List<ppHomeLiveTab>) {
        // Appends to tabs without clearing it, so it relies on updateTabs clearing the list first.
        // A hot tab gets colour mode 1 when immersive, otherwise the activity background's mode,
        // or 0 when there is none.
        list.forEach { tab ->
            val newTab = LiveHomeDataTranslate.toNavHeaderModel(tab)
            if (newTab.tabType == 1) {
                newTab.colorMode = if (isImmersiveMode()) {
                    1
                } else {
                    getViewModel()?.getActBgLiveData()?.value?.colorMode ?: 0
                }
            }
            tabs.add(newTab)
        }
        // With no tabs the tab bar keeps its old titles.
        if (tabs.isEmpty()) return
        vb.llTabBar.setTabTitle(tabs)
    }

    /**
     * Updates existing models by position only: incoming entries past the end of tabs are ignored,
     * and tabs with no incoming entry keep their old data.
     */
    private fun applyTabData(liveTabs: List<ppHomeLiveTab>) {
        liveTabs.forEachIndexed { index, tab ->
            tabs.getOrNull(index)?.let { tabData ->
                LiveHomeDataTranslate.updateNavHeaderModel(tabData, tab)
                if (tabData.tabType == 1) {
                    tabData.colorMode = if (isImmersiveMode()) {
                        1
                    } else {
                        getViewModel()?.getActBgLiveData()?.value?.colorMode ?: 0
                    }
                }
            }
        }
        vb.llTabBar.updateTabStyles()
        updateFindButton()
        recordCurrentTab()
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
            updateTabBackground(it)
        }
    }

    /**
     * An empty list is ignored, so the empty value posted on logout does not rebuild anything.
     * Each tab becomes a sublist container when it has sub-tabs, a hot container when tabType is
     * 1, or a plain list otherwise, appended in list order.
     */
    private fun updateTabs(list: List<ppHomeLiveTab>) {
        if (list.isEmpty()) return
        tabs.clear()
        fragments.clear()
        list.forEachIndexed { index, tab ->
            var fragment: IBaseLiveHomeListFragment? = null
            if (!tab.subTabs.isNullOrEmpty()) {
                fragment = LiveHomeSublistContainerFragment.newInstance(
                    tab.exId,
                    tab.tabName,
                    index,
                    tab.subTabs,
                    tab.tabType
                )
            } else if (tab.tabType == 1) {
                // With several hot tabs the last one's immersive value and identity win.
                immersiveState = tab.immersive
                livePreviewViewModel.setHotTab(tab.exId, tab.tabName)
                // The fragment tag depends on the immersive mode at build time, which is one
                // reason a change of the immersive flag rebuilds all tabs.
                fragment = LiveHomeHotContainerFragment.newInstance(
                    tab.exId,
                    tab.tabName,
                    index,
                    tab.tabType,
                    if (isImmersiveMode()) "tag_immersive_hot_fragment" else "tag_default_hot_fragment"
                )
            } else {
                fragment = LiveHomeListFragmentV2.newInstance(
                    tab.exId,
                    tab.tabName,
                    index,
                    tab.tabType
                )
            }
            // Every child can push a recommended entrance here; clearRecommendState detaches these
            // callbacks again.
            fragment.setOnRecommendEntranceCallback {
                applyRecommendEntrance(it)
            }

            // Only a hot tab with userType 2 gets the find contract; through it the child can show
            // the find button again (state 4) or enable it (state 8).
            if (tab.tabType == 1 && tab.userType == 2) {
                findContract = fragment.bindFindContract(object : IFindContract {
                    override fun showFind() {
                        CommonDataStoreServiceProvider.setHomeFindClicked(false)
                        ViewMultiStateWrap.obtain(vb.homeFind).addState(4)
                    }

                    override fun setEnable(enable: Boolean) {
                        ViewMultiStateWrap.obtain(vb.homeFind).setState(8, enable)
                    }
                })
            }

            fragments.add(fragment)
        }
        // Called after the fragments are built, so tabs and fragments end up the same length and
        // order.
        buildTabs(list)
        // 状态 1：首个 Tab 的用户类型支持发现入口
        ViewMultiStateWrap.obtain(vb.homeFind).setState(1, list.getOrNull(0)?.userType == 2)
        // The tab bar, listener and adapter are created only once; later rebuilds keep the adapter
        // and just swap its fragments.
        var adapter = pagerAdapter
        if (adapter == null) {
            vb.llTabBar.setViewPager(vb.vpContent)
            vb.llTabBar.setMOnTabChangeListenter(
                object : LiveHomeTabViewV2.OnTabChangeListenter {
                    // Selecting the tab that is already current does nothing; otherwise the old
                    // child is hidden, the index and tab are updated and saved, and the new child
                    // is shown, reported and given the matching header.
                    override fun onTabSelected(position: Int, click: Boolean) {
                        if (currentTabIndex != position) {
                            doubleClickJob?.cancel()
                            (getCurrentFragment() as? IBaseLiveHomeListFragment)
                                ?.setFragmentVisible2(false)
                            currentTabIndex = position
                            currentTab = tabs.getOrNull(position)?.also {
                                if (click) {
                                    LiveHomeCobuber.trackTopTabClick(it.name)
                                }
                                PageNavIndexRecord.getInstance().saveIndex(2, it.exid)
                                // The sign of the value passed follows the tab type (4 for the hot
                                // tab, -4 otherwise), so the preview model always receives a
                                // matching pair.
                                livePreviewViewModel.visibleLiveData.changeState(
                                    if (it.tabType == 1) 4 else -4
                                )
                            }

                            EventBus.getDefault()
                                .post(LiveHomeHotTabSelectedEvent(currentTab?.tabType == 1))

                            (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
                                it.onLiveHomeViewScreen()
                                it.setFragmentVisible2(true)
                                updateTabBackground(it)
                                applyRefreshHeader(
                                    (it as? LiveHomeHotContainerFragment)?.isPageFragmentActive ?: false
                                )
                            }
                            refreshTabUi()
                        }
                    }

                    override fun onTabClicked(position: Int) {}
                }
            )
            adapter = LiveHomeTabPagerAdapterV3(childFragmentManager, fragments)
            pagerAdapter = adapter
            vb.vpContent.adapter = adapter
            if (tabs.isNotNullOrEmpty()) {
                // On first build the saved tab is restored by its exid, falling back to the first
                // tab.
                currentTabIndex = findTabIndex(tabs)
                currentTab = tabs[currentTabIndex]
                vb.vpContent.setCurrentItem(currentTabIndex)
                vb.llTabBar.onPageSelected(currentTabIndex)
            }
        } else {
            adapter.updateFragments(fragments)
            if (tabs.isNotNullOrEmpty()) {
                // Clamps the kept index after an adapter refresh. The upper bound is
                // fragments.size - 1, so the index always points at an existing page.
                currentTabIndex = currentTabIndex.coerceAtLeast(0)
                    .coerceAtMost(fragments.size - 1)
                vb.vpContent.setCurrentItem(currentTabIndex)
                currentTab = tabs.getOrNull(currentTabIndex)
                vb.llTabBar.onPageSelected(currentTabIndex)
            }
        }

        // The immersive header is used only when immersive mode is on and the selected tab is the
        // hot tab.
        val listIsImmersive = isImmersiveMode() && currentTab?.tabType == 1
        applyRefreshHeader(listIsImmersive)
        refreshTabUi()

        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
            updateTabBackground(it)
        }
        // The view-screen report is sent once per tab build cycle; logout or login clears the flag
        // so the next build reports again.
        if (!viewScreenReported) {
            viewScreenReported = true
            (getCurrentFragment() as? IBaseLiveHomeListFragment)?.onLiveHomeViewScreen()
        }
        livePreviewViewModel.visibleLiveData.changeState(if (currentTab?.tabType == 1) 4 else -4)

        tabInitJob?.cancel()
        // After 300 ms all pages are kept offscreen, so switching tabs no longer recreates them;
        // lifecycleScope cancels the job if the fragment goes away, and the limit is set on the
        // main thread.
        tabInitJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(300)
            withContext(Dispatchers.Main) {
                vb.vpContent.offscreenPageLimit = fragments.size
            }
        }

        // Only the first build after creation or a login change starts an automatic refresh.
        if (firstLoad) {
            vb.refreshLayout.autoRefresh()
            firstLoad = false
        }

        // Other components are told on every rebuild whether the hot tab is selected and whether
        // it is immersive.
        EventBus.getDefault().post(LiveHomeHotTabSelectedEvent(currentTab?.tabType == 1))
        EventBus.getDefault().post(
            LiveHomeTabImmersiveChangedEvent(isImmersiveMode() && currentTab?.tabType == 1)
        )
    }

    /**
     * Immersive only when the global flag is on and the hot tab's own state is 1.
     */
    private fun isImmersiveMode(): Boolean {
        return immersiveEnabled && immersiveState == 1
    }

    /**
     * Toggles immersion from the current page: an active page fragment in the hot container turns
     * immersion off and selects the classic header, otherwise it turns on with the immersive
     * header; tab colours are then re-applied.
     */
    private fun applyImmersive() {
        finishRefreshUi()
        val pageActive = (getCurrentFragment() as? LiveHomeHotContainerFragment)?.isPageFragmentActive ?: false
        immersiveState = if (pageActive) 0 else 1
        (getCurrentFragment() as? LiveHomeHotContainerFragment)
            ?.restoreFragments()
        applyRefreshHeader(pageActive.not())
        getViewModel()?.getTabListLiveData()
            ?.value
            ?.let { applyTabData(it) }
    }

    /**
     * Uses the colour the view model holds for the child's tab id; -1, used when there is no view
     * model, is opaque white as an ARGB int.
     */
    private fun updateTabBackground(fragment: IBaseLiveHomeListFragment) {
        val color = getViewModel()?.getTabBackgroundColor(fragment.tabId) ?: -1
        mHomeContainer.setBackgroundColor(color)
        vb.ivActBg.setMarkColor(color)
    }

    private fun refreshTabUi() {
        updateScrollDecider()
        updateFindButton()
        recordCurrentTab()
    }

    /**
     * Re-applies the alpha last stored in the view's tag; nothing happens until a page scroll has
     * stored one.
     */
    private fun restoreBackgroundAlpha() {
        (vb.ivLiveBg.getTag() as? Float)?.let {
            applyBackgroundAlpha(it)
        }
    }

    /**
     * The alpha is kept in the tag so it survives background changes; while the activity
     * background has no drawable, the live background stays fully opaque whatever the scroll says.
     */
    private fun applyBackgroundAlpha(alpha: Float) {
        vb.ivLiveBg.setTag(alpha)
        vb.ivLiveBg.alpha = if (vb.ivActBg.drawable == null) 1f else alpha
    }

    private fun getCurrentFragment(): Fragment? {
        return fragments.getOrNull(currentTabIndex)
    }

    private fun updateFindButton() {
        // 状态 2：当前为非沉浸的热门 Tab
        ViewMultiStateWrap.obtain(vb.homeFind).setState(
            2,
            currentTab?.let { it.tabType == 1 && !isImmersiveMode() } ?: false
        )
    }

    /**
     * A page that is not a ScrollBoundaryDecider passes null here, which also drops the previous
     * page's decider.
     */
    private fun updateScrollDecider() {
        (getCurrentFragment() as? ScrollBoundaryDecider)
            .let { vb.refreshLayout.setScrollBoundaryDecider(it) }
    }

    /**
     * Saves the tab's exid as the selection to restore, then picks the look: white search text and
     * a light status bar only for a hot tab in colour mode 1, black and dark otherwise.
     */
    private fun recordCurrentTab() {
        currentTab?.let { tab ->
            PageNavIndexRecord.getInstance().saveIndex(2, tab.exid)
            if (tab.tabType == 1 && tab.colorMode == 1) {
                vb.btnSearch.setTextColor(Color.WHITE)
                setStatusBarDark(false)
            } else {
                vb.btnSearch.setTextColor(Color.BLACK)
                setStatusBarDark(true)
            }
        }
    }

    /**
     * The stored value is what isDarkStatusBar reports to the host.
     */
    private fun setStatusBarDark(darkMode: Boolean) {
        CommonStatusBarUtil.setDarkStatusBar(activity, darkMode)
        darkStatusBar = darkMode
    }

    /**
     * Returns the position of the tab whose exid was saved last, e.g. 2 when it matches the third
     * tab, or 0 when nothing matches or the list is empty.
     */
    private fun findTabIndex(list: List<NavHeaderModel>): Int {
        if (list.isNotEmpty()) {
            val tabId = PageNavIndexRecord.get().getIndex(2)
            list.forEachIndexed { index, it ->
                if (it.exid == tabId) return index
            }
        }
        return 0
    }

    private fun findImmersiveTabIndex(): Int {
        // -1 when no tab has tabType 1, which turns off the page-scroll background effect.
        return tabs.indexOfFirst { it.tabType == 1 }
    }

    // ===== 推荐入口 =====
    private fun applyRecommendEntrance(entrance: LiveHomeRecommendEntrance?) {
        // Stored even when it cannot be shown now, so showRecommendEntrance can display it later.
        recommendEntrance = entrance
        showEntrance(entrance)
    }

    private fun showRecommendEntrance() {
        // The entrance appears only on the hot tab outside immersive mode and only while
        // shouldShowEntrance allows it; in every other case it is hidden.
        if (currentTab?.tabType == 1 && !isImmersiveMode()) {
            recommendEntrance?.let { showEntrance(it) }
                ?: vb.liveHomeRecommendEntranceView.hide()
        } else {
            vb.liveHomeRecommendEntranceView.hide()
        }
    }

    private fun showEntrance(entrance: LiveHomeRecommendEntrance?) {
        if (shouldShowEntrance(entrance)) {
            vb.liveHomeRecommendEntranceView.show(entrance!!)
        } else {
            vb.liveHomeRecommendEntranceView.hide()
        }
    }

    // ===== Tab 和页面事件 =====
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFinishEvent(event: LiveHomeRefreshFinishEvent) {
        // Stops the spinner and restores the manual flag; unless freshType is 2, the current child
        // is marked visible again one second later.
        vb.refreshLayout.finishRefresh()
        immersiveHeader.setMManualRefresh(true)
        if (event.freshType != 2) {
            MyTaskExecutor.postDelayedOnMain(
                {
                    onRefreshFinished()
                },
                1000L
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelectChangeEvent(event: MainTabSelectChangeEvent) {
        // Any main-tab change cancels a pending single-click action; this home counts as visible
        // only when the tag is "0@tab".
        doubleClickJob?.cancel()
        dispatchVisibility(event.tabTag == "0@tab")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: BottomTabBarClickNotifyEvent) {
        // Ignored until the view is bound. On the immersive hot tab a second click within 300 ms
        // refreshes, while a single click toggles immersion after 300 ms unless a second click
        // cancels it; elsewhere each click refreshes once a tab exists.
        if (!::vb.isInitialized) return
        if (immersiveEnabled && currentTab?.tabType == 1) {
            if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 300) {
                doubleClickJob?.cancel()
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.doubleHomeClickIconRefresh()
                autoRefreshHome()
            } else {
                doubleClickJob?.cancel()
                doubleClickJob = lifecycleScope.launch(Dispatchers.Default) {
                    delay(300)
                    withContext(Dispatchers.Main) {
                        applyImmersive()
                    }
                }
            }
        } else if (currentTab != null) {
            (getCurrentFragment() as? IBaseLiveHomeListFragment)?.doubleHomeClickIconRefresh()
            autoRefreshHome()
        }

        // The tab data is requested on every click, whichever branch ran, and the click time is
        // stored last so the next click measures against this one.
        refreshData()
        lastClickTime = System.currentTimeMillis()
    }

    // ===== 登录通知 =====
    private fun registerNotifications() {
        // Login and logout both reset this screen; onDestroy removes the same two keys.
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this)
    }

    private fun unregisterNotifications() {
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this)
    }

    /**
     * Resets everything tied to the user: recommendation callbacks are detached before the
     * fragment list is cleared, the pager is emptied, and firstLoad is restored so the next tab
     * list rebuilds and refreshes from scratch.
     */
    override fun onNotify(key: String?, obj: Any?) {
        if ("notifiLoginOk" == key || "notifiLogOutOk" == key) {
            lastClickTime = 0L
            doubleClickJob?.cancel()
            clearRecommendState()
            immersiveEnabled = false
            firstLoad = true

            // 清空 LiveData 和 UI
            getViewModel()?.getTabListLiveData()?.postValue(emptyList())
            pagerAdapter?.updateFragments(emptyList())

            // 重置状态
            immersiveState = 0
            currentTab = null
            currentTabIndex = 0
            viewScreenReported = false
            fragments.clear()
            tabs.clear()
        }
    }

    /**
     * 清理所有与推荐相关的状态、UI 和子 Fragment 引用
     */
    private fun clearRecommendState() {
        // Hides and resets the entrance view and detaches the callback from every child so no
        // child can bring a stale entrance back.
        recommendEntrance = null
        vb.liveHomeRecommendEntranceView.run {
            hide()
            reset()
        }
        fragments.filterIsInstance<IBaseLiveHomeListFragment>().forEach { fragment ->
            fragment.setOnRecommendEntranceCallback(null)
        }
    }

    override fun getObserverContext(): Context {
        // requireContext throws if the fragment is not attached when the notification centre asks.
        return requireContext()
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        // Entrance, find button and refresh checks run only when visibility really changes, while
        // the preview model below receives the state on every call.
        if (visibleToUser != isVisibleToUser) {
            visibleToUser = isVisibleToUser
            hideMiniRoom()
            if (visibleToUser) {
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let { fragment ->
                    fragment.onLiveHomeViewScreen()
                    fragment.startCheckRefresh()
                }
                showRecommendEntrance()
                updateFindButton()
            } else {
                // Hiding the home hides the entrance, but the stored entrance is kept for the next
                // time the home becomes visible.
                vb.liveHomeRecommendEntranceView.hide()
            }
        }
        livePreviewViewModel.visibleLiveData.changeState(if (isVisibleToUser) 2 else -2)
    }

    private fun hideMiniRoom() {
        // Called on every visibility change, shown or hidden, and makes the mini live-room view
        // fully transparent.
        LiveRoomMiniViewManager.updateAlpha(0f)
    }

    override fun isDarkStatusBar(): Boolean = darkStatusBar

    override fun getLayoutId() = R.layout.fragment_pp_home_v3
}
