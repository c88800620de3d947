/*
 * Shows three HomeFollowAndFansFragment pages in a ViewPager linked to a TabLayout, where each tab
 * carries a title and a count. initView builds the pages and titles, attaches the adapter, puts a
 * FansTabView on each tab and selects the first one. initData loads three counts through PPRxDB
 * and writes them into those tab views in onSucceed, so it expects initView to have run first.
 * onResume and the "my_userinfo_update" notification both re-run initData, while a FollowEvent or
 * becoming visible asks each page to refresh for currentType. EventBus and NotificationCenter
 * registration lasts from onCreate to onDestroy.
 */
package com.zentezo.zalnera.search.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.ui.view.FansTabView
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.bindView
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansPageFragment : BaseFragment(), NotificationObserver {
    /**
     * Created in initView over the shared fragments and titles lists.
     */
    private var adapter: TabViewPagerAdapter ?= null
    private val viewPager: ViewPager by bindView(R.id.viewPager)
    /**
     * Looked up in initView and given the adapter, while onTabSelected moves the bindView
     * viewPager, which resolves the same view id.
     */
    private var viewPagerView: ViewPager? = null
    var tabLayout: TabLayout? = null
        private set
    private var userId = 0L
    /**
     * These counts are written inside getData and read back in onSucceed when the tabs are
     * labelled.
     */
    var fansCount = 0
    var followCount = 0
    var friendCount = 0
    /**
     * Parallel to titles: titles[i] labels fragments[i], and a tab position indexes both lists.
     */
    private val fragments: ArrayList<Fragment> = java.util.ArrayList()
    /**
     * Kept across calls so that a second initFragments reuses the existing pages instead of
     * creating new ones.
     */
    private var friendsFragment: HomeFollowAndFansFragment? = null
    private var followFragment: HomeFollowAndFansFragment? = null
    private var fansFragment: HomeFollowAndFansFragment? = null
    private val titles: ArrayList<String> = java.util.ArrayList()
    private var rootView: View? = null


    /**
     * 当前选中面板的类型，默认是1
     */
    private var currentType = 1

    companion object {
        /**
         * Takes no arguments, because the user id is read later in initFragments.
         */
        fun newInstance(): FansPageFragment {
            MethodTracer.i(35185)
            val fragment = FansPageFragment()
            MethodTracer.o(35185)
            return fragment
        }
    }

    /**
     * Lazy, so the view model is only built on the first requestUserInfo call.
     */
    private val userInfoViewModel: CommonUserInfoViewModel by lazy {
        MethodTracer.i(35193)
        val tmp = CommonUserInfoViewModel()
        MethodTracer.o(35193)
        tmp
    }

    /**
     * Creates each page only when its field is null, using list types 1, 2 and 3. It then clears
     * and refills both lists together, so calling it twice still leaves exactly three entries in
     * each.
     */
    private fun initFragments(){
        MethodTracer.i(35202)
        userId = LoginUserInfoUtil.getUserId()
        friendsFragment = friendsFragment ?: HomeFollowAndFansFragment.newInstance(userId, 1, false, false)
        followFragment = followFragment ?: HomeFollowAndFansFragment.newInstance(userId, 2, false, false)
        fansFragment = fansFragment ?: HomeFollowAndFansFragment.newInstance(userId, 3, false, false)

        titles.clear()
        fragments.clear()

        titles.add(getString(R.string.search_fans_page_title_friends))
        // Positions 0, 1 and 2 end up holding fansFragment, friendsFragment and followFragment,
        // each paired with the title added just before it.
        fragments.add(fansFragment!!)

        titles.add(getString(R.string.followLabel))
        fragments.add(friendsFragment!!)

        titles.add(getString(R.string.fansLabel))
        fragments.add(followFragment!!)

        MethodTracer.o(35202)
    }

    private fun requestUserInfo() {
        MethodTracer.i(35208)
        userInfoViewModel.requestPPUserPlusInfo(LoginUserInfoUtil.getUserId())
        MethodTracer.o(35208)
    }

    /**
     * When nobody is logged in, getData leaves the previous counts unchanged. Returning true lets
     * onSucceed run either way, and onFail does nothing.
     */
    override fun initData() {
        MethodTracer.i(35204)
        // Stays 0 and is passed to each of the three getSessionValue calls.
        var arg = 0
        PPRxDB.fetchDbData(object: PPRxDB.RxGetDBDataListener<Any>{

            override fun getData(): Any {
                MethodTracer.i(35190)
                PPLogUtil.logFormatted("initData")
                if (LoginUserInfoUtil.isLoggedIn()) {

                    fansCount = LoginUserInfoUtil.getSessionValue(68, arg)
                    followCount = LoginUserInfoUtil.getSessionValue(69, arg)
                    friendCount = LoginUserInfoUtil.getSessionValue(1000, arg)
                }
                MethodTracer.o(35190)
                return true
            }

            // Tab 0 shows friendCount, tab 1 shows followCount and tab 2 shows fansCount. Each
            // cast expects the FansTabView that initView installed on that tab.
            override fun onSucceed(obj: Any?) {
                MethodTracer.i(35189)
                (tabLayout?.getTabAt(0)?.getCustomView() as FansTabView).setFansCount(friendCount.toString())

                (tabLayout?.getTabAt(1)?.getCustomView() as FansTabView).setFansCount(followCount.toString())

                (tabLayout?.getTabAt(2)?.getCustomView() as FansTabView).setFansCount(fansCount.toString())
                MethodTracer.o(35189)
            }

            override fun onFail() {
            }

        })
        MethodTracer.o(35204)
    }

    override fun getLayoutId(): Int {
        return R.layout.search_fragment_fans_page
    }

    /**
     * Returns the fragment's current context, which is null whenever the fragment is detached.
     */
    override fun getObserverContext(): Context? {
        MethodTracer.i(35196)
        val context = context
        MethodTracer.o(35196)
        return context
    }

    /**
     * Delivered on the main thread. An event with userId 0 is ignored. Any other event makes every
     * page refresh with currentType rather than with its own list type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFollowEvent(followEvent: FollowEvent) {
        MethodTracer.i(35209)
        if (followEvent.userId == 0L) {
            MethodTracer.o(35209)
            return
        }
        for (fragment in fragments) {
            if (fragment is HomeFollowAndFansFragment) {
                fragment.onTagChange(currentType)
            }
        }
        MethodTracer.o(35209)
    }

    override fun setupContent() {
    }

    override fun initView(view: View) {
        MethodTracer.i(35203)

        initFragments()

        viewPagerView = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.titleTagLayout)
        adapter = TabViewPagerAdapter(childFragmentManager, fragments, titles)
        // With three pages and a limit of 3, every page stays alive once it has been created.
        viewPagerView?.offscreenPageLimit = 3
        viewPagerView?.adapter = adapter
        tabLayout?.setupWithViewPager(viewPagerView)
        tabLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        // Selected and reselected tabs turn black and bold, while an unselected tab turns gray
        // with a normal title. Each of these needs a non-null context.
        tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                MethodTracer.i(35186)
                viewPager.setCurrentItem(tab.getPosition())
                // currentType follows the list type of the page under the chosen tab, which is the
                // type that handleFollowEvent and onVisibilityChanged pass to onTagChange.
                fragments[tab.getPosition()]?.let {
                    if (it is HomeFollowAndFansFragment) {
                        currentType = it.getListType()
                    }
                }
                Logz.d("onTabSelected")
                (tab.getCustomView() as FansTabView).setTabColor(ContextCompat.getColor(context!!, R.color.color_000000))
                (tab.getCustomView() as FansTabView).makeTitleBold()
                MethodTracer.o(35186)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                MethodTracer.i(35187)
                Logz.d("onTabUnselected")
                (tab.getCustomView() as FansTabView).setTabColor(ContextCompat.getColor(context!!, R.color.color_caccd1))
                (tab.getCustomView() as FansTabView).makeTitleNormal()
                MethodTracer.o(35187)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                MethodTracer.i(35188)
                Logz.d("onTabReselected")
                (tab.getCustomView() as FansTabView).setTabColor(ContextCompat.getColor(context!!, R.color.color_000000))
                (tab.getCustomView() as FansTabView).makeTitleBold()
                MethodTracer.o(35188)
            }

        })
        // setupWithViewPager has already created one tab per adapter page, so this count is 3.
        val count = tabLayout!!.tabCount
        for (index in 0 until  count) {
            tabLayout?.getTabAt(index)?.let {
                it.setCustomView(createTabView(index))
                it.getCustomView()?.let { item ->
                    (item.parent as View).tag = index
                }
            }
        }

        // Makes the first page the starting selection once all the custom views exist.
        tabLayout?.selectTabAt(0)
        MethodTracer.o(35203)
    }

    /**
     * Each time the fragment becomes visible to the user, the tab is tracked. If RepeatClickUtils
     * allows the "btn_key_3" key within 2000 ms, every page is also refreshed and user info is
     * requested.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(35207)
        super.onVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser) {
            if (RepeatClickUtils.allowClickWithin("btn_key_3", 2000L)) {
                for (fragment in fragments) {
                    if (fragment is HomeFollowAndFansFragment) {
                        fragment.onTagChange(currentType)
                    }
                }
                requestUserInfo()
            }
            SearchBuriedReportUtil.trackMessageFriendTab()
        }
        // A second request is made only when the fragment is also visible and the same key passes
        // its throttle check again.
        if (isVisible && isVisibleToUser && RepeatClickUtils.allowClickWithin("btn_key_3", 2000L)) {
            requestUserInfo()
        }
        MethodTracer.o(35207)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(35199)
        super.onCreate(savedInstanceState)
        // EventBus raises an error on duplicate registration, so the fragment registers only if it
        // is not registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Paired with removeObserver in onDestroy, so onNotify receives updates only between the
        // two calls.
        NotificationCenter.getInstance().addObserver("my_userinfo_update", this)
        MethodTracer.o(35199)
    }

    override fun onDestroy() {
        MethodTracer.i(35200)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        NotificationCenter.getInstance().removeObserver("my_userinfo_update", this)
        MethodTracer.o(35200)
    }

    /**
     * Only the user-info update key reloads the tab counts; any other key is ignored.
     */
    override fun onNotify(key: String?, obj: Any?) {
        MethodTracer.i(35197)
        if ("my_userinfo_update" == key) {
            initData()
        }
        MethodTracer.o(35197)
    }

    override fun onResume() {
        MethodTracer.i(35206)
        super.onResume()
        initData()
        MethodTracer.o(35206)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(35201)
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        MethodTracer.o(35201)
    }


    /**
     * The tab shows "0" as its count until initData's onSucceed fills in the real value. The view
     * is built from the attached context, so calling this without one fails at the final non-null
     * assertion.
     */
    fun createTabView(position: Int): View {
        MethodTracer.i(35205)
        val tabView = context?.let { FansTabView(it) }
        tabView?.setTabTitle(titles[position])
        tabView?.setFansCount("0")
        MethodTracer.o(35205)
        return tabView!!
    }

}
