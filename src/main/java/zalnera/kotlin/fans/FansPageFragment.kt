/*
 * Hosts three HomeFollowAndFansFragment lists (friends, follow and fans) in a ViewPager whose tabs
 * are FansTabView views showing a title and a count. onViewCreated fills the parallel fragments
 * and titles lists first and then builds the adapter and tabs from them, so initFragments must run
 * before initViews. Tab counts come from session storage through RxDB.async: getData loads them
 * into the count fields and onSucceed writes them into the tab views. That refresh runs on resume,
 * when the fragment becomes lazily visible, and when NotificationCenter posts
 * "my_userinfo_update". An EventBus subscription sends a SessionInfoScene request whenever a
 * LiveSubscribeEvent arrives.
 */
package zalnera.kotlin.fans

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zentezo.zalnera.R
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorvinia.cylavik.common.config.scene.FansListScene
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.netwoker.scenes.SessionInfoScene
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.sdk.platformtools.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zalnera.kotlin.common.views.FansTabView

@NBSInstrumented
class FansPageFragment : BaseLazyFragment(), NotificationObserver {
    private var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
        private set
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Stays 0 when there is no session, and that 0 is then passed to all three child lists.
     */
    private var userId: Long = 0L
    private var followFragment: HomeFollowAndFansFragment? = null
    private var fansFragment: HomeFollowAndFansFragment? = null
    private var friendsFragment: HomeFollowAndFansFragment? = null
    /**
     * fragments and titles are parallel: index i of each makes tab i, in the order friends,
     * follow, fans.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Filled by refreshCounts. Tab 0 shows crossCount, tab 1 followCount and tab 2 fansCount.
     */
    var fansCount: Int = 0
    var followCount: Int = 0
    var crossCount: Int = 0
    private val titles = ArrayList<String>()

    override fun getObserverContext(): Context? {
        return context
    }

    companion object {
        fun newInstance(): FansPageFragment {
            return FansPageFragment()
        }
    }

    /**
     * Only the key registered in onCreate triggers a refresh; other keys are ignored.
     */
    override fun onNotify(key: String?, obj: Any?) {
        if ("my_userinfo_update" == key) {
            refreshCounts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.getName())
        super.onCreate(savedInstanceState)
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        NotificationCenter.getInstance().addObserver("my_userinfo_update", this)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Pairs with the addObserver call in onCreate, so the center stops calling back into a
        // destroyed fragment.
        NotificationCenter.getInstance().removeObserver("my_userinfo_update", this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment", container)
        val view = inflater.inflate(R.layout.fragment_fans_page, null)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews builds the adapter and tab titles from the lists that
        // initFragments fills.
        initFragments()
        initViews(view)
    }

    private fun initFragments() {
        if (SessionManager.getSession().hasSession()) {
            userId = SessionManager.getSession().sessionUid
        }
        //粉丝数据页面
        followFragment = followFragment ?: HomeFollowAndFansFragment.factory.create(
            userId,
            FansListScene.FOLLOW,
            false,
            true
        )
        // The ?: keeps a child created on an earlier view creation, so rebuilding the view reuses
        // the same three fragments instead of making new ones.
        fansFragment = fansFragment ?: HomeFollowAndFansFragment.factory.create(
            userId,
            FansListScene.FANS,
            false,
            false
        )
        friendsFragment = friendsFragment ?: HomeFollowAndFansFragment.factory.create(
            userId,
            FansListScene.FRIENDS,
            false,
            false
        )
        // Cleared before refilling so that a second onViewCreated does not add duplicate pages and
        // titles.
        titles.clear()
        fragments.clear()

        //好友
        titles.add(getString(R.string.fans_page_title_friends))
        // Non-null here, because each field was assigned just above.
        fragments.add(friendsFragment!!)

        //关注
        titles.add(getString(R.string.followLabel))
        fragments.add(followFragment!!)

        //粉丝
        titles.add(getString(R.string.fansLabel))
        fragments.add(fansFragment!!)
    }

    private fun initViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.titleTagLayout)
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        pagerAdapter = TabPagerAdapter(
            childFragmentManager,
            fragments,
            titles
        )
        // With three pages and a limit of 3 on each side, no page is ever beyond the limit, so all
        // three stay alive while swiping.
        viewPager?.offscreenPageLimit = 3;
        viewPager?.adapter = pagerAdapter

