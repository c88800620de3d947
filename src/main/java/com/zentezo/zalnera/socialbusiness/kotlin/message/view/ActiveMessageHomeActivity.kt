/*
 * Shows a message center with three tabs, comments, likes and fans, in a ViewPager, with a back
 * button and a menu that can mark every message read. initView builds the fragments, titles and
 * message types in matching order. initTabs then wires the pager, gives each tab an
 * ActiveMsgTabView and selects the tab named by the intent. Marking all read goes through the view
 * model; on a true result, clearUnreadData resets stored unread values and then clears the badges
 * on every tab.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.viewmodel.ActiveMsgHomeViewModel
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.fragments.TrendCommentListFragment
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.fragments.TrendFanListFragment
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.fragments.TrendLikeListFragment
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.widgets.ActiveMsgTabView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.dorvinia.cylavik.common.base.models.ActivityStyleHelper
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage

/**
 * 动态消息中心
 *
 * 包含未读消息：评论、赞、关注
 */
@NBSInstrumented
class ActiveMessageHomeActivity : VmBaseActivity<ActiveMsgHomeViewModel>() {
	private var viewPager: ViewPager? = null
	private var tabLayout: TabLayout? = null
	private var pagerAdapter: TabPagerAdapter? = null
	private var commentFragment: TrendCommentListFragment? = null
	private var likeFragment: TrendLikeListFragment? = null
	private var fanFragment: TrendFanListFragment? = null
	/**
	 * fragments, titles and messageTypes are filled in the same order, so index i of each belongs
	 * to the same tab; createTabView and the tab tracking look them up by tab position.
	 */
	private val fragments: ArrayList<Fragment> = arrayListOf()
	private val titles: ArrayList<String> = arrayListOf()
	private val messageTypes = arrayListOf<Int>()

	companion object {
		fun start(context: Context) {
			val intent = Intent(context, ActiveMessageHomeActivity::class.java)
			context.startActivity(intent)
		}

		// Builds the same target through IntentBuilder without starting it, for callers that start
		// the activity themselves.
		fun createIntent(context: Context?): Intent? = IntentBuilder(context, ActiveMessageHomeActivity::class.java)
			.build()
	}

	override fun getLayoutId(): Int = R.layout.activity_active_message_home

	override fun getViewModelClass(): Class<ActiveMsgHomeViewModel> = ActiveMsgHomeViewModel::class.java

	override fun initWindowStyle() {
		super.initWindowStyle()
		ActivityStyleHelper.applyStyle(this)
		ActivityStyleHelper.applyStyleMode(this, true)
	}

	override fun initView() {
		super.initView()
		commentFragment = TrendCommentListFragment()
		likeFragment = TrendLikeListFragment()
		fanFragment = TrendFanListFragment()

		titles.clear()
		fragments.clear()
		titles.add(getString(R.string.social_active_tab_comment))
		fragments.add(commentFragment!!)
		messageTypes.add(MessageType.TYPE_COMMENT)
		titles.add(getString(R.string.social_active_tab_like))
		fragments.add(likeFragment!!)
		messageTypes.add(MessageType.TYPE_LIKE)
		titles.add(getString(R.string.social_active_tab_fan))
		fragments.add(fanFragment!!)
		messageTypes.add(MessageType.TYPE_FAN)
		initTabs()

		findViewById<IconFontTextView>(R.id.icBackBtn).setOnClickListener {
			finish()
		}

		findViewById<IconFontTextView>(R.id.icMoreBtn).setOnClickListener {
			showMoreOptions()
		}
	}

	private fun initTabs() {
		viewPager = findViewById(R.id.viewPager)
		tabLayout = findViewById(R.id.titleTagLayout)
		pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
		// A limit equal to the tab count (3) keeps every page alive while the user moves between
		// tabs.
		viewPager?.offscreenPageLimit = titles.size
		viewPager?.adapter = pagerAdapter
		tabLayout?.setupWithViewPager(viewPager)
		tabLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
		tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tabLayout: TabLayout.Tab?) {
			}

			override fun onTabUnselected(tabLayout: TabLayout.Tab?) {
				if (tabLayout?.getCustomView() is ActiveMsgTabView) {
					(tabLayout?.getCustomView() as ActiveMsgTabView).setSelectTab(false)
				}
			}

