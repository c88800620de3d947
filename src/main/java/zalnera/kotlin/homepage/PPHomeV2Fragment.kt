/*
 * Runs the home screen: a view pager of tabs built from the main-page tab config, a tab bar, a
 * search box, and a follow-live-trend entrance that sits above the player. onViewCreated pushes
 * the top bars below the status bar. It then fills the shared titles and fragmentList, builds the
 * adapter over those lists, starts a background sync and observes entrance data. Bus events,
 * received from onCreate to onDestroy, rebuild the lists, switch the pager or refresh the
 * entrance. Both visibility changes and entrance data go through adjustPlayerView, which lifts the
 * player while the entrance is shown on a visible page.
 */
package zalnera.kotlin.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.show
import com.zalnera.base.widgets.PPTabsBarView
import com.zalnera.common.events.AutoRefreshEvent
import com.zalnera.common.events.FollowUserTrendNotifyEvent
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.manager.intercept.ActivityInterceptManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.events.HomeLazyLoadEvent
import com.dorvinia.cylavik.common.base.events.HomeTabSelectedEvent
import com.dorvinia.cylavik.common.base.events.NavSwtchTabEvent
import com.dorvinia.cylavik.common.base.router.provider.CommunityModuleServices
import com.dorvinia.cylavik.common.base.router.provider.HomeModuleServices
import com.dorvinia.cylavik.common.base.router.provider.TrendModuleServices
import com.dorvinia.cylavik.common.base.utils.ServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.common.managers.ActivityStackManager
import com.dorvinia.cylavik.common.managers.player.PlayerMessageImpl
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.tasks.TaskRunner
import com.dorvinia.cylavik.sdk.platformtools.tasks.TaskThreads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pp.track.base.stat.events.StatEventIds
import pp.track.common.cobub.CobubTracker
import pp.track.common.page.exposure.PageExposureTracker
import zalnera.kotlin.common.events.PageTabDataEvent
import zalnera.kotlin.livetrend.activitys.FollowLiveTrendActivity
import zalnera.kotlin.livetrend.mvvm.viewmodel.FollowLiveTrendViewModel
import zalnera.kotlin.livetrend.weight.FollowLiveTrendEntranceView

class PPHomeV2Fragment : BaseLazyFragment() {
    /**
     * indexLive is fixed at 0 and is the only tab position the lists are built for; currentIndex
     * holds the last page the tab bar reported and gates the search click.
     */
    private var indexLive = 0
    private var currentIndex = indexLive
    /**
     * Last entrance visibility delivered by the observer; visibleToUser reads it for the entrance
     * exposure log, so it reflects data received before the request made there.
     */
    private var isShowEntrance = false
    companion object {
        private const val TAG = "PPHomeV2Fragment"

        @JvmStatic
        fun newInstance(): PPHomeV2Fragment {
            return PPHomeV2Fragment()
        }
    }

    /**
     * Created in initView over fragmentList and titles and null until then, so the ?. calls in
     * handleTagPageEvent skip the adapter when an event arrives before the view exists.
     */
    var navPagerAdapter: TabViewPagerAdapter? = null

    /**
     * Mirrors the last visibility passed to visibleToUser, false until the first call.
     */
    private var alreadyMove = false
    /**
     * Scoped to the host activity, so entrance state is shared through that activity's view model
     * store; first access throws via activity!! if the fragment is detached.
     */
    private val mLiveTrendViewModel: FollowLiveTrendViewModel by lazy {
        ViewModelProviders.of(activity!!).get(FollowLiveTrendViewModel::class.java)
    }
    /**
     * True once the -56 dp offset has been sent, so repeated calls in the lifted state don't send
     * it again.
     */
    private var hasAdjustedPlayer = false