        tabLayout?.setupWithViewPager(viewPager)
        // set background
        tabLayout?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        // Selected and reselected tabs are drawn black and bold, and unselected ones grey and
        // regular. Each handler casts the custom view, which the loop below sets.
        tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                Logz.d("onTabReselected")
                val tabView = tab.customView as FansTabView
                tabView.setTabColor(ContextCompat.getColor(context!!, R.color.color_000000))
                tabView.setTabBold()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Logz.d("onTabUnselected")
                val tabView = tab.customView as FansTabView
                tabView.setTabColor(ContextCompat.getColor(context!!, R.color.color_caccd1))
                tabView.setTabRegular()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val pager = this@FansPageFragment.view?.findViewById<ViewPager>(com.dorvinia.cylavik.R.id.viewPager)!!
                // Keeps the pager in step with a tapped tab by moving it to the tab's index.
                pager.currentItem = tab.position
                Logz.d("onTabSelected")
                val tabView = tab.customView as FansTabView
                tabView.setTabColor(ContextCompat.getColor(context!!, R.color.color_000000))
                tabView.setTabBold()
            }
        })

        val tabCount = tabLayout?.tabCount
        // Each tab gets a FansTabView for its index, and the view's parent is tagged with that
        // index.
        for (i in 0 until tabCount!!) {
            val tab = tabLayout?.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(createTabView(i))
                if (tab.customView != null) {
                    val parent: View = tab.customView?.parent as View
                    parent.setTag(i)
                }
            }
        }
        // Starts on tab 0, the friends list.
        tabLayout?.setSelectedTab(0)
    }

    /**
     * Loads the counts asynchronously and then shows them on the tabs.
     */
    fun refreshCounts() {
        RxDB.async(object : RxDB.RxGetDBDataListener {
            override fun getData(): Boolean {
                return loadCounts()
            }

            fun loadCounts(): Boolean {
                val storage = CylaVikCore.getAccountStorage()?.sessionHelper
                Logger.d("initData")
                if (storage != null && storage.hasSession()) {
                    // Keys 68, 69 and 1000 are read with a default of 0 and converted through
                    // Number. Without a session the fields keep their previous values.
                    fansCount = (storage.getValue(68, 0) as Number).toInt()
                    followCount = (storage.getValue(69, 0) as Number).toInt()
                    crossCount = (storage.getValue(1000, 0) as Number).toInt()
                }
                // Returns true whether or not a session exists, so onSucceed still rewrites the
                // tabs, using any older counts.
                return true
            }

            override fun onSucceed(result: Any?) {
                updateTabCounts(result as Boolean?)
            }

            fun updateTabCounts(result: Boolean?) {
                // Tab index decides which count is shown: for example, with crossCount = 5, tab 0
                // (friends) reads "5".
                tabLayout
                    ?.getTabAt(0)
                    ?.customView.let { it as FansTabView }
                    .setFansCount(crossCount.toString())
                tabLayout
                    ?.getTabAt(1)
                    ?.customView.let { it as FansTabView }
                    .setFansCount(followCount.toString())
                tabLayout
                    ?.getTabAt(2)
                    ?.customView.let { it as FansTabView }
                    .setFansCount(fansCount.toString())
            }

            override fun onFail() {

            }
        })
    }

    fun createTabView(position: Int): View {
        // The local val shadows the property so that the null check and the constructor use the
        // same value.
        val context = context
        val view = if (context != null) FansTabView(
            context
        ) else null
        // position must be a valid index into titles, which initFragments has already filled.
        view?.setTabTitle(titles[position])
        // Shows "0" until refreshCounts delivers real values.
        view?.setFansCount("0")
        return view!!
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment")
        super.onResume()
        // Counts are reloaded on every resume, so changes made on other screens show up when the
        // user returns.
        refreshCounts()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment")
    }

    override fun onLazyVisibleChanged(visibleToUser: Boolean) {
        super.onLazyVisibleChanged(visibleToUser)
        // Only the change to visible acts: each child list is told, and the counts are reloaded.
        // Becoming hidden does nothing beyond the base class.
        if (visibleToUser) {
            followFragment?.onTagChange(visibleToUser)
            fansFragment?.onTagChange(visibleToUser)
            friendsFragment?.onTagChange(visibleToUser)
            refreshCounts()
        }
    }

    /**
     * Delivered on the main thread. The network request goes out only when a session exists, and
     * it uses the current session uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLiveMessageSubscribeSuccessEvent(event: LiveSubscribeEvent?) {
        if (SessionManager.getSession().hasSession()) {
            CylaVikCore.getNetSceneQueue()
                ?.send(SessionInfoScene(SessionManager.getSession().sessionUid))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Instrumentation hooks bracket each lifecycle method's super call, as in onCreate,
        // onCreateView and onResume.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), isVisible)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.getName(), "zalnera.kotlin.fans.FansPageFragment")
    }
}
