/*
 * Shows a bottom dialog with a two-tab pager: one page sends gifts to selected users, the other
 * lists play modes that can be started. initData asks the fragment-scoped play-way ViewModel for
 * the list by live id, and its LiveData feeds the pager adapter. The adapter's click callbacks
 * route gift sends to the activity-scoped gift ViewModel and play requests to the play-way
 * ViewModel; either succeeding dismisses the dialog. Tab exposures are reported at most once per
 * tab per fragment instance, and onDestroyView releases the mediator, page callback and binding.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.component.roomSing.adapter.LiveSingPlayWayPagerAdapter
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayInfo
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveSingPlayWayViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.dolphin.buriedPoint.PPDolphinBuriedPointServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentLiveSingPlayWayBinding
import kotlin.jvm.JvmStatic

/**
 * 唱歌玩法面板 Fragment。
 *
 * 该页面包含送礼和玩法列表两个 Tab，并负责发送礼物。
 */
class LiveSingPlayWayFragment : BaseDialogFragment() {

    private var binding: LiveFragmentLiveSingPlayWayBinding? = null
    private var tabMediator: TabLayoutMediator? = null
    private var pagerAdapter: LiveSingPlayWayPagerAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * True only between a send started here and the next state emitted by the gift ViewModel; the
     * observer ignores emissions while it is false.
     */
    private var sendingGift = false

    private val viewModel: LiveSingPlayWayViewModel by lazy {
        ViewModelProvider(this)[LiveSingPlayWayViewModel::class.java]
    }

