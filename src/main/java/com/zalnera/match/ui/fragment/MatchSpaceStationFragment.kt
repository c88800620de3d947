/*
 * Drives the space station page: the header, the switch and the constellation tabs are each filled
 * from a LiveData of the activity-scoped MatchSpaceStationVM, and the tabs show in an infinite
 * pager. initView builds the adapters, and the observers in initData use them, so initView has to
 * run first. Data is re-queried by pull-to-refresh, by a MatchSpaceStationClickEvent, by a
 * repeating five-minute timer, and on resume or visibility changes. needsConstellationQuery,
 * pendingVisibleReport and wasPaused are flags shared across these callbacks that keep some steps
 * to once or to after a pause.
 */
package com.zalnera.match.ui.fragment

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.base.utils.bindView
import com.zalnera.common.events.MatchSpaceStationClickEvent
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.match.R
import com.zalnera.match.mvvm.MatchSpaceStationVM
import com.zalnera.match.ui.widgets.MatchSpaceStationHeaderView
import com.zalnera.match.ui.widgets.SwitchView
import com.zalnera.match.ui.widgets.spaceview.InfiniteViewPager
import com.zalnera.match.ui.widgets.spaceview.SpaceStationTabLayout
import com.zalnera.match.ui.widgets.spaceview.adapter.InfinitePagerAdapter
import com.zalnera.match.ui.widgets.spaceview.adapter.SpaceStationViewPagerAdapter
import com.zalnera.match.utils.MatchCobubEventUtil
import com.zalnera.match.utils.VoicePlayHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 *
 * 太空站Fragment
 *
 */
class MatchSpaceStationFragment : VmV2BaseFragment<MatchSpaceStationVM>(), IMatchModuleService.MatchWrapChild {

    private val logTag = this::class.java.simpleName
    private val refreshLayout: SmartRefreshLayout by bindView(R.id.refreshLayout)
    private val constellationSelector: SpaceStationTabLayout by bindView(R.id.spaceStationConstellationSelector)
    private val constellationVp: InfiniteViewPager by bindView(R.id.spaceStationConstellationVp)
    private val headerView: MatchSpaceStationHeaderView by bindView(R.id.spaceStationHeaderV)

    private val layoutId = R.layout.frag_match_space_station

    /**
     * Built on the first getTapView call and reused after that.
     */
    private var tapView: View? = null

    override fun getViewModel(): BaseV2ViewModel = matchViewModel

    private lateinit var wrappedAdapter: InfinitePagerAdapter   // 包装后的adapter
    private lateinit var pagerAdapter: SpaceStationViewPagerAdapter // 原装的adapter，只用来提供加载数据
    private var firstLoad = true

    //定时器
    private val timerLazy = lazy {
        AutoTimer()
    }

    /**
     * The timer is created on first access, which is the start() call in initView.
     */
    private val autoTimer: AutoTimer by timerLazy

    private val viewModelLazy = lazy {
        // The view model is scoped to the host activity, so other fragments of that activity share
        // it; activity!! throws when the fragment is not attached.
        ViewModelProvider(activity!!).get(MatchSpaceStationVM::class.java)
    }

    protected val matchViewModel: MatchSpaceStationVM by viewModelLazy

    // 是否需要查询星座列表
    private var needsConstellationQuery = true

    /**
     * Makes sure the page-show exposure from onVisibilityChanged is reported only on the first
     * time the page becomes visible.
     */
    private var pendingVisibleReport = true

    private fun reportExposure() {
        if (isVisibleToUser) {
            MatchCobubEventUtil.trackPageShow()
        }
    }

    /**
     * 点击问号跳转
     */
    private fun onHelpClick(view: View) {
        CobraClickReport.startTrace(view)
        // Reads the header value already loaded; nothing opens if no header has arrived yet or it
        // has no homeRuleUrl, but the trace is still reported below.
        matchViewModel.spaceStationHeaderInfoLiveData.value?.let { headerInfo ->
            headerInfo.homeRuleUrl?.let { homeRuleUrl ->
                ActionJumpUtils.openActionWithParams(requireContext(), homeRuleUrl, null)
            }
        }
        CobraClickReport.reportSafely(0)
    }

    /**
     * 查询星座列表
     */
    private fun requestConstellations() {
        matchViewModel.queryConstellationsList()
    }

    override fun getTapView(ctx: Context?): View {
        // Later calls return the first instance and ignore the ctx passed to them.
        if (tapView == null) {
            tapView = TextView(ctx).apply {
                IconFontUtil.applyIconFont(this)
                text = PPResUtil.getString4(R.string.icon_help_text)
                textSize = 24f
                setTextColor(PPResUtil.getColor2(R.color.color_e5000000))
                setOnClickListener {
                    onHelpClick(it)
                }
            }
        }
        return tapView!!
    }

    override fun setupContent() {
    }

