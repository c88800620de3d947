/*
 * Hosts the live home page: a tab strip and ViewPager of per-tab list fragments, a pull-to-refresh
 * layout with two header styles, layered header and activity backgrounds, a find button and a
 * recommend-entrance view. Tab data arrives through HomeLiveRoomViewModel LiveData;
 * initTabFragments builds the fragments and NavHeaderModel tabs, and later partial updates only
 * restyle the existing models through updateTabModels. Tab switches, visibility changes and
 * refresh events go to the current child fragment through IBaseLiveHomeListFragment, found by
 * currentIndex in fragmentList. Immersive mode exists only while immersiveEnabled is true and
 * immersiveState is 1, and it decides the refresh header, the status bar colours and whether the
 * find button and entrance view may show. Login, logout, EventBus events and NotificationCenter
 * keys reset or refresh this state, so initView must run before initData and before any handler
 * that touches vb.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager

import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.bean.isGameTab
import com.zentezo.zalnera.live.livehome.bean.isRecommendTab
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCategoryExposeHelper
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeTabVisibleShareRepository
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveHomeTabPagerAdapterV3
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeTabViewV2
import com.zentezo.zalnera.live.livehome.utils.ViewMultiStateWrap
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.clickWithDouble
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut

import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.events.MainTabSelectChangeEvent
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.manager.PageNavIndexRecord
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.main.INavStatusBar
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.nav.repository.NavTabShareRepository
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.refreshHeader.ImmersiveClassicsHeader
import com.zalnera.common.widget.refreshHeader.ImmersiveHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.dorvinia.cylavik.common.base.events.BottomTabBarClickNotifyEvent
import com.dorvinia.cylavik.common.base.events.LiveHomeHotTabSelectedEvent
import com.dorvinia.cylavik.common.base.mvvm.factory.ShareRepositoryFactory.Companion.getShareRepository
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
import com.dorvinia.cylavik.livebusiness.databinding.FragmentPpHomeV3Binding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/**
 * Besides the base fragment, it observes NotificationCenter keys through onNotify and supplies the
 * status bar style for the navigation host through isDarkStatusBar.
 */
class PPHomeV3Fragment : VmV2BaseFragment<HomeLiveRoomViewModel>(), NotificationObserver, INavStatusBar {

    /**
     * Scoped to the host activity, so the two view models below are shared with other fragments of
     * that activity and are not private to this page.
     */
    private val viewModelProvider by lazy {
        ViewModelProvider(requireActivity())
    }

    /**
     * Its on-mic live lookup answers clicks on the recommend entrance.
     */
    private val commonBizViewModel by lazy {
        viewModelProvider[CommonBizViewModel::class.java]
    }

    /**
     * Receives the exId and name of the recommend tab whenever the tabs are rebuilt.
     */
    private val livePreviewViewModel by lazy {
        viewModelProvider[LiveHomeLivePreviewViewModel::class.java]
    }

    /**
     * This container's background is repainted with each tab's list colour in updateTabBackground.
     */
    private val homeContainer by bindView<ConstraintLayout>(R.id.clHomeContainer)

