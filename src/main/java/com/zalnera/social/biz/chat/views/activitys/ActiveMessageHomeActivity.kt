/*
 * Shows a four-tab screen of interaction messages (comment, like, forward, fan), each tab a
 * SocialTrendMessageListFragment in a ViewPager linked to a TabLayout with custom ActiveMsgTabView
 * headers. initView fills three parallel lists in one fixed order, then initTabs builds the
 * adapter and tab headers from them, so their indexes must stay aligned. The more button opens a
 * choice dialog; picking the read option asks the view model to mark everything read. On success a
 * background coroutine resets stored counters and conversation unread counts, then clears every
 * tab badge on the main thread.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.bindView
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.mvvm.viewmodel.ActiveMsgHomeViewModel
import com.zalnera.social.fragments.SocialTrendMessageListFragment
import com.zalnera.social.views.ActiveMsgTabView
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActiveMessageHomeActivity : VmV2BaseActivity<ActiveMsgHomeViewModel>() {
    private val icBackBtn: IconFontTextView by bindView(R.id.icBackBtn)

    private val icMoreBtn: IconFontTextView by bindView(R.id.icMoreBtn)

    /**
     * viewPager, tabLayout and tabAdapter stay null until initTabs runs from initView, so code
     * reaching them earlier sees null.
     */
    private var viewPager: ViewPager? = null
    @JvmField
    var tabLayout: com.dorvinia.cylavik.common.base.views.tablayout.TabLayout? = null
    private var tabAdapter: com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter? = null

    /**
     * fragments, tabTitles and messageTypes are parallel lists: entry i of each belongs to tab i,
     * and createTabView and the tab listener index them by tab position.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    private val messageTypes = ArrayList<Int>()

    private val layoutId: Int = R.layout.activity_active_message_home

    companion object {
        /**
         * Starts the screen with no extras, so initTabs reads "item" as 0 and opens the first tab.
         */
        fun start(context: Context) {
            MethodTracer.i(24955)
            val intent = Intent(context, ActiveMessageHomeActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(24955)
        }

        /**
         * Returns the intent built by IntentBuilder without starting it, for callers that launch
         * it themselves.
         */
        fun intentFor(context: Context?): Intent? {
            MethodTracer.i(24956)
            val builder =
                IntentBuilder(context, ActiveMessageHomeActivity::class.java)
            val intent = builder.build()
            MethodTracer.o(24956)
            return intent
        }
    }

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use; scoping it to this activity
     * keeps the same instance across configuration changes.
     */
    private val _viewModel: ActiveMsgHomeViewModel by lazy {
        MethodTracer.i(24969);
        val of = ViewModelProvider(this@ActiveMessageHomeActivity).get(ActiveMsgHomeViewModel::class.java)
        MethodTracer.o(24969)
        of; }

    override fun getLayoutReIds(): Int {
        return layoutId
    }

    override fun getViewModel(): ActiveMsgHomeViewModel {
        MethodTracer.i(24973);
        val value = _viewModel
        MethodTracer.o(24973)
        return value
    }

    /**
     * Each fragment gets its message type, an empty-state text and a numeric code; the same four
     * codes are reset to 0 in doLocalMarkAllConversationsRead.
     */
    override fun initView() {
        MethodTracer.i(24975)
        super.initView()
        tabTitles.clear()
        fragments.clear()

        // The order of these four blocks fixes the tab order and the meaning of the "item" extra:
        // item 1 is the comment tab, item 4 the fan tab.
        tabTitles.add(getString(R.string.social_active_tab_comment))
        fragments.add(
            SocialTrendMessageListFragment.newInstance(
                MessageType.TYPE_COMMENT,
                com.zalnera.base.ext.getString(R.string.social_message_comment_empty),
                2001
            )
        )
        messageTypes.add(MessageType.TYPE_COMMENT)

        tabTitles.add(getString(R.string.social_active_tab_like))
        fragments.add(
            SocialTrendMessageListFragment.newInstance(
                MessageType.TYPE_LIKE,
                com.zalnera.base.ext.getString(R.string.social_message_like_empty),
                2003
            )
        )
        messageTypes.add(MessageType.TYPE_LIKE)

        tabTitles.add(com.zalnera.base.ext.getString(R.string.social_active_tab_forward))
        fragments.add(
            SocialTrendMessageListFragment.newInstance(
                MessageType.TYPE_FORWARD,
                com.zalnera.base.ext.getString(R.string.social_message_forward_empty),
                2002
            )
        )
        messageTypes.add(MessageType.TYPE_FORWARD)

        tabTitles.add(getString(R.string.social_active_tab_fan))
        fragments.add(
            SocialTrendMessageListFragment.newInstance(
                MessageType.TYPE_FAN,
                com.zalnera.base.ext.getString(R.string.social_message_fan_empty),
                2004
            )
        )
        messageTypes.add(MessageType.TYPE_FAN)

        // Must run after the lists are filled, because the adapter, the offscreen limit and the
        // custom tab views all read them.
        initTabs()

        icBackBtn.setOnClickListener { onBackClick(this@ActiveMessageHomeActivity, it) }
        icMoreBtn.setOnClickListener { onMoreClick(this@ActiveMessageHomeActivity, it) }
        MethodTracer.o(24975)
    }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(24974)
        super.preInit(savedInstanceState)
        // Makes the status bar transparent with dark-mode styling, after the base class has done
        // its own pre-init.
        CommonStatusBarUtil.setStatusBarTransparent(this)
        CommonStatusBarUtil.setStatusBarDarkMode(this)
        MethodTracer.o(24974)
    }

    private fun initTabs() {
        MethodTracer.i(24976)
        viewPager = findViewById<ViewPager>(R.id.viewPager)
        tabLayout = findViewById<com.dorvinia.cylavik.common.base.views.tablayout.TabLayout>(R.id.titleTagLayout)
        tabAdapter = com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter(supportFragmentManager, fragments, tabTitles)

        // With the limit equal to the tab count (4), every page stays alive once created, so
        // switching tabs does not recreate fragments.
        viewPager?.offscreenPageLimit = tabTitles.size
        viewPager?.adapter = tabAdapter
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))

        // Keeps each header's selected look in sync, clears the selected tab's unread badge, moves
        // the pager and reports the tab title, falling back to "" when the position is past
        // tabTitles.
        tabLayout?.setOnTabSelectedListener(object : com.dorvinia.cylavik.common.base.views.tablayout.TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: com.dorvinia.cylavik.common.base.views.tablayout.TabLayout.Tab?) {}
            override fun onTabSelected(tab: com.dorvinia.cylavik.common.base.views.tablayout.TabLayout.Tab?) {
                MethodTracer.i(24966)
                (tab?.getCustomView() as? ActiveMsgTabView)?.let {
                    it.setSelectTab(true)
                    it.clearUnread()
                }
                viewPager?.currentItem = tab!!.getPosition()
                tab?.let {
                    SocialCobubEventUtil.sendInteractTab(
                        if (tabTitles.size > it.getPosition()) {
                            tabTitles[it.getPosition()]
                        } else ""
                    )
                }
                MethodTracer.o(24966)
            }

            override fun onTabUnselected(tab: com.dorvinia.cylavik.common.base.views.tablayout.TabLayout.Tab?) {
                MethodTracer.i(24965)
                (tab?.getCustomView() as? ActiveMsgTabView)?.setSelectTab(false)
                MethodTracer.o(24965)
            }
        })

        // setupWithViewPager has already made one tab per adapter page, so tabCount here equals
        // tabTitles.size and tabTitles[i] stays in range.
        val tabCount = tabLayout!!.getTabCount()
        for (i in 0 until tabCount) {
            tabLayout!!.getTabAt(i)?.setCustomView(createTabView(i, tabTitles[i]))
        }

        // the "item" extra is 1-based; 0 also opens the first tab
        var item = intent.getIntExtra("item", 0)
        // Example: item 3 becomes index 2, the forward tab; item 0 stays 0, the comment tab.
        if (item != 0) {
            item -= 1
        }
        tabLayout?.selectTabAt(item)
        MethodTracer.o(24976)
    }

    /**
     * Tab 0 starts selected with its badge cleared because it is the default page; other tabs load
     * their own count through refreshUnread. The range check leaves the type unset for an index
     * with no messageTypes entry.
     */
    private fun createTabView(index: Int, title: String): ActiveMsgTabView {
        MethodTracer.i(24977)
        val tabView = ActiveMsgTabView(this)
        tabView.setTabName(title)
        if (index in 0 until messageTypes.size) {
            tabView.setMessageType(messageTypes[index])
        }
        if (index == 0) {
            tabView.setSelectTab(true)
            tabView.clearUnread()
        } else {
            tabView.refreshUnread()
        }
        MethodTracer.o(24977)
        return tabView
    }

    /**
     * A null LiveData from the view model means nothing happens. The observer is attached only
     * when none exists, so repeated taps do not stack observers that would each run the local
     * clear; only a true result triggers it, while false or null leaves local state unchanged.
     */
    private fun markAllMessagesRead() {
        MethodTracer.i(24979)
        _viewModel.onRequestSetAllMessageReaded()?.let { liveData ->
            if (!liveData.hasObservers()) {
                liveData.observe(this@ActiveMessageHomeActivity, Observer { success ->
                    MethodTracer.i(24967)
                    if (success == true) {
                        doLocalMarkAllConversationsRead()
                    }
                    MethodTracer.o(24967)
                })
            }
        }
        MethodTracer.o(24979)
    }

    private fun doLocalMarkAllConversationsRead() {
        MethodTracer.i(24980)
        // Runs on the IO dispatcher in the lifecycle scope, so the work is cancelled if the
        // activity is destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            try {
                // Session values are reset only for a logged-in user; the router clear below runs
                // either way.
                if (LoginUserInfoUtil.isLoggedIn()) {
                    LoginUserInfoUtil.saveSessionValue(2001, 0)
                    LoginUserInfoUtil.saveSessionValue(2004, 0)
                    LoginUserInfoUtil.saveSessionValue(2003, 0)
                    LoginUserInfoUtil.saveSessionValue(2002, 0)
                }

                val accessRouter = ConversationDataAccessRouter.get()
                accessRouter.clearUnReadCountByMessageType(8)
            } catch (e: Throwable) {
                Logz.e(e)
                return@launch
            }

            // Views may only be touched on the main thread; the isFinishing check skips badge
            // clearing while the activity is closing.
            withContext(Dispatchers.Main) {
                tabLayout?.let { tabLayout ->
                    if (!isFinishing) {
                        for (i in 0 until tabLayout.getTabCount()) {
                            (tabLayout.getTabAt(i)?.getCustomView() as? ActiveMsgTabView)?.clearUnread()
                        }
                    }
                }
            }
        }
        MethodTracer.o(24980)
    }

    private fun showMoreDialog() {
        MethodTracer.i(24978)
        // The dialog reports only the tapped index, so onMoreOptionSelected maps it back to the
        // text in this same array.
        val options = resources.getStringArray(R.array.active_message_more_options)

        val dialog = CommonDialog.createChoiceDialogNoSelection(
            this,
            resources.getString(R.string.radio_list_item_more),
            options,
            DialogInterface.OnClickListener { dialogInterface, which ->
                onMoreOptionSelected(options, this, dialogInterface, which)
            }
        )

        // The dialog is shown through SafeDialog instead of a direct show call.
        SafeDialog(this, dialog).showSafely()
        MethodTracer.o(24978)
    }

    private fun onMoreOptionSelected(
        options: Array<String>,
        activity: ActiveMessageHomeActivity,
        dialog: DialogInterface,
        index: Int
    ) {
        MethodTracer.i(24983)
       // Matching is by text, so the array entry and this string resource must read exactly the
       // same in every locale, or the option does nothing.
       if (options[index] == activity.resources.getString(R.string.message_more_options_read)) {
           activity.markAllMessagesRead()
       }
        MethodTracer.o(24983)
    }

    private fun onBackClick(activity: ActiveMessageHomeActivity, view: android.view.View) {
        MethodTracer.i(24981);
        // The click trace is started before the action and reported after it, so the report wraps
        // the finish call.
        CobraClickReport.startTrace(view);
        activity.finish()
        CobraClickReport.reportSafely(0);
        MethodTracer.o(24981)
    }

    private fun onMoreClick(activity: ActiveMessageHomeActivity, view: android.view.View) {
        MethodTracer.i(24982);
        // Same trace wrapping as onBackClick, here around opening the more dialog.
        CobraClickReport.startTrace(view);
        activity.showMoreDialog()
        CobraClickReport.reportSafely(0);
        MethodTracer.o(24982)
    }
}
