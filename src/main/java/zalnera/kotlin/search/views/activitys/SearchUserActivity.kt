/*
 * Presents a screen, sized to 90% of the screen height above a tappable backdrop, that pages among
 * three fragments: the logged-in user's recent follows, their fans, and a search. onCreate sets
 * the window flags and reads the session uid. It then wires the close handlers before building the
 * tabs, because setupTabs passes userId into the two list fragments. The tab layout drives the
 * ViewPager through a selection listener. onCreate and finish play the same transition animation
 * pair, and the lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package zalnera.kotlin.search.views.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.zentezo.zalnera.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorvinia.cylavik.common.constants.scene.FansListScene
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zentezo.zalnera.ui.search.fragments.LiveRomeSearchFragment
import kotlin.jvm.JvmStatic
import zalnera.kotlin.search.views.fragments.FollowAndFansFragment

@NBSInstrumented
class SearchUserActivity : NeedLoginOrRegisterActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The three fragment fields stay null until setupTabs assigns them, and the pager adapter
     * holds these same instances.
     */
    private var recentFollowFragment: FollowAndFansFragment? =null

    private var fansFragment: FollowAndFansFragment? = null

    private var searchFragment: LiveRomeSearchFragment? = null

    //当前用户的id
    private var userId: Long = 0

    companion object {

        /**
         * No extra or flag is added to the Intent, so the given context must be able to start an
         * activity without FLAG_ACTIVITY_NEW_TASK, as an Activity can.
         */
        @JvmStatic
        fun start(context: Context) =
                context.startActivity(Intent(context, SearchUserActivity::class.java))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // Uses the same enter and exit animation resources that finish passes, so opening and
        // closing use one pair.
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
        // Only on API 21 and above does the content draw behind the status and navigation bars,
        // which are made transparent; below that the window keeps its default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // The translucent flags are cleared because while they are set the platform ignores
            // the statusBarColor and navigationBarColor values assigned below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_search_user, false)
        // Without a session, userId stays 0, and that 0 is what the follow and fans fragments
        // receive.
        if (LzSession.getSession().hasSession()) {
            userId = LzSession.getSession().getSessionUid()
        }
        // setupTabs has to run after the uid is read above, since it builds the fragments from
        // userId.
        setupViews()
        setupTabs()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun setupTabs() {
        recentFollowFragment = FollowAndFansFragment.newInstance(userId, FansListScene.FOLLOW, false, true)
        fansFragment = FollowAndFansFragment.newInstance(userId, FansListScene.FANS, false, false)
        searchFragment = LiveRomeSearchFragment.newInstance()
        searchFragment?.setFromSource("livehome")
        val mTabPagerAdapter = TabPagerAdapter(supportFragmentManager)
        // The addFragment order fixes the pages: 0 is recent follows, 1 is fans, 2 is search.
        // onTabSelected relies on tab positions matching these indexes.
        mTabPagerAdapter.addFragment(recentFollowFragment, getString(R.string.pp_live_recent_follow))
        mTabPagerAdapter.addFragment(fansFragment, getString(R.string.fansLabel))
        mTabPagerAdapter.addFragment(searchFragment, getString(R.string.search))
        // With three pages, a limit of 3 keeps every page within range, so the pager does not
        // destroy fragment views when moving between tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.viewPager).adapter = mTabPagerAdapter
        // Links the tab layout to the pager, passing 64 dp converted to pixels for the current
        // screen density.
        findViewById<TabLayout>(R.id.titleTagLayout).setFixedSpFontSize(findViewById<ViewPager>(R.id.viewPager), DensityUtils.dpToPx(64f))
        findViewById<TabLayout>(R.id.titleTagLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        findViewById<TabLayout>(R.id.titleTagLayout).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Moves the pager to the selected tab's index; tapping the third tab, for example,
            // shows searchFragment at item 2.
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = tab.getPosition()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
    }

    private fun setupViews() {
        // Tapping the backdrop view closes the screen through finish, which also plays the closing
        // animation.
        findViewById<View>(R.id.bg_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // 设置屏幕高度百分之90
        val content = findViewById<LinearLayout>(R.id.content_container)
        val params = content.layoutParams
        // toInt drops the fractional part of the float; for a 2000 px tall screen at 0.9, the
        // container gets 1800 px.
        params.height = DensityUtils.getScreenHeightByRatio(this, 0.9f).toInt()
        content.layoutParams = params

        // The left icon closes the screen the same way the backdrop does.
        findViewById<IconFontTextView>(R.id.tv_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Overridden so that every close path, including the default back press and both click
     * handlers, ends with the same transition pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the key press, then returns the superclass result unchanged, so back-key
        // handling behaves as in the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Each begin hook runs before super and each end hook after it, so the recorded span
        // brackets the superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Start and stop are reported to an app-wide state monitor; onStop has no matching end
        // hook after super.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