			// Selecting a tab marks its view selected, clears its unread badge, moves the pager
			// and reports the tab title for tracking; a position past the end of titles reports an
			// empty string.
			override fun onTabSelected(tab: TabLayout.Tab?) {
				if (tab?.getCustomView() is ActiveMsgTabView) {
					(tab?.getCustomView() as ActiveMsgTabView).setSelectTab(true)
					(tab?.getCustomView() as ActiveMsgTabView).clearUnread()
				}
				viewPager?.setCurrentItem(tab!!.getPosition())

				if (tab != null) {
					ConversationTracker.trackTabClick(if (titles.size > tab.getPosition()) {
						titles[tab.getPosition()]
					} else {
						""
					})
				}
			}
		})
		// setupWithViewPager has created the tabs from the adapter, so each tab gets a custom view
		// built from the title at the same index.
		val tabCount = tabLayout!!.tabCount
		for (i in 0 until tabCount) {
			val tab: TabLayout.Tab? = tabLayout!!.getTabAt(i)
			tab?.let {
				val title = titles[i]
				tab.setCustomView(createTabView(i, title))
			}
		}
		// The intent extra is shifted down by one unless it is 0: item 2 selects index 1, while 0
		// and 1 both select index 0.
		var defaultItem = intent.getIntExtra("item", 0)
		if (defaultItem != 0) {
			defaultItem -= 1
		}
		tabLayout?.selectTabAt(defaultItem)
	}

	private fun createTabView(tabIndex: Int, title: String): ActiveMsgTabView {
		val view = ActiveMsgTabView(this)
		view.setTabName(title)
		if (tabIndex >= 0 && tabIndex < messageTypes.size) {
			val msgType = messageTypes[tabIndex]
			view.setMessageType(msgType)
		}
		// The first tab starts selected with its badge cleared; the others show an unread badge
		// until they are selected.
		if (tabIndex == 0) {
			view.setSelectTab(true)
			view.clearUnread()
		} else {
			view.showUnread()
		}
		return view
	}

	private fun showMoreOptions() {
		val options = resources.getStringArray(R.array.active_message_more_options)
		// Items are matched by their displayed text, so only the item equal to
		// message_more_options_read triggers markAllRead.
		val dialog = CommonDialog.createItemsDialog(this, resources.getString(R.string.radio_list_item_more), options, DialogInterface.OnClickListener { _: DialogInterface, i: Int ->
			if (options[i] == resources.getString(R.string.message_more_options_read)) {
				markAllRead()
			}
		})
		SafeDialog(this, dialog).showSafely()
	}

	/**
	 * 设置全部消息已读
	 */
	private fun markAllRead() {
		// Returns without observing if there is no view model or if liveData.e() is true;
		// otherwise unread data is cleared only when the posted value is true.
		val liveData = getViewModel()?.onRequestSetAllMessageReaded()
		if (liveData == null || liveData.e()) return
		liveData.observe(this) {
			if (true == it) {
				clearUnreadData()
			}
		}
	}

	private fun clearUnreadData() {
		RxDB.execute(object : RxDB.DbTask<Boolean>() {
			override fun setData(): Boolean {
				// If no session helper is returned, the three writes are skipped, but the
				// ConversationStorage count is still reset and true is returned.
				val handler = SessionManager.getSessionDBHelper()
				handler?.setValue(2001, 0)
				handler?.setValue(2004, 0)
				handler?.setValue(2003, 0)
				ConversationStorage.getInstance().resetUnreadCount(8)
				return true
			}

			override fun onSucceed(data: Boolean?) {
				super.onSucceed(data)
				// Badges are cleared only when the task reported true, the activity is not
				// finishing and tabLayout exists.
				if (true == data && !isFinishing && tabLayout != null) {
					val tabCount = tabLayout!!.tabCount
					for (i in 0 until tabCount) {
						val tab: TabLayout.Tab? = tabLayout!!.getTabAt(i)
						if (tab?.getCustomView() is ActiveMsgTabView) {
							(tab?.getCustomView() as ActiveMsgTabView).clearUnread()
						}
					}
				}
			}
		})
	}
}