    override fun initData() {
        // 在这里l驱动查询数据。
        matchViewModel.spaceStationHeaderInfoLiveData.observe(this, FunctionObserver {
            // Every header emission ends the refresh animation, whether a pull, the timer, an
            // event or resume asked for the data.
            refreshLayout.finishRefresh()
            headerView.bindHeaderInfo(it, requireActivity())
            if (isVisibleToUser) {
                if(it.mineConsInfo != null){
                    MatchCobubEventUtil.trackPersonalInfoClick(it.mineConsInfo.name)
                }
            }
            // The first header to arrive starts the constellation list query, and later headers
            // skip it; after that, only a change to the user's own constellation queries the list
            // again.
            if (needsConstellationQuery) {
                requestConstellations()
                needsConstellationQuery = false
            }
        })

        // Queried before observing, because the observer still gets the latest value when it
        // attaches.
        matchViewModel.queryHeaderSwitchStateInfo()
        matchViewModel.spaceStationHeaderSwitchLiveData.observe(this, FunctionObserver {
            headerView.applySwitchState(it)
        })

        matchViewModel.mTabConfigLiveData.observe(this, FunctionObserver {
            // Logs the first tab's name, or null when the tab list is empty.
            Logz.tag(logTag).i("渲染星座Tab数据 长度：${it.size}" + " 首个数据:" + it.firstOrNull()?.name)
            // The data goes into the inner adapter, but the notify goes to the wrapped one that is
            // attached to the pager; both are lateinit and need initView to have run.
            pagerAdapter.setConsList(it)
            wrappedAdapter.notifyDataSetChanged()
            constellationSelector.setUpWithViewPager(constellationVp)
            // Selects the tab at the pager's offsetAmount position, without animation.
            constellationSelector.selectItem(constellationVp.offsetAmount, false)
        })
        matchViewModel.personConstellationChangeLiveData.observe(this, FunctionObserver {
            if (it) {
                // 自己的星座发生更改
                requestConstellations()
            }
        })
    }

    override fun initView(view: View) {
        VoicePlayHelper.init(requireActivity())
        // The inner adapter holds the pages, and the pager gets the infinite wrapper around it.
        pagerAdapter = SpaceStationViewPagerAdapter(childFragmentManager)
        wrappedAdapter = InfinitePagerAdapter(pagerAdapter)
        constellationVp.adapter = wrappedAdapter
        // Registered with each new view, as onDestroyView unregisters. The check avoids a double
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        headerView.onSwitchListener = (object : SwitchView.OnSwitchListener {
            override fun onSwitchStateChange(off: Boolean) {
                // Passes the requested on state (!off) to changeHeaderSwitch, together with a
                // callback that updates the header switch view.
                matchViewModel.changeHeaderSwitch(!off) {
                    headerView.setSwitchOff(!off)
                }
            }
        })
        headerView.onConsClickListener = (object : MatchSpaceStationHeaderView.OnConsClickListener {
            override fun onConsClick(action: Action?) {
                // A null action does nothing.
                action?.let {
                    ModuleServiceUtil.HostService.actionService.action(it, requireContext())
                }
            }
        })
        // Started on each new view and cancelled in onDestroyView.
        autoTimer.start()
    }

    override fun getLayoutResId() = layoutId

    //刷新页面数据
    private fun refreshData() {
        Logz.tag(logTag).d("触发了刷新数据")
        matchViewModel.queryHeaderInfo()
        matchViewModel.queryHeaderSwitchStateInfo()
        // 刷新星座列表页数据
        val curFragment = pagerAdapter.getCurrentPrimaryFragment() as SpaceStationListFragment?
        curFragment?.loadData()
        reportExposure()
    }

    override fun onVisibilityChanged(visibleToUser: Boolean) {
        super.onVisibilityChanged(visibleToUser)
        // The exposure is reported only on the first time the page becomes visible.
        if (visibleToUser && pendingVisibleReport) {
            reportExposure()
            pendingVisibleReport = false
        }
        // Hiding the page stops voice playback. Showing it re-queries the header and checks for a
        // constellation change, but only while the activity is attached (the view model needs it)
        // and the change LiveData has no value yet.
        if (!visibleToUser) {
            VoicePlayHelper.stop()
        } else if (activity != null
            && matchViewModel.personConstellationChangeLiveData.value == null
        ) {
            matchViewModel.queryHeaderInfo()
            matchViewModel.checkUserConsIsChange()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Pairs with initView: voice is released and the timer cancelled, so neither keeps running
        // without a view.
        VoicePlayHelper.release()
        autoTimer.cancel()
    }

    /**
     * Only while visible; autoRefresh fires the refresh listener, which calls refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitedLikeCallTabClickEvent(event: MatchSpaceStationClickEvent) {
        if (isVisibleToUser) {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Set in onPause, so onResume can tell a return from a pause apart from the first resume.
     */
    private var wasPaused = false

    override fun onPause() {
        super.onPause()
        VoicePlayHelper.stop()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // On a visible resume after a pause, the header and the switch are re-queried;
        // queryHeaderInfo is also called below, so in that case it is called twice.
        if (wasPaused && isVisibleToUser) {
            matchViewModel.queryHeaderInfo()
            matchViewModel.queryHeaderSwitchStateInfo()
        }
        if (isVisibleToUser)
            matchViewModel.queryHeaderInfo()
        if (isVisibleToUser)
            matchViewModel.checkUserConsIsChange()
    }


    /**
     * Runs for five minutes with one-minute ticks that do nothing. Each onFinish refreshes and
     * restarts the timer, so a timer started at minute 0 refreshes at minutes 5, 10, 15 and so on,
     * until onDestroyView cancels it.
     */
    inner class AutoTimer : CountDownTimer(TimeUnit.MINUTES.toMillis(5), TimeUnit.MINUTES.toMillis(1)) {

        override fun onFinish() {
            Logz.tag(logTag).d("onTick 触发了")
            refreshData()
            // Restarts the same instance through the outer lazy property.
            autoTimer.start()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
}
