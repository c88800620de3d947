/*
 * Hosts the companion-order home tab: a collapsing header with entry images and a new-user
 * discount countdown, a horizontal skill tab strip, and a ViewPager2 with one page per skill. A
 * pull to refresh asks the view model for the order config. The observers set up in initData then
 * fill the header, the tabs and the pager, and end the refresh once the selected skill reports
 * completion. The tab strip and the pager mirror each other's selection. Visibility, resume,
 * login, event-bus and tab double-click events decide when to refresh again, and the AppBar offset
 * is reset before each such refresh.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderConfig
import com.zalnera.accompanyorder.common.buriedPoint.AccompanyBuriedPointServiceProvider
import com.zalnera.accompanyorder.databinding.FragmentHomeAccompanyOnlineBinding
import com.zalnera.accompanyorder.event.AccompanyListRefreshEvent
import com.zalnera.accompanyorder.mvvm.HomeAccompanyOnlineViewModel
import com.zalnera.accompanyorder.popuptask.HomeAccompanyGuideTask
import com.zalnera.accompanyorder.ui.adapter.AccompanyPagerAdapter
import com.zalnera.accompanyorder.ui.adapter.AccompanySkillTabAdapter
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.bean.MatchWrapTabType
import com.zalnera.common.events.FindPlayerDoubleClickEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.layoutmanager.CenterLinearLayoutManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.views.CommonBottomDialog
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 陪玩 tab
 */