    /**
     * Both lists are cleared and refilled in place; the adapter receives them in initView and
     * again via updateData on refresh.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Example: entrance visible and page visible on the first call sends -56 dp once; a second
     * such call returns early; hiding either the entrance or the page sends 0 and clears
     * hasAdjustedPlayer.
     */
    private fun adjustPlayerView() {
        // Flags are checked in this order: the entrance must be visible and the fragment must be
        // shown (alreadyMove) before the player is lifted. The !! throws if this runs after the
        // view is destroyed; the entrance observer stops with the view, so it never calls it late.
        if (view?.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra)!!.visibility == View.VISIBLE && alreadyMove) {
            if (hasAdjustedPlayer)return
            hasAdjustedPlayer = true
            PlayerMessageImpl.getInstance().setPlayerOffset((-56).dp)
        } else {
            hasAdjustedPlayer = false
            PlayerMessageImpl.getInstance().setPlayerOffset(0)
        }
    }

    /**
     * The sync runs on a worker thread, so view setup on the main thread does not wait for it;
     * nothing here reads its result.
     */
    private fun fetchNetWork() {
        TaskRunner.runOnThread({
            TrendModuleServices.trendModuleService.syncHasTrendNotifyMessage()
            false
        }, TaskThreads.getWorkerThread())
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        EventBus.getDefault().post(HomeLazyLoadEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomePageSwitchEvent(event: NavSwtchTabEvent) {
        // Ignores the event's content and always moves the pager to position 0; with no view the
        // ?. call skips it.
        view?.findViewById<ViewPager>(R.id.homeViewPager)?.currentItem = indexLive
    }

    /**
     * 刷新频道列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTagPageEvent(ppTabEvent: PageTabDataEvent?) {
        // Acts only when needRefresh is set: it rebuilds the lists from the tab config, then
        // pushes them to the adapter and tab bar. The size check guards the title lookup, because
        // reSetFragments leaves titles empty when tab 0 is switched off or has no name.
        Logz.Companion.d("handleTagPageEvent")
        if (ppTabEvent?.needRefresh!!) {
            reSetFragments()
            navPagerAdapter?.updateData(fragmentList, titles)
            navPagerAdapter?.notifyDataSetChanged()
            view?.findViewById<PPTabsBarView>(R.id.ppTabsBarView)?.setTitles(titles)
            if (titles.size > 0) {
                view?.findViewById<TextView>(R.id.homeTitle)?.text = titles[indexLive]
            }
        }
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so it is registered on each onViewCreated and stops when
        // the view is destroyed. If getEntranceData returns null, no observer is set. Each
        // emission shows or hides the entrance first, so adjustPlayerView reads the visibility
        // just applied.
        mLiveTrendViewModel.getEntranceData()?.observe(viewLifecycleOwner, Observer {
            isShowEntrance = it.needShowEntrance
            if (it.needShowEntrance){
                view?.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra)!!.show()
                view?.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra)!!.initData(it)
            }else{
                view?.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra)!!.hide()
            }
            adjustPlayerView()
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so subscribers run even while no view exists;
        // the isRegistered check prevents registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pp_home_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        PageExposureTracker.onPause()
        super.onPause()
    }

    override fun onResume() {
        PageExposureTracker.onResume()
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserTrendNotifyEvent(event: FollowUserTrendNotifyEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AutoRefreshEvent) {
        // The refreshed entrance data reaches the screen only through the observer set up in
        // initObserver.
        mLiveTrendViewModel.refreshEntrance()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context!!
        // Height comes from the system dimen resource. getIdentifier returns 0 when it is missing,
        // and any exception leaves the height at 0, so the margins then stay unchanged.
        var statusBarHeight = 0
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (ignored: Exception) {
        }
        // Each view comes fresh from onCreateView, so the addition lands once per view; e.g. a 24
        // px status bar turns a 10 px top margin into 34 px.
        val layoutParams = view.findViewById<PPTabsBarView>(R.id.ppTabsBarView).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin += statusBarHeight

        val layoutParams2 = view.findViewById<LinearLayout>(R.id.homeSearch).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin += statusBarHeight

        val layoutParams3 = view.findViewById<TextView>(R.id.homeTitle).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams3.topMargin += statusBarHeight

        // The lists must be filled before initView, which hands them to the adapter and sets
        // offscreenPageLimit from the adapter's count.
        initDataSources()
        initView(view)
        fetchNetWork()
        initObserver()
    }

    private fun initDataSources() {
        // With config tabs present, reSetFragments fills the lists. Otherwise a single default
        // title is used, and a fragment is added only if the community service is valid, so titles
        // can hold one entry while fragmentList holds none.
        if (isNotNullOrEmpty(PPResxManager.Companion.getInstance().getMainPageTabs())) {
            reSetFragments()
        } else {
            titles.clear()
            fragmentList.clear()
            titles.add(getString(R.string.pp_home_fragment_fun_titleV2))
            view?.findViewById<TextView>(R.id.homeTitle)!!.text = getString(R.string.pp_home_fragment_fun_titleV2)
            if (ServiceUtil.isServiceValid(CommunityModuleServices.ppCommunityModuleService)) {
                fragmentList.add(CommunityModuleServices.ppCommunityModuleService.getZalneRaFragmentV2())
            }
        }
    }


    /**
     * Only the entry at indexLive (0) is read; it yields a title when funcSwitch is on and name is
     * non-null. Example: tabs [A on, B on, C off] give titles [A] and, with a valid service, one
     * fragment; tabs [A off, B on] give empty lists, since B is never considered.
     */
    private fun reSetFragments() {
        fragmentList.clear()
        titles.clear()
        val titleTabs = PPResxManager.Companion.getInstance().getMainPageTabs()

        if (titleTabs.isNotEmpty()) {
            for (i in titleTabs.indices) {
                if (i == indexLive) {
                    val pPMainPageTabData = titleTabs[i]
                    if (pPMainPageTabData.funcSwitch) {
                        val name = pPMainPageTabData.name
                        name?.let {
                            titles.add(it)
                            view?.findViewById<TextView>(R.id.homeTitle)?.text = it
                        }
                    }
                }
            }
        }
        // Adds one fragment for the title at indexLive, so fragmentList has at most one entry, and
        // only when titles has one.
        if (ServiceUtil.isServiceValid(CommunityModuleServices.ppCommunityModuleService)) {
            for (i in titles.indices) {
                if (i == indexLive)
                    fragmentList.add(CommunityModuleServices.ppCommunityModuleService.getZalneRaFragmentV2())
            }
        }
    }

    private fun initView(view: View) {
        navPagerAdapter = TabViewPagerAdapter(
            childFragmentManager,
            fragmentList,
            titles
        )
        view.findViewById<ViewPager>(R.id.homeViewPager).adapter = navPagerAdapter
        // Keeps every page alive; an empty list gives a count of 0, below the ViewPager minimum,
        // which then uses its default limit of 1.
        view.findViewById<ViewPager>(R.id.homeViewPager).offscreenPageLimit = navPagerAdapter!!.count

        view.findViewById<PPTabsBarView>(R.id.ppTabsBarView).let {
            it.setViewPager(view.findViewById(R.id.homeViewPager))
            it.setCenterInParent()
            it.setTitlePadding(14.dp, 0, 14.dp, 10.dp);
            it.setTitleSize(18f, 18f);
            it.setTitleAlwaysBold(true);
            it.setTitles(titles)
            // Re-lays out the tabs after the current layout pass; the view is looked up again, so
            // nothing happens if it was destroyed before the post runs.
            it.post {
                this.view?.findViewById<PPTabsBarView>(R.id.ppTabsBarView)?.tabRequestLayout()
            }
            it.setPageSelectLisenter(object : PPTabsBarView.OnPageSelectLisenter {
                override fun onPageSelected(i: Int) {
                    // Selecting the live tab posts HomeTabSelectedEvent(false), shows the search
                    // box and sends a stat event; currentIndex is updated for every tab.
                    if (i == indexLive) {
                        EventBus.getDefault().post(HomeTabSelectedEvent(false))
                        this@PPHomeV2Fragment.view?.findViewById<LinearLayout>(R.id.homeSearch)?.show()
                        com.wbtech.ums.e_2.a(
                            ApplicationContext.getAppContext(), StatEventIds.getLiveTabSelectEventId()
                        )
                    }
                    currentIndex = i
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
        }
        view.findViewById<LinearLayout>(R.id.homeSearch).setOnClickListener {
            // Search opens only from the live tab. It is skipped when there is no top activity or
            // the top BaseActivity is intercepted; && binds tighter than ||, so a top activity
            // that is not a BaseActivity always proceeds.
            if (currentIndex == indexLive) {
                val currentActivity = ActivityStackManager.getInstance().getTopActivity()
                if (currentActivity == null || currentActivity is BaseActivity && ActivityInterceptManager.isIntercepted(currentActivity))
                    return@setOnClickListener
                HomeModuleServices.homeModuleService.toHomeSearchActivity(currentActivity)
            }
        }
        // currentIndex is 0 on a new instance; when the view is recreated, it restores the last
        // selected page.
        view.findViewById<ViewPager>(R.id.homeViewPager).currentItem = currentIndex
        view.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra).setOnClickListener {
            //跳转页面
            val fragmentActivity = activity
            // With an attached activity, the click opens the follow list, closes the entrance
            // through the view model and logs the click; clicks while detached are ignored.
            if (fragmentActivity != null){
                FollowLiveTrendActivity.start(fragmentActivity)
                mLiveTrendViewModel.closeEntrance()
                CobubTracker.onElementClick("关注陪玩入口", "进房玩", "roomlist")
            }
        }
        view.findViewById<FollowLiveTrendEntranceView>(R.id.playerLiveTrendEntra).setCloseAttentionListener {
            mLiveTrendViewModel.closeEntrance()
        }
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        PageExposureTracker.onVisibleChanged(isVisibleToUser)
        // PageExposureTracker is told about every call, but repeated calls with unchanged
        // visibility stop here, so the player adjustment, entrance request and exposure logs run
        // once per change.
        if (alreadyMove == isVisibleToUser) return
        alreadyMove = isVisibleToUser
        adjustPlayerView()
        if (alreadyMove){
            // Each time the page becomes visible, a fresh entrance request is made and the page
            // exposure is logged; the entrance exposure depends on isShowEntrance from earlier
            // data.
            mLiveTrendViewModel.requestEntrance()
            CobubTracker.onPageExposure(page = "进房玩", source = "roomlist")
            if (isShowEntrance){
                CobubTracker.onElementExposure("关注陪玩入口","进房玩","roomlist")
            }
        }
    }

}