    /**
     * Classic header used for non-immersive refresh; FixedBehind keeps it behind the content while
     * it is pulled.
     */
    private val classicsHeader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ImmersiveClassicsHeader(context).apply {
            setSpinnerStyle(SpinnerStyle.FixedBehind)
        }
    }

    /**
     * Header used in immersive mode; its mManualRefresh flag is set false before autoRefreshList
     * and set back to true when a refresh finishes or the state is reset.
     */
    private val immersiveHeader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ImmersiveHeader(requireContext())
    }

    /**
     * Bound in initView; handlers that may run earlier check isInitialized before using it.
     */
    private lateinit var vb: FragmentPpHomeV3Binding

    /**
     * Set only when the recommend tab has userType 2; the find button calls showMatch on it when
     * clicked.
     */
    private var findContract: IFindContract? = null

    /**
     * Starts dark and is changed only through setStatusBarDark, which keeps it in step with the
     * real status bar.
     */
    private var darkStatusBar: Boolean = true

    /**
     * Null until a tab is selected and again after login or logout; requestHomeTabData uses that
     * null to choose a forced reload.
     */
    private var selectedTab: NavHeaderModel? = null

    /**
     * Created once on the first non-empty tab list; later lists only swap its fragments, so the
     * tab listener is attached only once.
     */
    private var tabAdapter: LiveHomeTabPagerAdapterV3? = null
    /**
     * fragmentList and tabList run in parallel: index i of each belongs to the same server tab.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val tabList = mutableListOf<NavHeaderModel>()
    /**
     * Index into both lists; getCurrentFragment reads it, so it must change before the new
     * fragment is looked up.
     */
    private var currentIndex: Int = 0

    /**
     * Last visibility seen by onVisibilityChanged, used to ignore repeats and to block immersive
     * switching while hidden.
     */
    private var visibleToUser = false

    /**
     * Makes the first tab list after creation or after a login reset send onLiveHomeViewScreen
     * once.
     */
    private var firstScreenShown = false

    /**
     * 1 means the recommend tab is in immersive mode and 0 means it is not; the value counts only
     * when immersiveEnabled is true as well.
     */
    private var immersiveState: Int = 0

    /**
     * Last entrance handed up by a child fragment; the click handler and the on-mic observer read
     * its user and liveId.
     */
    private var recommendEntrance: LiveHomeRecommendEntrance? = null
    /**
     * Set by an entrance click so that only the next on-mic live result opens a room.
     */
    private var entranceClickPending = false

    /**
     * Set from the host service in initView and from homeImmersiveFlagLiveData; a change rebuilds
     * the tabs.
     */
    private var immersiveEnabled = false

    /**
     * Set once immersiveTabData sends true; it forces the recommend tab to immersiveState 1 on
     * rebuild and lets checkImmersiveSwitch act.
     */
    private var immersiveTabFlag = false

    override fun isDarkStatusBar() = darkStatusBar

    override fun getLayoutResId(): Int = R.layout.fragment_pp_home_v3

    /**
     * Time of the last bottom-bar home tap; 0 means no earlier tap counts for the double-tap test.
     */
    private var lastTabClickTime: Long = 0L
    /**
     * Pending single-tap reload, cancelled by a second tap, a tab change, a main tab change or a
     * login reset.
     */
    private var tabClickJob: Job? = null
    /**
     * Delayed UI refresh started by each initTabFragments; a new tab build cancels the earlier
     * one.
     */
    private var tabInitJob: Job? = null

    /**
     * Lets only the first tab build after creation or a login reset start an automatic pull
     * refresh.
     */
    private var needAutoRefresh: Boolean = true

    override fun setupContent() {
    }

    /**
     * Writes the flag together with the system bar so isDarkStatusBar reports what was actually
     * applied.
     */
    private fun setStatusBarDark(isDark: Boolean) {
        CommonStatusBarUtil.setTranslucentStatusBar(activity, isDark)
        darkStatusBar = isDark
    }

    private fun initEngineManager() {
        LiveHomeEngineManager.registerEventHandler()
    }

    /**
     * Each key added here is removed in unregisterNotifications from onDestroy; both lists must
     * stay the same.
     */
    private fun registerNotifications() {
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this)
        NotificationCenter.getInstance().addObserver("pp_itnet_push_connected", this)
    }

    private fun unregisterNotifications() {
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this)
        NotificationCenter.getInstance().removeObserver("pp_itnet_push_connected", this)
    }

    /**
     * Pull-to-refresh only, without load more; a refresh hands off to the current child fragment's
     * force refresh.
     */
    private fun initRefreshLayout() {
        vb.refreshLayout.apply {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            // 设置刷新头偏移
            val statusBarHeight = context?.let {
                // Reads the platform status_bar_height dimen; a missing id or any exception gives
                // 0, and 36.dp is used only when context is null.
                try {
                    val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        it.resources.getDimensionPixelSize(resourceId)
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
            } ?: 36.dp
            // Starts the header below the status bar plus 44dp; for example a 63 px status bar and
            // 44.dp of 132 px give an inset of 195 px.
            setHeaderInsetStartPx(statusBarHeight + 44.dp)
            // A pull or an autoRefresh ends here; the refresh stops when
            // LiveHomeRefreshFinishEvent arrives.
            setOnRefreshListener {
                forceRefreshCurrent()
            }
            // Passes the header's drag offset to the activity background so it moves with the
            // pull.
            setOnMultiListener(object : SimpleMultiListener() {
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                    vb.ivHomeActBg.setRefreshHeadOffset(offset.toFloat())
                }
            })
        }
    }

    /**
     * While paging, the activity background slides with the recommend page and the header
     * background fades with it.
     */
    private fun addPageChangeListener() {
        val container = vb.viewPager
        container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 活动背景跟随推荐页一起平移
                val recommendIndex = findRecommendTabIndex()
                // With no recommend tab the index is -1 and the background is left where it is.
                if (recommendIndex >= 0) {
                    // Distance in pages from the visible position to the recommend page; with
                    // recommend at 1, position 0 and offset 0.25 the step is 0.75, and at position
                    // 1 with offset 0 it is 0.
                    val step = (recommendIndex - position) - positionOffset
                    // Clamping to -1..1 means pages further away, for example position 3 with
                    // recommend at 1 (step -2), leave the background one full width to the side.
                    val scale = MathUtils.clamp(step, -1f, 1f)
                    // With step 0.75 on a 1080 px pager the background sits 810 px to the right of
                    // its own place.
                    vb.ivHomeActBg.translationX = container.width * scale
                    // The header background's alpha is the absolute step, so it is 0 on the
                    // recommend page and 1 one page away.
                    applyHeaderAlpha(abs(scale))
                }
            }

            override fun onPageSelected(position: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    /**
     * Rebuilds every tab fragment and tab model from the server list; an empty list returns before
     * clearing, so the current tabs stay.
     */
    private fun initTabFragments(list: List<ppHomeLiveTab>) {
        if (list.isEmpty()) return
        tabList.clear()
        fragmentList.clear()
        list.forEachIndexed { index, tab ->
            val fragment = if (!tab.subTabs.isNullOrEmpty()) {
                // A tab that has sub-tabs gets a container fragment no matter its type, so this
                // check runs before the recommend-tab check.
                LiveHomeSublistContainerFragment.newInstance(
                    tab.exId,
                    tab.tabName,
                    index,
                    tab.subTabs,
                    tab.tabType
                )
            } else if (tab.isRecommendTab()) {
                // immersiveTabFlag overrides the tab's own immersive value, so once that flag is
                // set the recommend tab opens immersive.
                immersiveState = if (immersiveTabFlag) {
                    1
                } else {
                    tab.immersive
                }
                // Read after immersiveState is set, so the fragment tag below already reflects the
                // new mode.
                livePreviewViewModel.setTabExIdAndName(tab.exId, tab.tabName)
                LiveHomeHotContainerFragment.newInstance(
                    tab.exId,
                    tab.tabName,
                    index,
                    tab.tabType,
                    if (isImmersiveTab()) "tag_immersive_hot_fragment"
                    else "tag_default_hot_fragment"
                )
            } else {
                LiveHomeListFragmentV2.newInstance(tab.exId, tab.tabName, index, tab.tabType)
            }
            // Every tab fragment reports its recommend entrance back here; clearRecommendEntrance
            // removes these callbacks on login or logout.
            fragment.setOnRecommendEntranceCallback { entrance ->
                setRecommendEntrance(entrance)
            }
            // The find contract is tied only to a recommend tab with userType 2; with no such tab
            // the previous findContract stays in place.
            if (tab.isRecommendTab() && tab.userType == 2) {
                findContract = fragment.bindFindContract(object : IFindContract {
                    override fun showFind() {
                        CommonDataStoreServiceProvider.setLiveHomeFindBtnHide(false)
                        ViewMultiStateWrap.attach(vb.homeFind)
                            .addState(4)
                    }

                    override fun showMatch() {
                    }

                    override fun setEnable(enable: Boolean) {
                        ViewMultiStateWrap.attach(vb.homeFind)
                            .updateState(8, enable)
                    }
                })
            }
            fragmentList += fragment
        }
        // Must follow the fragment loop because tabList is filled here and the default index below
        // is searched in it.
        buildTabModels(list)
        // Updates state 1 of the find button from whether the first tab has userType 2.
        ViewMultiStateWrap.attach(vb.homeFind).updateState(
            1,
            list.getOrNull(0)?.userType == 2
        )
        // The tab listener and adapter are set up only on the first build; later builds keep them
        // and only replace the fragments.
        if (tabAdapter == null) {
            vb.tabView.setViewPager(vb.viewPager)
            vb.tabView.mOnTabChangeListenter = (object : LiveHomeTabViewV2.OnTabChangeListenter {
                override fun onTabSelected(position: Int, fromClick: Boolean) {
                    // Reselecting the current tab returns at once, so no visibility or report
                    // calls repeat.
                    if (currentIndex == position) return
                    // A tab change drops any pending single-tap reload of the bottom home tab.
                    tabClickJob?.cancel()
                    (getCurrentFragment() as? IBaseLiveHomeListFragment)?.setFragmentVisible(false)
                    // The old fragment is hidden before currentIndex moves; afterwards
                    // getCurrentFragment returns the new one.
                    currentIndex = position
                    selectTab(position, fromClick)
                    (getCurrentFragment() as? IBaseLiveHomeListFragment)?.apply {
                        onLiveHomeViewScreen()
                        setFragmentVisible(true)
                        updateTabBackground(this)
                        // The refresh header follows the hot container's own page mode, and every
                        // other tab uses the classic header.
                        applyRefreshStyle((this as? LiveHomeHotContainerFragment)?.isPageShowing() ?: false)
                    }
                    updateTabUi()
                    // Reaching the recommend tab by swipe or click can start the pending immersive
                    // switch.
                    if (selectedTab.isRecommendTab()) {
                        checkImmersiveSwitch()
                    }
                }

                override fun onTabClicked(position: Int) {
                }
            })
            vb.viewPager.apply {
                // The adapter keeps a reference to fragmentList, which is cleared and refilled in
                // place on each build.
                tabAdapter = LiveHomeTabPagerAdapterV3(childFragmentManager, fragmentList)
                adapter = tabAdapter
            }
        } else {
            // Hands the refilled list to the existing adapter, so the pager sees the new
            // fragments.
            tabAdapter?.setFragments(fragmentList)
        }
        // tabList can still be empty here if buildTabModels produced no models.
        if (tabList.isNotEmpty()) {
            // Restores the last saved tab, falling back to 0; the pager and tab strip are then
            // moved to it directly.
            currentIndex = findDefaultTabIndex(tabList)
            selectTab(currentIndex, false)
            vb.viewPager.setCurrentItem(currentIndex)
            vb.tabView.onPageSelected(currentIndex)
        }
        // Chooses the immersive header only when the default tab is the recommend tab and
        // immersive mode is on.
        applyRefreshStyle(isImmersiveTab() && selectedTab.isRecommendTab())
        updateTabUi()
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
            updateTabBackground(it)
        }
        // Only the first build after creation or a login reset reports the screen, so rebuilds
        // from flag changes do not repeat it.
        if (!firstScreenShown) {
            firstScreenShown = true
            (getCurrentFragment() as? IBaseLiveHomeListFragment)?.onLiveHomeViewScreen()
        }
        // Runs the tab UI and background update again 300 ms later on the main thread; a rebuild
        // in that time cancels the earlier run.
        tabInitJob?.cancel()
        tabInitJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(300)
            withContext(Dispatchers.Main) {
                updateTabUi()
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
                    updateTabBackground(it)
                }
            }
        }
        // Only the first build starts an automatic refresh, which goes through the listener to
        // forceRefreshCurrent.
        if (needAutoRefresh) {
            vb.refreshLayout.autoRefresh()
            needAutoRefresh = false
        }
    }

    /**
     * Makes the tab at position current in the shared state and reports it; an out-of-range
     * position returns null and changes nothing.
     */
    private fun selectTab(position: Int, fromClick: Boolean = false): NavHeaderModel? {
        // Only tabList is read, so selectedTab can be set before the pager has moved.
        val tab = tabList.getOrNull(position) ?: return null
        selectedTab = tab
        if (fromClick) {
            LiveHomeCobuber.reportTopTabClick(tab.title) // 点击切换模块
        }
        // Saved under key 2, the same key findDefaultTabIndex reads, so the next build reopens
        // this tab.
        PageNavIndexRecord.getInstance().saveRecord(2, tab.exid)
        getShareRepository(HomeTabVisibleShareRepository::class.java)?.let {
            // Adds 4 or -4 to the visible states and 2 or -2 to the share states depending on the
            // tab kind, with the sign showing whether the tab is of that kind.
            it.getVisibleStates().addState(if (tab.isRecommendTab()) 4 else -4)
            it.getShareStates().addState(if (tab.isGameTab()) 2 else -2)
        }
        // Publishes the selected tab's exid as the second-tab key for other observers.
        getShareRepository(NavTabShareRepository::class.java)?.apply {
            this.getSecondTabKey().value = tab.exid
        }
        activity?.let {
            LiveHomeCategoryExposeHelper.exposeCategory(it, tab.exid, tab.tabType)
        }
        // Tells EventBus subscribers whether the recommend tab is now selected.
        org.greenrobot.eventbus.EventBus.getDefault().post(LiveHomeHotTabSelectedEvent(tab.isRecommendTab()))
        return tab
    }

    /**
     * Switches into immersive mode at most when all of these hold: the feature on, the page
     * visible, the flag set, the recommend tab selected, state still 0 and a hot container
     * current.
     */
    private fun checkImmersiveSwitch() {
        if (!immersiveEnabled || !visibleToUser) return
        if (immersiveTabFlag && selectedTab.isRecommendTab() && immersiveState == 0) {
            if ((getCurrentFragment() as? LiveHomeHotContainerFragment).isNotNull()) {
                LiveHomeLogServiceProvider.get().liveHomeMarketAttribution
                    .i("marketChannelOptSwitchImmersive switch")
                switchImmersiveMode()
            }
        }
    }

    /**
     * Flips the hot container's mode: the new mode is the opposite of isPageShowing, and
     * immersiveState, the fragments, the header and the tab colours follow it.
     */
    private fun switchImmersiveMode() {
        resetRefreshState()
        val currentFragment = getCurrentFragment() as? LiveHomeHotContainerFragment
        val internalMode = currentFragment?.isPageShowing() ?: false
        // For example isPageShowing false gives newMode true, so immersiveState becomes 1 and the
        // immersive header is used.
        val newMode = !internalMode
        immersiveState = if (newMode) 1 else 0
        (getCurrentFragment() as? LiveHomeHotContainerFragment)?.restoreFragments()
        // The header is swapped after restoreFragments so it matches the mode just set.
        applyRefreshStyle(newMode)
        // Reapplies the last tab list to the existing models so their colour mode and the status
        // bar follow the new state.
        homeViewModel?.onHomeLiveTabResult?.value?.let { updateTabModels(it) }
    }

    /**
     * Resets the refresh layout first, then sets the header; immersive uses a 30 height with
     * trigger rate 0.5, classic uses 77 with 1.0.
     */
    private fun applyRefreshStyle(isImmersive: Boolean) {
        resetRefreshState()
        if (isImmersive) {
            vb.refreshLayout.setRefreshHeader(immersiveHeader)
            vb.refreshLayout.setHeaderHeight(30f)
            vb.refreshLayout.setHeaderTriggerRate(0.5f)
        } else {
            vb.refreshLayout.setRefreshHeader(classicsHeader)
            vb.refreshLayout.setHeaderHeight(77f)
            vb.refreshLayout.setHeaderTriggerRate(1.0f)
        }
    }

    /**
     * Ends any running refresh and animation before a header swap; mManualRefresh is set back to
     * true here.
     */
    private fun resetRefreshState() {
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.resetState()
        immersiveHeader.mManualRefresh = true
        classicsHeader.stopAnimations()

    }

    /**
     * Shows the current fragment again with the extra flags; onRefreshFinishEvent posts it one
     * second after a finished refresh.
     */
    private val refreshRunnable = Runnable {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.setFragmentVisible(true, false, true)
    }

    /**
     * Finds the tab saved under key 2; for exids [a, b, a] and a saved a it returns 2, and a
     * missing id gives indexOfLast -1, raised to 0.
     */
    private fun findDefaultTabIndex(list: List<NavHeaderModel>): Int {
        val navId = PageNavIndexRecord.getInstance().getRecord(2)
        val index = if (list.isEmpty()) 0 else list.indexOfLast { it.exid == navId }.coerceAtLeast(0)
        LiveHomeLogServiceProvider.get().liveHomeLog.i("findDefTabData index=$index navId=$navId")
        return index
    }

    /**
     * Returns -1 when no tab is the recommend tab; the page listener skips that case.
     */
    private fun findRecommendTabIndex(): Int {
        return tabList.indexOfFirst { it.isRecommendTab() }
    }

    /**
     * Applies a newer server list to the existing models by position without rebuilding fragments;
     * extra server entries past tabList's size are skipped.
     */
    private fun updateTabModels(liveTabs: List<ppHomeLiveTab>) {
        liveTabs.forEachIndexed { index, tab ->
            val viewModel = tabList.getOrNull(index) ?: return@forEachIndexed
            // applyTab is an extension from LiveHomeDataTranslate, so the with block brings it
            // into scope.
            with(LiveHomeDataTranslate) { viewModel.applyTab(tab) }
            // The recommend tab uses colour mode 1 in immersive mode, otherwise the activity
            // background's mode, or 0 when there is none.
            if (viewModel.isRecommendTab()) {
                val colorMode = if (isImmersiveTab()) {
                    1
                } else {
                    homeViewModel?.homeActBgLiveData?.value?.colorMode ?: 0
                }
                viewModel.colorMode = colorMode
            }
        }
        // Redraws the titles from the updated models; the find button, status bar and background
        // are then recomputed.
        vb.tabView.updateTitleState()

        updateFindButtonState()
        updateStatusBarForTab()
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.let {
            updateTabBackground(it)
        }
    }

    /**
     * Adds the new models to tabList, which the caller has already cleared, and gives the tab
     * strip titles only when there are any.
     */
    private fun buildTabModels(liveTabs: List<ppHomeLiveTab>) {
        liveTabs.forEach { tab ->
            with(LiveHomeDataTranslate) { tab.toNavHeaderModel() }.also { viewModel ->
                if (viewModel.isRecommendTab()) {
                    viewModel.colorMode = if (isImmersiveTab()) {
                        1
                    } else {
                        homeViewModel?.homeActBgLiveData?.value?.colorMode ?: 0
                    }
                }
                tabList += viewModel
            }
        }
        if (tabList.isEmpty()) return
        vb.tabView.setTabTitle(tabList)
    }

    /**
     * Applies the alpha last stored by applyHeaderAlpha again, now that the activity background
     * may have changed.
     */
    private fun runApplyActBg() {
        (vb.ivHomeHeadBg.tag as? Float)?.let {
            applyHeaderAlpha(it)
        }
    }

    /**
     * Dark mode means the recommend tab with colour mode 1: white search text and a light status
     * bar, otherwise black text and a dark status bar.
     */
    private fun updateStatusBarForTab() {
        selectedTab?.let {
            // Saves the tab again under key 2, so partial updates also keep the saved default tab
            // current.
            PageNavIndexRecord.getInstance().saveRecord(2, it.exid)
            val isDarkMode = it.isRecommendTab() && it.colorMode == 1
            if (isDarkMode) {
                vb.homeSearch.setTextColor(Color.WHITE)
                setStatusBarDark(false)
            } else {
                vb.homeSearch.setTextColor(Color.BLACK)
                setStatusBarDark(true)
            }
        }
    }

    /**
     * Looks up the list background colour by the fragment's tab id, or white when the view model
     * is missing.
     */
    private fun updateTabBackground(fragment: IBaseLiveHomeListFragment) {
        // The same colour marks the activity background so its edge blends with the container.
        val bgColor = homeViewModel?.getTabListBackGroundColor(fragment.getTabId()) ?: Color.WHITE
        homeContainer.setBackgroundColor(bgColor)
        vb.ivHomeActBg.setMarkColor(bgColor)
    }

    /**
     * Binds the views, registers for EventBus and notifications and sets up refresh and paging;
     * data observers start later in initData.
     */
    final override fun initView(view: View) {
        vb = FragmentPpHomeV3Binding.bind(view)
        // The check stops double registration if the view is set up again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // Same lookup as in initRefreshLayout, but 0 is the only fallback here.
        val statusBarHeight = requireContext().let {
            try {
                val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    it.resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
        }
        (vb.tabView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Adds the status bar height to the tab strip's margin on each call, since += is used.
            topMargin += statusBarHeight
        }
        // Initial flag from the host module; homeImmersiveFlagLiveData can change it later.
        immersiveEnabled = ModuleServiceUtil.HostService.hostModuleService?.getEnableImmersiveFlag() ?: false
        initEngineManager()
        initRefreshLayout()
        addPageChangeListener()
        registerNotifications()
    }

    override fun getViewModel(): HomeLiveRoomViewModel = homeViewModel!!

    /**
     * Scoped to this fragment, unlike the activity-scoped view models above.
     */
    protected val homeViewModel: HomeLiveRoomViewModel? by lazy {
        ViewModelProvider(this)[HomeLiveRoomViewModel::class.java]
    }

    private fun getCurrentFragment(): Fragment? {
        return fragmentList.getOrNull(currentIndex)
    }

    /**
     * Both conditions are needed: state 1 with the feature off still counts as non-immersive.
     */
    private fun isImmersiveTab(): Boolean = immersiveEnabled && immersiveState == 1

    /**
     * The first visit loads the tab list, but only once views are bound.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        if (this::vb.isInitialized) {
            requestHomeTabData()
        }
    }

    /**
     * The local work runs only when visibility actually changes; the shared repositories below are
     * updated on every call.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (this.visibleToUser != isVisibleToUser) {
            this.visibleToUser = isVisibleToUser
            // The mini player is moved on each change, both when shown and when hidden.
            resetMiniRoomAlpha()
            if (this.visibleToUser) {
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.apply {
                    this.onLiveHomeViewScreen()
                    startCheckRefresh()
                }
                updateRecommendEntranceView()
                updateFindButtonState()
                checkImmersiveSwitch()
            } else {
                vb.liveHomeRecommendEntranceView.hide()
            }
        }
        getShareRepository(HomeTabVisibleShareRepository::class.java)?.let {
            // Adds 1 when visible and -1 when hidden to both shared state sets.
            val status = if (isVisibleToUser) 1 else -1
            it.getVisibleStates().addState(status)
            it.getShareStates().addState(status)
        }
        getShareRepository(NavTabShareRepository::class.java)?.apply {
            // While hidden the second-tab key is cleared to an empty string.
            this.getSecondTabKey().value = if (isVisibleToUser) selectedTab?.exid ?: "" else ""
        }
    }

    /**
     * Wires every LiveData this page reacts to; initData calls it once.
     */
    private fun observeLiveData() {
        homeViewModel?.let {
            // A full tab result always goes through the complete rebuild.
            it.onHomeLiveTabResult.observe(this) { list ->
                initTabFragments(list)
            }
            // A partial update reapplies the latest full list to the existing models.
            it.onHomeLiveTabPartUpdated.observe(this) {
                homeViewModel?.onHomeLiveTabResult?.value?.let { list ->
                    updateTabModels(list)
                }
            }
            // A null bean clears the activity background; a bean without a bitmap leaves the image
            // unchanged, and the header alpha is reapplied in both cases.
            it.homeActBgLiveData.observe(this) { bean ->
                with(vb.ivHomeActBg) {
                    if (bean == null) {
                        setImageResource(0)
                    } else {
                        // The bitmap is shown and reported once, then cleared from the bean so a
                        // later emission of the same bean does not repeat this.
                        bean.mLoadedBitmap?.let { bitmap ->
                            setImageBitmap(bitmap)
                            LiveHomeCobuber.reportActivityEntryExposure(bean.id)
                            // The head offset is 0.285 of the bitmap height, for example 285f for
                            // a 1000 px bitmap.
                            val bgH = bitmap.height * 0.285f
                            updateHeadOffset(bgH, vb.refreshLayout.isRefreshing())
                            bean.mLoadedBitmap = null
                        }
                    }
                }
                // Runs after the image changes because applyHeaderAlpha depends on whether a
                // drawable is present.
                runApplyActBg()
            }
            it.homeActHeadOffsetLiveData.observe(this) { offset ->
                with(vb) {
                    ivHomeActBg.setExpandHeadOffset(offset)
                }
            }
        }
        // An empty url shows the bundled top background; otherwise the image is loaded at screen
        // size, and a failed load leaves the current image.
        PageAppManager.get().mainPageBgLiveData.observe(this) { url ->
            with(vb.ivHomeHeadBg) {
                if (url.isNullOrEmpty()) {
                    setImageResource(R.drawable.bg_live_top)
                } else {
                    LZImageLoader.getInstance().loadImage(
                        context,
                        url,
                        ImageLoaderOptions.Builder().setImageSize(ViewUtils.getScreenWidth(context), ViewUtils.getScreenHeight(context)).setCenterInside().build(),
                        object : ImageLoadingListener {
                            override fun onResourceReady(imageUrl: String?, view: View?, bitmap: Bitmap?) {
                                setImageBitmap(bitmap)
                            }

                            override fun onException(imageUrl: String?, view: View?, e: Exception?) {
                            }
                        }
                    )
                }
            }
        }
        // A changed flag rebuilds all tabs from the last list so immersiveState and the headers
        // are worked out again.
        PageAppManager.get().homeImmersiveFlagLiveData.observe(this) {
            it?.let {
                if (immersiveEnabled != it) {
                    immersiveEnabled = it
                    homeViewModel?.onHomeLiveTabResult?.value?.let { list ->
                        initTabFragments(list)
                    }
                }
            }
        }
        // Only true sets the flag; false is ignored and the flag is never cleared here.
        PageAppManager.get().immersiveTabData.observe(this) {
            if (it) {
                immersiveTabFlag = true
                homeViewModel?.run {
                    // The switch check runs 300 ms later on the main thread, inside the view
                    // model's scope.
                    viewModelScope.launch(Dispatchers.Default) {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            checkImmersiveSwitch()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the entrance only with a user present, no voice call, no mini live room and a saved
     * click time for which LaunchTimer.isBeforeCutoff is true; any other case hides it.
     */
    private fun showRecommendEntrance(recommend: LiveHomeRecommendEntrance?) {
        // Read per user id, the same key the on-mic observer writes after a successful click.
        val entranceTimeStamp = LiveMmKvUtils.getHomeLiveRecommendEntranceClickTimeStamp(LoginUserInfoUtil.getUserId())
        if (recommend != null &&
            !recommend.user.isNull() &&
            !ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false) &&
            !ZalneRaStateUtils.isLiveRoomMiniState() &&
            LaunchTimer.isBeforeCutoff(entranceTimeStamp)
        ) {
            vb.liveHomeRecommendEntranceView.bind(recommend)
        } else {
            vb.liveHomeRecommendEntranceView.hide()
        }
    }

    private fun forceRefreshCurrent() {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.startForceRefresh()
    }

    /**
     * Sets mManualRefresh false before the programmatic refresh; it is set back in
     * onRefreshFinishEvent.
     */
    private fun autoRefreshList() {
        immersiveHeader.mManualRefresh = false
        vb.refreshLayout.autoRefresh()
    }

    /**
     * With no tab selected yet, such as the first load or after a login reset, a forced reload is
     * requested; otherwise a normal request.
     */
    private fun requestHomeTabData() {
        if (selectedTab == null) {
            homeViewModel?.onLiveHomeTabForceRefresh()
        } else {
            homeViewModel?.requestLiveHomeTab()
        }
    }

    /**
     * Starts the LiveData observers, then handles entrance clicks and the find button's
     * visibility.
     */
    override fun initData() {
        observeLiveData()
        val userOnMicSimpleLiveInfo = commonBizViewModel.getUserOnMicSimpleLiveInfo()
        userOnMicSimpleLiveInfo.observe(this) { simpleLiveInfo ->
            if (!entranceClickPending) return@observe
            // Clears the flag first so a later emission does not open a room again.
            entranceClickPending = false
            // No live id means the user is not live, so the current fragment refreshes the
            // entrance instead.
            if (simpleLiveInfo.liveId <= 0) {
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.startRefreshRecommendEntrance()  //没有看到直播
                return@observe
            }
            // Saves the click time used later by showRecommendEntrance.
            LiveMmKvUtils.setHomeLiveRecommendEntranceClickTimeStamp(LoginUserInfoUtil.getUserId(), System.currentTimeMillis())
            // Taken before recommendEntrance is cleared on the next line; 0 when none was set.
            val tgtUid = recommendEntrance?.user?.userId ?: 0L
            recommendEntrance = null
            ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                "",
                "home_recommended_entrance",
                LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(13, mapOf("tgtUid" to tgtUid.toString()))
            )
            context?.let {
                ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(it, simpleLiveInfo.liveId, tgtUid)
            }
        }

        // The listener with value 15 animates the button: scale up over 300 ms and show when
        // matched, scale down over 400 ms after a 100 ms delay and hide when not.
        vb.homeFind.let { view ->
            ViewMultiStateWrap.setListener(view, 15) { matched ->
                if (matched) {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).setListener(null).setStartDelay(0).start()
                    view.setVisible()
                    LiveHomeCobuber.reportDiscoverExposure()
                } else {
                    view.animate().scaleX(0f).scaleY(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.setGone()
                        }
                    }).setStartDelay(100).start()
                }
            }
            // Once the button is laid out, the pivot is set to its horizontal centre so the scale
            // runs from the middle.
            view.isLaidOut { _, _ ->
                view.pivotX = view.width / 2f
            }
            // State 4 starts on unless the button was hidden before; clicking it turns state 4 off
            // and saves that.
            ViewMultiStateWrap.attach(view)
                .updateState(4, !CommonDataStoreServiceProvider.isLiveHomeFindBtnHide())
        }

        // The empty observer only keeps the share states LiveData observed for this fragment's
        // lifecycle.
        getShareRepository(HomeTabVisibleShareRepository::class.java)
            ?.getShareStates()
            ?.observe(this) { }
    }

    override fun initWidgets() {
        super.initWidgets()
        // Opens search from the top activity; for a BaseActivity it goes on only when
        // showLoginDialogForActivity returns false.
        vb.homeSearch.setOnClickListener {
            val activity = ActivityTaskManager.instance.getTopActivity()
            if (activity != null &&
                (activity !is BaseActivity || !LoginDialogManager.showLoginDialogForActivity(activity))
            ) {
                ModuleServiceUtil.SearchService.searchModuleService.toHomeSearchActivity(activity)
            }
        }
        // The click only asks for on-mic live info; the observer in initData opens the room when
        // the answer comes.
        vb.liveHomeRecommendEntranceView.click {
            entranceClickPending = true
            // With no entrance both ids are sent as 0.
            commonBizViewModel.getUserOnMicLive(recommendEntrance?.user?.userId ?: 0L, recommendEntrance?.liveId ?: 0L)
            LiveHomeCobuber.reportRecommendEntryClick(recommendEntrance?.user?.userId ?: 0L) // 点击头像
        }
        vb.homeFind.setOnClickListener { view ->
            findContract?.showMatch()
            ViewMultiStateWrap.attach(view).removeState(4)
            CommonDataStoreServiceProvider.setLiveHomeFindBtnHide(true)
            LiveHomeCobuber.reportDiscoverClick()
        }
        // Registers an empty double-click handler on the tab strip.
        vb.tabView.clickWithDouble { }
    }

    /**
     * Login and logout clear every tab, entrance and immersive state so the next tab list builds
     * from scratch.
     */
    override fun onNotify(key: String?, obj: Any?) {
        when (key) {
            "notifiLoginOk",
            "notifiLogOutOk" -> {
                // Resetting to 0 makes the next bottom tap a single tap.
                lastTabClickTime = 0L
                tabClickJob?.cancel()
                clearRecommendEntrance()
                // 重置浸入状态
                immersiveEnabled = false
                needAutoRefresh = true
                // The empty list reaches initTabFragments, which returns early; the next real list
                // then rebuilds everything.
                homeViewModel?.onHomeLiveTabResult?.postValue(emptyList())
                // The adapter is emptied before the lists are cleared.
                tabAdapter?.setFragments(emptyList())
                immersiveState = 0
                selectedTab = null
                currentIndex = 0
                firstScreenShown = false
                fragmentList.clear()
                tabList.clear()
            }

            "pp_itnet_push_connected" -> {
                // When the push channel connects, the selected category is exposed again.
                activity?.let { context ->
                    selectedTab?.let { tab ->
                        LiveHomeCategoryExposeHelper.exposeCategory(context, tab.exid, tab.tabType)
                    }
                }
            }
        }
    }

    /**
     * Shows the current child before the base resume, and onPause hides it before the base pause,
     * with the lifecycle flag set in both.
     */
    override fun onResume() {
        dispatchVisibility(true, true)
        super.onResume()
    }

    override fun onPause() {
        dispatchVisibility(false, true)
        super.onPause()
    }

    /**
     * Unregisters from EventBus and NotificationCenter only on destroy, so both stay active while
     * the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        unregisterNotifications()
    }

    /**
     * Bottom-bar home taps: with immersive recommend, a second tap within 300 ms refreshes now,
     * and a single tap schedules a reload in 300 ms.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: BottomTabBarClickNotifyEvent) {
        // Taps that arrive before initView are ignored.
        if (!this::vb.isInitialized) return
        if (immersiveEnabled && selectedTab.isRecommendTab()) {
            // 300ms 内再次点击视为双击
            if (lastTabClickTime > 0L && System.currentTimeMillis() - lastTabClickTime < 300L) {
                // The double tap cancels the reload planned by the first tap and refreshes the
                // list directly.
                tabClickJob?.cancel()
                (getCurrentFragment() as? IBaseLiveHomeListFragment)?.doubleHomeClickIconRefresh()
                autoRefreshList()
            } else {
                tabClickJob?.cancel()
                // For example a tap at 0 ms starts this job; a second tap at 200 ms cancels it
                // before the 300 ms delay ends.
                tabClickJob = lifecycleScope.launch(Dispatchers.Default) {
                    delay(300)
                    withContext(Dispatchers.Main) {
                        requestHomeTabData()
                    }
                }
            }
        } else if (selectedTab != null) {
            (getCurrentFragment() as? IBaseLiveHomeListFragment)?.doubleHomeClickIconRefresh()
            autoRefreshList()
        }
        // Every tap also requests the tab list at once, in both branches and with no tab selected.
        requestHomeTabData()
        // Saved after the checks so the next tap is measured from this one.
        lastTabClickTime = System.currentTimeMillis()
    }

    /**
     * Any main tab change cancels a pending tap reload; the current child is visible only when the
     * id is "0@tab".
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onTabSelectChangeEvent(event: MainTabSelectChangeEvent) {
        tabClickJob?.cancel()
        dispatchVisibility(event.tabIndexId == "0@tab")
    }

    /**
     * Ends the pull refresh for any refresh type; types other than 2 also re-show the current
     * fragment.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRefreshFinishEvent(event: LiveHomeRefreshFinishEvent) {
        vb.refreshLayout.finishRefresh()
        immersiveHeader.mManualRefresh = true
        if (event.freshType != 2) {

            // Cancel then post, so finish events within a second lead to one delayed run.
            MyTaskExecutor.cancel(refreshRunnable)
            MyTaskExecutor.postToMainDelayed(refreshRunnable, 1000L)
        }
    }

    /**
     * Drops the current entrance and its view state, and removes every child fragment's callback
     * so old fragments send no more entrances.
     */
    private fun clearRecommendEntrance() {
        recommendEntrance = null
        vb.liveHomeRecommendEntranceView.hide()
        vb.liveHomeRecommendEntranceView.resetUserId()

        fragmentList.filterIsInstance<IBaseLiveHomeListFragment>().forEach {
            it.setOnRecommendEntranceCallback(null)
        }
    }

    /**
     * Stores the alpha in the view's tag so runApplyActBg can reapply it when the activity
     * background changes.
     */
    private fun applyHeaderAlpha(alpha: Float) {
        vb.ivHomeHeadBg.tag = alpha
        // Without an activity background the header background stays fully opaque, whatever alpha
        // was passed.
        vb.ivHomeHeadBg.alpha = if (vb.ivHomeActBg.drawable == null) {
            1.0f
        } else {
            alpha
        }
    }

    /**
     * Updates state 2 of the find button: on only for the recommend tab outside immersive mode.
     */
    private fun updateFindButtonState() {
        val canShow = selectedTab.isRecommendTab() && !isImmersiveTab()
        ViewMultiStateWrap.attach(vb.homeFind).updateState(2, canShow)
    }

    /**
     * Runs after every tab change or rebuild so scrolling, the find button and the status bar
     * follow selectedTab.
     */
    private fun updateTabUi() {
        updateScrollBoundaryDecider()
        updateFindButtonState()
        updateStatusBarForTab()
    }

    /**
     * Moves the mini live player to offset 0 whenever this page's visibility changes.
     */
    private fun resetMiniRoomAlpha() {
        LiveRoomMiniViewManager.moveLivePlayer(0f)
    }

    /**
     * The entrance shows only on the recommend tab outside immersive mode and only if one was set;
     * otherwise it is hidden.
     */
    private fun updateRecommendEntranceView() {
        if (selectedTab.isRecommendTab() && !isImmersiveTab()) {
            recommendEntrance?.let {
                showRecommendEntrance(it)
            } ?: vb.liveHomeRecommendEntranceView.hide()
        } else {
            vb.liveHomeRecommendEntranceView.hide()
        }
    }

    /**
     * The current fragment controls when pulling may start if it implements ScrollBoundaryDecider;
     * otherwise null is set.
     */
    private fun updateScrollBoundaryDecider() {
        vb.refreshLayout.setScrollBoundaryDecider(getCurrentFragment() as? ScrollBoundaryDecider)
    }

    /**
     * Called from child fragments; stores the entrance first so later clicks and visibility
     * changes use it.
     */
    private fun setRecommendEntrance(entrance: LiveHomeRecommendEntrance?) {
        recommendEntrance = entrance
        showRecommendEntrance(entrance)
    }

    /**
     * Hides or shows only the current child; other fragments keep their own state.
     */
    private fun dispatchVisibility(visible: Boolean, fromLifecycle: Boolean = false) {
        (getCurrentFragment() as? IBaseLiveHomeListFragment)?.setFragmentVisible(visible, fromLifecycle)
    }

    /**
     * NotificationCenter gets the fragment's context, so it requires the fragment to be attached.
     */
    override fun getObserverContext(): Context = requireContext()

    companion object {
        fun newInstance(): Fragment = PPHomeV3Fragment()
    }
}