class HomeAccompanyOnlineFragment : VmV2BaseFragment<HomeAccompanyOnlineViewModel>(),
    IMatchModuleService.MatchWrapChild, NotificationObserver {

    /**
     * Bound lazily from requireView(), so the first access must happen after the view exists;
     * touching it earlier (for example in onCreate) throws.
     */
    private val viewBinding by lazy {
        FragmentHomeAccompanyOnlineBinding.bind(requireView())
    }

    private val skillTabAdapter: AccompanySkillTabAdapter by lazy { AccompanySkillTabAdapter() }
    private val pagerAdapter: AccompanyPagerAdapter by lazy { AccompanyPagerAdapter(this) }

    /**
     * Only the first skill-list emission is given the config's default tab skill id; later
     * emissions keep the adapter's own selection.
     */
    private var firstLoad = true

    /**
     * Scoped to this fragment, and returned from getViewModel so the base class works on the same
     * instance.
     */
    private val viewModel: HomeAccompanyOnlineViewModel by lazy {
        ViewModelProvider(this).get(HomeAccompanyOnlineViewModel::class.java)
    }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    /**
     * Cached "more" button handed to the match wrapper; it is built once and reused on later
     * calls.
     */
    private var tapView: View? = null

    /**
     * ViewPager2 当前页码
     */
    private var currentPosition = 0

    /**
     * 上一次离开当前页面的时间，用于判断是否需要自动刷新
     */
    private var lastHiddenTime = 0L

    /**
     * AppBar 头部 Offset, default is 0
     */
    private var verticalOffset = 0

    companion object {

        @JvmStatic
        fun newInstance(): HomeAccompanyOnlineFragment {
            MethodTracer.i(41794)
            val ret = HomeAccompanyOnlineFragment()
            MethodTracer.o(41794)
            return ret
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_home_accompany_online

    /***
     * 离开页面后返回，已经隔了很久，重新刷新
     */
    private fun refreshIfAwayTooLong() {
        MethodTracer.i(41853)
        val now = System.currentTimeMillis()
        // Refreshes only when the tab is visible, has been hidden at least once (lastHiddenTime >
        // 0), and at least 60,000 ms (1 × 60 × 1000) have passed. Hidden at t=0 and shown at
        // t=59s: no refresh; shown at t=61s: refresh.
        if (isVisibleToUser && lastHiddenTime > 0L && now - lastHiddenTime >= 1 * 60 * 1000L) {
            Logz.tag("accompany_home").i("Been away too long, autoRefresh")
            resetAppBarOffset()
            // The offset is reset first, so the header is fully expanded when the refresh
            // indicator appears.
            viewBinding.refreshLayout.autoRefresh()
        }
        MethodTracer.o(41853)
    }

    /**
     * 初始化顶部陪玩技能列表
     */
    private fun initSkillTabList() {
        MethodTracer.i(41843)
        viewBinding.skillTabList.layoutManager =
            CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.skillTabList.addItemDecoration(
            LinearItemDecoration(
                ViewUtils.dpToPx(8f),
                ViewUtils.dpToPx(16f),
                ViewUtils.dpToPx(16f)
            )
        )
        viewBinding.skillTabList.adapter = skillTabAdapter
        // A tab tap does not switch the page directly. It scrolls the strip and sets the pager
        // item, and the pager's onPageSelected then marks the tab as selected, so both paths end
        // in the same state.
        skillTabAdapter.setTabSelectListener { _, position ->
            viewBinding.skillTabList.post {
                viewBinding.skillTabList.smoothScrollToPosition(position)
                viewBinding.viewPager.currentItem = position
            }
        }
        MethodTracer.o(41843)
    }

    /**
     * 初始化顶部背景
     */
    private fun initHeaderBackground() {
        MethodTracer.i(41842)
        // Two-stop vertical gradient, from white at the top to the light grey resource at the
        // bottom.
        val colors: IntArray = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.color_f0f5f6)
        );
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        // With useLevel on, a linear gradient is scaled by level/10000. A level of 6000 ends the
        // blend at about 60% of the height, and the bottom colour fills the rest.
        gradientDrawable.setUseLevel(true)
        gradientDrawable.level = 6000
        gradientDrawable.cornerRadius = ViewUtils.dpToPx(20f).toFloat()
        viewBinding.bgImage.setBackgroundDrawable(gradientDrawable)

        var translationY = 0f
        // Deferred until after layout, because headLayout's measured height is 0 before then.
        // Until this runs, translationY stays 0 and the offset listener takes its else branch.
        viewBinding.bgImage.post {
            // 背景下移到头部下方
            translationY = viewBinding.headLayout.measuredHeight * 1f
            viewBinding.bgImage.translationY = translationY
        }

        // Moves the background up with the collapse until it reaches the top, then pins it. With a
        // 300px header: offset -100 gives background 200 and header -100; offset -350 (|i| ≥ 300)
        // gives background 0 and header -300.
        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            verticalOffset = i
            // i 是负数，从0到 -totalScrollRange
            if (abs(i) < translationY) {
                viewBinding.bgImage.translationY = translationY + i * 1f
                viewBinding.headLayout.translationY = i * 1f
            } else {
                viewBinding.bgImage.translationY = 0f
                viewBinding.headLayout.translationY = -translationY
            }
        })
        MethodTracer.o(41842)
    }

    /**
     * Sets up the pager and turns off nested scrolling on ViewPager2's internal RecyclerView, so
     * its scrolls are not passed to the coordinator parent. Change animations are also turned off,
     * so item updates are not cross-faded. getChildAt(0) is only used if it really is a
     * RecyclerView.
     */
    private fun initViewPager() {
        MethodTracer.i(41844)
        viewBinding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one attached, so switching between
        // nearby skills does not rebuild their pages.
        viewBinding.viewPager.offscreenPageLimit = 3

        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tab highlight, the strip scroll and currentPosition in step with the
            // pager, whether a tab tap or a swipe changed the page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // viewpager 切换完成后才执行该方法
                // 同步 tab 选中
                skillTabAdapter.selectTab(position)
                // 滚动到中间位置
                viewBinding.skillTabList.smoothScrollToPosition(position)
                currentPosition = position
            }
        })

        // 特殊处理嵌套滑动
        val child = viewBinding.viewPager.getChildAt(0)
        (child as? RecyclerView)?.let {
            // 禁用 RecyclerView 内部滚动事件分发
            it.isNestedScrollingEnabled = false
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        MethodTracer.o(41844)
    }

    /**
     * 绑定陪玩入口
     */
    private fun bindEnterEntries(orderConfig: AccompanyOrderConfig) {
        MethodTracer.i(41851)
        orderConfig.apply {
            val ctx = viewBinding.gameAccompanyEnterImage.context
            // There are three layouts. A game image plus an optional small custom image; a large
            // custom image alone; or the whole entry container hidden when both URLs are empty.
            // Each branch sets every view it depends on, so a later config can switch between
            // layouts.
            if (gameEntranceImgUrl.isNotEmpty()) {
                // 游戏入口可用
                viewBinding.enterContainer.setVisible()
                viewBinding.gameAccompanyEnterImage.setVisible()
                GlideUtils.loadWithPlaceholders(
                    ctx,
                    gameEntranceImgUrl,
                    viewBinding.gameAccompanyEnterImage,
                    0,
                    0
                )
                viewBinding.customAccompanyEnterImage.setGone()
                // With a game entry present, the custom entry shrinks to the small image. Its
                // click forwards to the large image's handler.
                if (customImg.isNotEmpty()) {
                    viewBinding.customAccompanyEnterSmallImage.setVisible()
                    GlideUtils.loadWithPlaceholders(
                        ctx,
                        customImg,
                        viewBinding.customAccompanyEnterSmallImage,
                        0,
                        0
                    )
                } else {
                    viewBinding.customAccompanyEnterSmallImage.setGone()
                }
            } else {
                // 游戏入口不可用
                viewBinding.gameAccompanyEnterImage.setGone()
                // Without a game entry, the custom entry takes the large image slot. The container
                // is hidden only if this URL is empty too.
                if (customImg.isNotEmpty()) {
                    viewBinding.enterContainer.setVisible()
                    viewBinding.customAccompanyEnterImage.setVisible()
                    viewBinding.customAccompanyEnterSmallImage.setGone()
                    GlideUtils.loadWithPlaceholders(
                        ctx,
                        customImg,
                        viewBinding.customAccompanyEnterImage,
                        0,
                        0
                    )
                } else {
                    // 都不可用，隐藏整个入口模块
                    viewBinding.enterContainer.setGone()
                }
            }
        }
        MethodTracer.o(41851)
    }

    //----------------
    // MatchWrapChild
    //----------------

    override fun getObserverContext(): Context? = context

    /**
     * Returns the cached button, building it on the first call that has a non-null context. A null
     * context returns null without caching, so a later call can still build it.
     */
    override fun getTapView(context: Context?): View? {
        MethodTracer.i(41854)
        if (null == tapView) {
            tapView = context?.let {
                PPIconFontTextView(it).apply {
                    text = getString(R.string.ic_three_dots)
                    textSize = 24F
                    setTextColor(ContextCompat.getColor(it, R.color.nb_black_90))
                    setFontType(2)
                    click {
                        val pm = childFragmentManager
                        // The option labels double as keys: the handler below compares the
                        // selected text to these exact strings, so any change to a label must be
                        // made in both places.
                        CommonBottomDialog.newInstance(arrayListOf("历史服务", "规则指引"))
                            .apply {
                                setOnOptionSelected {
                                    dismissAllowingStateLoss()
                                    if (it == "历史服务") {
                                        val historyAction =
                                            viewModel.getAccompanyOrderConfigLiveData().value?.historyAction
                                        // With no config yet, or an empty history action, the
                                        // selection only dismisses the sheet.
                                        if (historyAction.isNullOrEmpty()) return@setOnOptionSelected
                                        ActionJumpUtils.openActionWithParams(
                                            this.requireContext(),
                                            historyAction
                                        )
                                    } else if (it == "规则指引") {
                                        // The guide is shown only when the guide config has
                                        // already loaded; otherwise the selection does nothing
                                        // beyond dismissing.
                                        val guideConfig = viewModel.getGuideConfigLiveData().value
                                        if (null != guideConfig) {
                                            // showNow runs on the fragment manager captured before
                                            // the sheet opened, so the guide is attached to this
                                            // fragment rather than to the dismissed sheet.
                                            HomeAccompanyGuideFragment.newInstance(guideConfig)
                                                .showNow(
                                                    pm,
                                                    "HomeAccompanyGuideFragment"
                                                )
                                        }
                                    }
                                }
                            }
                            .show(pm, "AccompanyMore")
                    }
                }
            }
        }
        MethodTracer.o(41854)
        return tapView
    }

    //-----------------------
    // End--MatchWrapChild
    //-----------------------

    override fun setupContent() {
        MethodTracer.i(41846)
        // Starts the first load through the refresh listener set in initWidgets, which calls
        // getAccompanyOrderConfig.
        viewBinding.refreshLayout.autoRefresh()
        // Registers for login and logout notices handled in onNotify. Both are removed in
        // onDestroy.
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this)
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
        MethodTracer.o(41846)
    }

    override fun initWidgets() {
        MethodTracer.i(41845)
        super.initWidgets()
        // Each pull or autoRefresh reloads only the config. The refresh ends later in
        // refreshCompleteNotify, not here.
        viewBinding.refreshLayout.setOnRefreshListener {
            PPLogUtil.logTagged("accompany_home", "下拉刷新")
            viewModel.getAccompanyOrderConfig()
        }
        viewBinding.customAccompanyEnterImage.click {
            // 判断顶部折叠情况
            val topViewHeight = viewBinding.topView.measuredHeight * 1f
            val customEntryDisplayHeight =
                viewBinding.customAccompanyEnterImage.measuredHeight * 1f
            // Opens the custom dialog only while the header is not collapsed past the top view
            // plus this image. With a top view of 100 and an image of 200, an offset of -250 opens
            // the dialog, while -320 is ignored.
            if (abs(verticalOffset) < (topViewHeight + customEntryDisplayHeight)) {
                AccompanyOrderCobubUtils.clickCustomEntry()
                CustomAccompanyFragment.show(
                    childFragmentManager,
                    viewBinding.genderSwitch.getSelect(),
                    viewModel.getAccompanyOrderConfigLiveData().value?.customBgUrl
                )
            }
        }
        viewBinding.customAccompanyEnterSmallImage.click {
            // Reuses the large image's handler, including its collapse check and its reporting
            // call.
            viewBinding.customAccompanyEnterImage.performClick()
        }
        viewBinding.gameAccompanyEnterImage.click {
            AccompanyBuriedPointServiceProvider.get().reportEntrance()
            // Falls back to skill id 0 when the config has not loaded yet.
            val skillId = viewModel.getAccompanyOrderConfigLiveData().value?.gameSkillId ?: 0L
            AccompanyGameAnchorsFragment.show(
                childFragmentManager,
                skillId,
                viewBinding.genderSwitch.getSelect()
            )
        }
        // Only user-initiated switches show the blocking progress dialog; programmatic selections
        // just update the gender. The dialog is dismissed in refreshCompleteNotify.
        viewBinding.genderSwitch.setOnSelectListener { index, fromUser ->
            if (fromUser) getBaseActivity()?.showProgressDialog("", false, null)
            viewModel.updateGender(index)
        }
        // Syncs the switch with its stored selection once the listener is attached, so the initial
        // value also reaches the view model.
        viewBinding.genderSwitch.refreshSelect()
        MethodTracer.o(41845)
    }

    override fun initData() {
        MethodTracer.i(41850)
        // 配置
        viewModel.getAccompanyOrderConfigLiveData().observe(this) {
            // Null config emissions are ignored, so the header keeps its last bound state.
            if (it == null) return@observe
            viewBinding.headTitleText.text = it.description
            bindEnterEntries(it)

            // A positive newUserTime starts a countdown. The callback gets the remaining time and
            // an array of at least four strings. When array[0] is above zero, elements 0–2 are
            // shown with day/hour/minute units; otherwise elements 1–3 are shown with
            // hour/minute/second units.
            if (it.newUserTime > 0) {
                // 倒计时，更新文案
                viewModel.startDiscountCountDown(it.newUserTime) { time, array ->
                    if (array[0].toInt() > 0) {
                        viewBinding.discountHourText.text = array[0]
                        viewBinding.discountMinuteText.text = array[1]
                        viewBinding.discountSecondText.text = array[2]

                        viewBinding.hourUnitText.text = "天"
                        viewBinding.minUnitText.text = "时"
                        viewBinding.secondUnitText.text = "分"
                    } else {
                        viewBinding.discountHourText.text = array[1]
                        viewBinding.discountMinuteText.text = array[2]
                        viewBinding.discountSecondText.text = array[3]

                        viewBinding.hourUnitText.text = "时"
                        viewBinding.minUnitText.text = "分"
                        viewBinding.secondUnitText.text = "秒"
                    }
                    // When the countdown reaches zero, the discount block is hidden and a refresh
                    // loads the config without the offer. On every other tick the block is kept
                    // visible.
                    if (time <= 0) {
                        // 倒计时结束
                        viewBinding.newUserDiscountLayout.setGone()
                        viewBinding.refreshLayout.autoRefresh()
                    } else {
                        viewBinding.newUserDiscountLayout.setVisible()
                    }
                }
                // 新人优惠不为空
                val params = viewBinding.enterContainer.layoutParams
                // The bottom margin depends on whether the discount block is shown: 16dp here and
                // 20dp in the else branch. It only changes when the parent is an AppBarLayout, and
                // reassigning layoutParams triggers the relayout.
                if (params is AppBarLayout.LayoutParams) {
                    params.bottomMargin = ViewUtils.dpToPx(16f)
                    viewBinding.enterContainer.layoutParams = params
                }
            } else {
                // 隐藏新人优惠
                viewBinding.newUserDiscountLayout.setGone()
                val params = viewBinding.enterContainer.layoutParams
                if (params is AppBarLayout.LayoutParams) {
                    params.bottomMargin = ViewUtils.dpToPx(20f)
                    viewBinding.enterContainer.layoutParams = params
                }
            }
        }
        // 技能列表
        viewModel.getAccompanyUserSkillLiveData().observe(this) {

            // The default skill id is read from the config LiveData at that moment, so it is null
            // if the skills arrive before the config.
            if (firstLoad) {
                // 设置默认选中
                skillTabAdapter.setSkills(it, viewModel.getAccompanyOrderConfigLiveData().value?.defaultTabSkillId)
                firstLoad = false
            } else {
                skillTabAdapter.setSkills(it)
            }

            // The pager receives every emission, so there is one page per skill in the same order
            // as the tabs.
            pagerAdapter.setData(it)
        }
        // 显示引导
        viewModel.getGuideConfigLiveData().observe(this) {
            // Runs in the fragment's lifecycle scope, so the delayed guide is dropped if the
            // fragment is destroyed during the one-second wait.
            lifecycleScope.launch {
                // The stored flag is checked before the delay, so a guide that has already been
                // shown is never queued again.
                if (!AccompanyOrderSpUtils.shouldShowHomeAccompanyGuide()) return@launch
                delay(1000)
                // 显示陪玩引导
                val popup = HomeAccompanyGuideTask(isVisibleToUser, it)
                popup.priority = HomePopupPriority.normalPriority
                // An outside tap closes the guide itself (HomeAccompanyGuideFragment.isCancelableOutside).
                popup.isCancelable = true
                // The popup manager decides when to show it, based on the normal home priority.
                PopupTaskManager.addPopupTask(popup)
            }
        }
        // The view model calls this once per skill that finishes loading. Only completion of the
        // currently selected skill ends the refresh and hides the progress dialog, so loads for
        // other pages leave the indicator running.
        viewModel.refreshCompleteNotify = { skillId ->
            val currentSkillId = skillTabAdapter.getSelectedSkill()?.skillId
            if (currentSkillId == skillId) {
                viewBinding.refreshLayout.finishRefresh()
                Logz.tag("accompany_home").i("finishRefresh. current skillId = $skillId")
                // 隐藏加载框
                getBaseActivity()?.dismissProgressDialog()
            }
        }
        MethodTracer.o(41850)
    }

    override fun initView(view: View) {
        MethodTracer.i(41841)
        initHeaderBackground()
        initSkillTabList()
        initViewPager()
        // Only pull-down refresh is used; load-more is turned off.
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        AccompanyOrderCobubUtils.trackLoveFunctionHome()
        MethodTracer.o(41841)
    }

    override fun onVisibilityChanged(visibleToUser: Boolean) {
        MethodTracer.i(41849)
        super.onVisibilityChanged(visibleToUser)
        if (!visibleToUser) {
            // Tells the module service whether this tab is currently shown and resumed; onPause
            // and onResume report the same flag.
            ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineFragmentResume(
                false
            )
            // The hide time is the starting point for the one-minute check in
            // refreshIfAwayTooLong.
            lastHiddenTime = System.currentTimeMillis()
            // While the guide is still due, a waiting guide task is marked hidden here and marked
            // visible again when the tab returns.
            if (AccompanyOrderSpUtils.shouldShowHomeAccompanyGuide()) {
                // 暂停弹窗的展示
                val popup = PopupTaskManager.findWaitingTask(HomeAccompanyGuideTask::class.java)
                if (null != popup && popup is HomeAccompanyGuideTask) {
                    popup.isVisibleToUser = false
                }
            }
        } else {
            ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineFragmentResume(
                true
            )
            // Coming back after a minute or more hidden triggers an automatic refresh.
            refreshIfAwayTooLong()
            if (AccompanyOrderSpUtils.shouldShowHomeAccompanyGuide()) {
                // 恢复弹窗的展示
                val popup = PopupTaskManager.findWaitingTask(HomeAccompanyGuideTask::class.java)
                if (null != popup && popup is HomeAccompanyGuideTask) {
                    popup.isVisibleToUser = true
                }
                // Restarts a guide task the popup manager had paused while this tab was hidden.
                PopupTaskManager.resumePausedTask(HomeAccompanyGuideTask::class.java)
            }
        }
        MethodTracer.o(41849)
    }

    /**
     * Delivered on the main thread, because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccompanyListRefreshEvent(event: AccompanyListRefreshEvent) {
        MethodTracer.i(41856)
        // 如果存在新人优惠倒计时，则刷新列表
        if (viewBinding.newUserDiscountLayout.visibility == View.VISIBLE) {
            // 刷新
            Logz.tag("accompany_home").i("下单成功，刷新列表以去除新人优惠展示")
            // Refreshes only while the new-user discount is visible, so the list is reloaded
            // without the offer after an order succeeds.
            resetAppBarOffset()
            viewBinding.refreshLayout.autoRefresh()
        }
        MethodTracer.o(41856)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(41840)
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscribers below stay
        // active for the fragment's whole life, even while its view is hidden.
        EventBus.getDefault().register(this)
        MethodTracer.o(41840)
    }

    override fun onDestroy() {
        MethodTracer.i(41852)
        super.onDestroy()
        // The notification observers added in setupContent are removed here as well.
        EventBus.getDefault().unregister(this)
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this)
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this)
        MethodTracer.o(41852)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitedLikeCallTabClickEvent(event: FindPlayerDoubleClickEvent) {
        MethodTracer.i(41855)
        // A double-tap on the bottom tab refreshes only when it targets this tab type and the page
        // is visible.
        if (event.tabType == MatchWrapTabType.ACCOMPANY_ORDER_TAB_TYPE.value && isVisibleToUser) {
            // 页面可见，发起刷新
            resetAppBarOffset()
            viewBinding.refreshLayout.autoRefresh()
        }
        MethodTracer.o(41855)
    }

    override fun onNotify(key: String?, data: Any?) {
        MethodTracer.i(41858)
        if ("notifiLoginOk" == key) {
            // Setting 1 ms as the hide time makes now - lastHiddenTime far above 60,000. The
            // refreshIfAwayTooLong call below therefore always refreshes after login when the tab
            // is visible; otherwise the check runs again on the next visibility change or resume.
            lastHiddenTime = 1L
            viewModel.resetFirstLoad()
            Logz.tag("accompany_home").i("onNotify. user login")
            viewBinding.genderSwitch.refreshSelect()
            refreshIfAwayTooLong()
        } else if ("notifiLogOutOk" == key) {
            // Logout clears the pager by passing null to the adapter.
            Logz.tag("accompany_home").w("onNotify. user logout")
            // 清空数据
            pagerAdapter.setData(null)
        }
        MethodTracer.o(41858)
    }

    override fun onPause() {
        MethodTracer.i(41848)
        super.onPause()
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineFragmentResume(
            false
        )
        // Leaving the screen also counts as being hidden for the auto-refresh timer.
        lastHiddenTime = System.currentTimeMillis()
        MethodTracer.o(41848)
    }

    override fun onResume() {
        MethodTracer.i(41847)
        super.onResume()
        // Reports isVisibleToUser rather than true, so a resumed activity with another home tab
        // selected still reports this tab as not shown.
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineFragmentResume(
            isVisibleToUser
        )
        refreshIfAwayTooLong()
        MethodTracer.o(41847)
    }

    private fun resetAppBarOffset() {
        MethodTracer.i(41859)
        // Expands the AppBar programmatically; this only works when its behavior is
        // AppBarLayout.Behavior.
        val layoutParams = viewBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as? AppBarLayout.Behavior
        if (behavior != null) {
            // Puts the views where the offset listener would leave them at offset 0: the
            // background under the header and the header unshifted.
            viewBinding.bgImage.translationY = viewBinding.headLayout.measuredHeight * 1f
            viewBinding.headLayout.translationY = 0f
            // Offset 0 means fully expanded. verticalOffset is cleared too, so the custom-entry
            // collapse check sees the expanded state before the listener fires.
            behavior.topAndBottomOffset = 0
            verticalOffset = 0
        }
        MethodTracer.o(41859)
    }

}
