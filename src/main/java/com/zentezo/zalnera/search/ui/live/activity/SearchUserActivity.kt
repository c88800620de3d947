/*
 * Shows the current user's follow list, fans list and live room search as three pager tabs.
 * preInit makes the window draw edge to edge with transparent system bars and reads the logged-in
 * user id. initView then inflates the layout, wires the header and builds the tabs. The fragments
 * need that id, so preInit must run before initView. The TabLayout drives the ViewPager through
 * its selection listener. Every way of closing goes through the overridden finish, which plays the
 * same animation pair used when the page opens.
 */
package com.zentezo.zalnera.search.ui.live.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.ui.live.fragment.FollowAndFansFragment
import com.zentezo.zalnera.search.ui.live.fragment.LiveRomeSearchFragment
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * 搜索用户页面。
 */
class SearchUserActivity : NeedLoginOrRegisterActivity() {

    companion object {
        /**
         * Starts the page with a plain intent and no extras; the page reads the user id itself
         * instead of receiving it.
         */
        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(35469)
            context.startActivity(Intent(context, SearchUserActivity::class.java))
            MethodTracer.o(35469)
        }
    }

    /**
     * Bound through the bindView delegate by id in search_activity_search_user, so these should
     * only be read after setContentView in initView.
     */
    private val bgView: View by bindView(R.id.bg_view)
    private val contentContainer: View by bindView(R.id.content_container)
    private val tvLeft: IconFontTextView by bindView(R.id.tv_left)
    private val titleTagLayout: TabLayout by bindView(R.id.titleTagLayout)
    private val viewPager: ViewPager by bindView(R.id.viewPager)

    /**
     * Stays 0 until preInit copies the logged-in user's id; both FollowAndFansFragment tabs are
     * created with it.
     */
    private var userId: Long = 0
    private var followFragment: FollowAndFansFragment? = null
    private var fansFragment: FollowAndFansFragment? = null
    private var searchFragment: LiveRomeSearchFragment? = null

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(35478)
        super.preInit(savedInstanceState)
        // Plays the opening transition; finish applies the same resource pair on close.
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
        // Clears the translucent bar flags and lays content out behind the status and navigation
        // bars; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the transparent statusBarColor
        // and navigationBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        userId = LoginUserInfoUtil.getUserId()
        MethodTracer.o(35478)
    }

    override fun initView() {
        MethodTracer.i(35479)
        // The layout has to be set before setupHeaderView and setupTabs touch the bound views.
        setContentView(R.layout.search_activity_search_user)
        setupHeaderView()
        setupTabs()
        MethodTracer.o(35479)
    }

    override fun initData() {
    }

    private fun setupTabs() {
        MethodTracer.i(35480)
        // The follow and fans instances differ only in the second argument, 1 for follow and 2 for
        // fans, matching the titles they are added with below.
        followFragment = FollowAndFansFragment.newInstance(userId, 1, false, false)
        fansFragment = FollowAndFansFragment.newInstance(userId, 2, false, false)
        // setFromSource tags the search fragment with the source livehome when newInstance returns
        // an instance.
        searchFragment = LiveRomeSearchFragment.newInstance()?.apply {
            setFromSource("livehome")
        }
        // Pages are added in the order follow, fans, search, so tab positions 0, 1 and 2 map to
        // them.
        val adapter = TabViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(followFragment!!, getString(R.string.pp_live_recent_follow))
        adapter.addFragment(fansFragment!!, getString(R.string.fansLabel))
        adapter.addFragment(searchFragment!!, getString(R.string.search))
        // With three pages and a limit of 3, every page stays inside the kept range, so no
        // fragment is torn down while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        // Builds the tabs from the adapter's titles; ViewUtils.dpToPx converts 64 dp to pixels
        // before it is passed.
        titleTagLayout.setupWithViewPager(viewPager, ViewUtils.dpToPx(64f))
        titleTagLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        titleTagLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                MethodTracer.i(35472)
                MethodTracer.o(35472)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                MethodTracer.i(35471)
                MethodTracer.o(35471)
            }

            // Keeps the pager in step with the tab bar; reselecting or unselecting a tab does
            // nothing else.
            override fun onTabSelected(tab: TabLayout.Tab) {
                MethodTracer.i(35470)
                viewPager.currentItem = tab.position
                MethodTracer.o(35470)
            }
        })
        MethodTracer.o(35480)
    }

    private fun setupHeaderView() {
        MethodTracer.i(35481)
        // Tapping bgView or tvLeft closes the page the same way: start the click trace, finish,
        // then report.
        bgView.setOnClickListener { view ->
            MethodTracer.i(35483)
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(35483)
        }
        // The height is whatever ViewUtils.getScaledRealHeight returns for factor 0.9, truncated
        // by toInt; for example, 1799.6 becomes 1799 px.
        contentContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewUtils.getScaledRealHeight(this@SearchUserActivity, 0.9f).toInt()
        }
        tvLeft.setOnClickListener { view ->
            MethodTracer.i(35484)
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(35484)
        }
        MethodTracer.o(35481)
    }

    /**
     * Because finish is overridden, every close path, including the two click listeners, plays the
     * same animation pair as opening.
     */
    override fun finish() {
        MethodTracer.i(35482)
        super.finish()
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
        MethodTracer.o(35482)
    }

}
