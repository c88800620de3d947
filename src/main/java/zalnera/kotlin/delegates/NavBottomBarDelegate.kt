package zalnera.kotlin.delegates

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnera.base.delegates.BaseActivityDelegate
import com.zalnera.common.manager.PageNavIndexManager
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.LimitedLikeCallAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.LiveRoomAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.MessageAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.MyAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.TrendSquareAppNavIndex
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.common.widgets.bottomnav.NavBottomBarView

/**
 * The home page's bottom bar: one NavBottomBarView a registered nav index, in bottomBar, with the
 * selection, the immersive look, the "my" red point and the message unread badge.
 * A tab's position is its index in PageNavIndexManager's list.
 */
class NavBottomBarDelegate(
    activity: BaseActivity,
    private val bottomBar: View,
    private val bottomBarBg: View?
) : BaseActivityDelegate(activity) {

    interface OnTabChangedListener {
        fun onTabChanged(curTabPosition: Int, preTabPosition: Int)

        fun onTabFastDoubleClick(position: Int)
    }

    companion object {
        private const val FAST_DOUBLE_CLICK_MILLIS = 300L

        val TAB_HOME: Int get() = positionOf(LiveRoomAppNavIndex::class.java)
        val TAB_LIMIT_LIKE_CALL: Int get() = positionOf(LimitedLikeCallAppNavIndex::class.java)
        val TAB_TREND_SQUARE: Int get() = positionOf(TrendSquareAppNavIndex::class.java)
        val TAB_MESSAGE: Int get() = positionOf(MessageAppNavIndex::class.java)
        val TAB_MY: Int get() = positionOf(MyAppNavIndex::class.java)

        /** No social-match tab is registered in this app version, so no position is it. */
        val TAB_SOCIAL_MATCH: Int get() = -1

        private fun positionOf(clazz: Class<out AbsAppNavIndex>): Int =
            PageNavIndexManager.get().getNavIndexList().indexOfFirst { clazz.isInstance(it) }
    }

    private val tabs = mutableListOf<NavBottomBarView>()
    private val badges = HashMap<Int, TextView>()
    private var listener: OnTabChangedListener? = null
    private var currentTab = -1
    private var lastClickTab = -1
    private var lastClickTime = 0L
    private var paused = false

    fun setOnTabChangedListener(listener: OnTabChangedListener?) {
        this.listener = listener
    }

    /** Adds (or rebinds) the tab of navIndex at its position. */
    fun onNavIndexAdded(navIndex: AbsAppNavIndex) {
        val position = PageNavIndexManager.get().getNavIndexList().indexOf(navIndex)
        val existing = tabs.firstOrNull { it.mTabIndex == position }
        if (existing != null) {
            existing.bindNavIndex(navIndex)
            return
        }
        val container = bottomBar as? ViewGroup ?: return
        val tab = NavBottomBarView(container.context)
        tab.setTabIndex(position)
        tab.bindNavIndex(navIndex)
        tab.isSelected = position == currentTab
        tab.setOnClickListener { onTabClicked(position) }
        val index = tabs.indexOfFirst { it.mTabIndex > position }.let { if (it < 0) tabs.size else it }
        tabs.add(index, tab)
        container.addView(tab, index, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
    }

    private fun onTabClicked(position: Int) {
        if (paused) return
        val now = System.currentTimeMillis()
        if (position == lastClickTab && now - lastClickTime < FAST_DOUBLE_CLICK_MILLIS) {
            listener?.onTabFastDoubleClick(position)
        }
        lastClickTab = position
        lastClickTime = now
        selectTab(position)
    }

    fun selectTab(position: Int) {
        val pre = currentTab
        currentTab = position
        tabs.forEach { it.isSelected = it.mTabIndex == position }
        if (position == TAB_MESSAGE) {
            observeUnreadCount()
        }
        listener?.onTabChanged(position, pre)
    }

    fun getNavIndexTag(position: Int): String =
        PageNavIndexManager.get().getNavIndexList().getOrNull(position)?.getTabId() ?: ""

    /** The home tab's floating icon follows the hot tab of the live home. */
    fun setTabSelected(selected: Boolean) {
        tabs.firstOrNull { it.mTabIndex == TAB_HOME }?.setIconVisible(selected)
    }

    fun setImmersive(isImmersive: Boolean) {
        tabs.forEach { it.updateImmersive(isImmersive) }
        bottomBarBg?.visibility = if (isImmersive) View.INVISIBLE else View.VISIBLE
    }

    fun setRedPointVisible(visible: Boolean) {
        showBadge(TAB_MY, if (visible) "" else null)
    }

    /** Shows the message tab's unread total (strangers included in the count by message type). */
    fun observeUnreadCount() {
        val count = try {
            ModuleServiceUtil.SocialService.socialModuleDBService.getUnreadCountByMessageType()
        } catch (e: Exception) {
            Logz.e(e)
            0
        }
        showBadge(TAB_MESSAGE, if (count > 0) (if (count > 99) "99+" else count.toString()) else null)
    }

    /** Tabs take no clicks while paused (teenager mode). */
    fun onTabPaused() {
        paused = true
    }

    fun onTabResumed() {
        paused = false
    }

    /** Back to the home tab with no badges, as after logging out. */
    fun reset() {
        badges.keys.toList().forEach { showBadge(it, null) }
        selectTab(TAB_HOME)
    }

    fun destroy() {
        listener = null
        tabs.forEach { it.unregisterBus() }
        (bottomBar as? ViewGroup)?.removeAllViews()
        tabs.clear()
        badges.clear()
    }

    /** text null hides the badge, "" shows a dot, anything else a count. */
    private fun showBadge(position: Int, text: String?) {
        val tab = tabs.firstOrNull { it.mTabIndex == position } ?: return
        var badge = badges[position]
        if (text == null) {
            badge?.visibility = View.GONE
            return
        }
        if (badge == null) {
            badge = TextView(tab.context).apply {
                setTextColor(Color.WHITE)
                textSize = 10f
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(Color.RED)
                }
            }
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            tab.addView(badge, lp)
            badges[position] = badge
        }
        val dotSize = (8 * tab.resources.displayMetrics.density).toInt()
        badge.text = text
        badge.minWidth = dotSize
        badge.minHeight = dotSize
        badge.visibility = View.VISIBLE
    }
}