    /**
     * Renames the JVM getter so it does not clash with the getTabTitles() function below. Lazy
     * access calls getString, so the fragment must be attached on first use.
     */
    @get:JvmName("tabTitlesLazy")
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.live_sing_play_way_tab_send_gift),
            getString(R.string.live_sing_play_way_tab_list)
        )
    }

    /**
     * Holds tab titles already reported. It is not cleared in onDestroyView, so a recreated view
     * on the same instance reports no tab again.
     */
    private val exposureSet: HashSet<String> by lazy {
        hashSetOf()
    }

    /**
     * 配置面板高度。
     */
    override fun getHeight(): Int {
        // Fixed panel height in density pixels; dialogHeight returns the same value.
        return 452.dp
    }

    /**
     * 提供面板布局资源。
     */
    override fun getLayoutId(): Int {
        return R.layout.live_fragment_live_sing_play_way
    }

    override fun dialogHeight(): Int {
        return getHeight()
    }

    /**
     * 面板停靠在底部。
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initListener() {}

    /**
     * 初始化首屏 UI。
     */
    override fun initView(view: View) {
        initViewPager()
        // The first tab's exposure is reported here; later tabs are reported from the page
        // callback, and the set stops a repeat for tab 0.
        trackTabExposure(getTabTitles().first())
    }

    /**
     * 绑定当前根布局。
     */
    override fun initBinding(view: View) {
        super.initBinding(view)
        binding = LiveFragmentLiveSingPlayWayBinding.bind(view)
    }

    /**
     * 订阅玩法列表和送礼结果。
     */
    override fun initObserver() {
        getPlayWayViewModel().getLiveSingPlayWayLiveData().observe(viewLifecycleOwner, Observer { bean ->
            pagerAdapter?.setPlayWay(bean)
        })

        // 只处理本面板内发起的送礼请求，避免和外部其它礼物流程互相串扰。
        getGiftViewModel()?.getSendGiftStateLiveData()?.observe(viewLifecycleOwner, Observer { result ->
            if (!sendingGift) return@Observer
            // Cleared on any result, so a failed send also re-arms the guard; only result 0 closes
            // the panel.
            sendingGift = false
            if (result?.result == 0) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * 请求玩法数据。
     */
    override fun initData() {
        // Runs once per view; the list reaches the adapter through the observer registered in
        // initObserver.
        getPlayWayViewModel().getLiveSingPlayWayData(getLiveId())
    }

    override fun onDestroyView() {
        // The mediator is detached and the callback unregistered while binding still exists,
        // because unregistering reads the ViewPager through binding.
        tabMediator?.detach()
        tabMediator = null
        pagerAdapter = null
        pageChangeCallback?.let { binding?.viewPager?.unregisterOnPageChangeCallback(it) }
        binding = null
        getGiftViewModel()?.setForbidReopenGiftPanel(false)
        getGiftViewModel()?.getSendGiftStateLiveData()?.removeObservers(viewLifecycleOwner)
        sendingGift = false
        super.onDestroyView()
    }

    /**
     * 绑定 ViewPager2、适配器、滑动埋点和 TabLayoutMediator。
     */
    private fun initViewPager() {
        // Returns without building the pager if initBinding has not set binding.
        val panelBinding = binding ?: return
        pagerAdapter = LiveSingPlayWayPagerAdapter().also {
            it.setSendGiftClickListener { selectedUserIds, isAllSelected, giftProduct ->
                sendGiftToUsers(selectedUserIds, isAllSelected, giftProduct)
            }
            it.setRequestPlayClickListener { playWayInfo ->
                requestPlayWay(playWayInfo)
            }
        }
        panelBinding.viewPager.adapter = pagerAdapter
        // With two tabs this keeps the other page alive, so the gift page keeps its selection when
        // switching tabs.
        panelBinding.viewPager.offscreenPageLimit = 1
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                trackTabExposure(getTabTitles()[position])
            }
        }.also { panelBinding.viewPager.registerOnPageChangeCallback(it) }
        tabMediator = TabLayoutMediator(panelBinding.tabLayout, panelBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    /**
     * 配置 Tab 文案，并禁用 Material 默认长按提示。
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions beyond the two titles get empty text instead of throwing.
        tab.text = getTabTitles().getOrNull(position).orEmpty()
        val tabView = tab.view
        TooltipCompat.setTooltipText(tabView, null)
        tabView.isLongClickable = false
        // Returning true consumes the long press, so no other long-click handling runs on the tab.
        tabView.setOnLongClickListener { view ->
            CobraClickReport.startTrace(view)
            CobraClickReport.reportSafely(0)
            true
        }
    }

    /**
     * 点击玩法卡片后请求开始玩法，成功后关闭面板。
     */
    private fun requestPlayWay(playWayInfo: LiveSingPlayWayInfo) {
        // A card with no mode type does nothing: no progress dialog, request or report.
        val funModeType = playWayInfo.funModeType ?: return
        (activity as? BaseActivity)?.showProgressDialog("", false, ::onProgressCancel)
        // The progress dialog is dismissed in the callback whether or not the request succeeded.
        getPlayWayViewModel().requestPlay(getLiveId(), funModeType) { success ->
            if (success) {
                dismissAllowingStateLoss()
            }
            (activity as? BaseActivity)?.dismissProgressDialog()
        }
        // Maps mode type to the report label; for example, type 11 reports "轮唱PK" and type 12
        // reports "other". The report is sent at once, not after the request result.
        val eventName = when (playWayInfo.funModeType) {
            10 -> "听合唱"
            11 -> "轮唱PK"
            else -> "other"
        }
        PPDolphinBuriedPointServiceProvider.get().roundService.reportPlayWayClick(getLiveId(), eventName)
    }

    /**
     * 进度弹窗的回调，不做处理。
     */
    private fun onProgressCancel() = Unit

    /**
     * 向选中的用户发送礼物。
     */
    private fun sendGiftToUsers(
        selectedUserIds: List<Long>,
        isAllSelected: Boolean,
        giftProduct: LiveGiftProduct?
    ) {
        // An empty selection shows a toast; a null gift returns silently.
        if (selectedUserIds.isEmpty()) {
            ShowUtils.showToast(context, "请选择收礼人")
            return
        }
        if (giftProduct == null) return

        // Set before sending so the state observer treats the next emission as this panel's
        // result.
        sendingGift = true
        getGiftViewModel()?.setBuriedParams(openPanelSource = "5")
        // Every step uses a safe call, so with no host activity nothing is configured or sent.
        getGiftViewModel()
            ?.setGiftGroupSource(1)
            ?.setSource(8)
            ?.setTargetUserIds(selectedUserIds, isAllSelected)
            ?.sendGift(getLiveId(), giftProduct)
    }

    /**
     * 按 Tab 去重上报曝光埋点。
     */
    private fun trackTabExposure(tabName: String) {
        if (exposureSet.contains(tabName)) return
        exposureSet.add(tabName)
        PPDolphinBuriedPointServiceProvider.get().roundService.reportPanelTab(getLiveId(), tabName)
    }

    /**
     * 获取礼物 ViewModel，并禁止其重新打开礼物面板。
     */
    private fun getGiftViewModel(): LiveSendGiftViewModel? {
        // The gift ViewModel is scoped to the activity and shared with other gift flows. Every
        // call, including the ones in onDestroyView, sets the forbid-reopen flag to true.
        return activity?.let { hostActivity ->
            val giftViewModel = ViewModelProvider(hostActivity)
                .get(LiveSendGiftViewModel::class.java)
            giftViewModel.setForbidReopenGiftPanel(true)
            giftViewModel
        }
    }

    private fun getTabTitles(): Array<String> = tabTitles

    /**
     * Read on each call from the player helper singleton, not cached by the fragment.
     */
    private fun getLiveId(): Long = LivePlayerHelper.getInstance().getLiveId()

    private fun getPlayWayViewModel(): LiveSingPlayWayViewModel = viewModel

    companion object {
        /**
         * 显示面板。
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager): LiveSingPlayWayFragment {
            // Each call creates a new instance and shows it under a fixed tag.
            return LiveSingPlayWayFragment().apply {
                show(fragmentManager, "LiveSingPlayWayFragment")
            }
        }
    }
}
