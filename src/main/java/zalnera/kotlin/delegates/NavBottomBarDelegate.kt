package zalnera.kotlin.delegates

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.FrameLayout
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
 * The home page's bottom bar: one tab (a NavBottomBarView: icon and title, and a badge) a registered
 * nav index, in bottomBar, with the selection, the immersive look, the "my" red point and the
 * message unread badge.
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

    /** One tab: its position, the tab view and the badge in a frame. */
    private class Tab(val position: Int, val frame: FrameLayout, val tabView: NavBottomBarView, val badge: TextView)

    private val tabs = mutableListOf<Tab>()
    private var listener: OnTabChangedListener? = null
    private var currentTab = -1
    private var lastClickTab = -1
    private var lastClickTime = 0L
    private var paused = false
    private var immersive = false

    fun setOnTabChangedListener(listener: OnTabChangedListener?) {
        this.listener = listener
    }

    /** Adds (or renames) the tab of navIndex at its position. */
    fun onNavIndexAdded(navIndex: AbsAppNavIndex) {
        val position = PageNavIndexManager.get().getNavIndexList().indexOf(navIndex)
        val existing = tabs.firstOrNull { it.position == position }
        if (existing != null) {
            existing.tabView.bindNavIndex(navIndex)
            return
        }
        val container = bottomBar as? ViewGroup ?: return
        val context = container.context
        val tabView = NavBottomBarView(context).apply {
            setTabIndex(position)
            updateImmersive(immersive)
            bindNavIndex(navIndex)
        }
        val badge = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 10f
            gravity = Gravity.CENTER
            visibility = View.GONE
            background = GradientDrawable().apply {
                cornerRadius = 100f
                setColor(Color.RED)
            }
        }
        val frame = FrameLayout(context)
        frame.addView(tabView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(badge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        frame.setOnClickListener { onTabClicked(position) }
        val tab = Tab(position, frame, tabView, badge)
        val index = tabs.indexOfFirst { it.position > position }.let { if (it < 0) tabs.size else it }
        tabs.add(index, tab)
        container.addView(frame, index, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        paint(tab)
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
        tabs.forEach { paint(it) }
        if (position == TAB_MESSAGE) {
            observeUnreadCount()
        }
        listener?.onTabChanged(position, pre)
    }

    /** The tab view draws its selected or unselected title colour and icon. */
    private fun paint(tab: Tab) {
        val selected = tab.position == currentTab
        if (tab.tabView.isSelected != selected) {
            tab.tabView.isSelected = selected
        }
    }

    fun getNavIndexTag(position: Int): String =
        PageNavIndexManager.get().getNavIndexList().getOrNull(position)?.getTabId() ?: ""

    /** The home tab is shown selected while the live home's hot tab is. */
    fun setTabSelected(selected: Boolean) {
        tabs.firstOrNull { it.position == TAB_HOME }?.tabView?.isSelected = selected
    }

    fun setImmersive(isImmersive: Boolean) {
        immersive = isImmersive
        tabs.forEach { it.tabView.updateImmersive(isImmersive) }
        bottomBarBg?.visibility = if (isImmersive) View.INVISIBLE else View.VISIBLE
    }

    fun setRedPointVisible(visible: Boolean) {
        showBadge(TAB_MY, if (visible) "" else null)
    }

    /** Shows the message tab's unread count. */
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
        tabs.forEach { it.badge.visibility = View.GONE }
        selectTab(TAB_HOME)
    }

    fun destroy() {
        listener = null
        tabs.forEach { it.tabView.unregisterBus() }
        (bottomBar as? ViewGroup)?.removeAllViews()
        tabs.clear()
    }

    /** text null hides the badge, "" shows a dot, anything else a count. */
    private fun showBadge(position: Int, text: String?) {
        val badge = tabs.firstOrNull { it.position == position }?.badge ?: return
        if (text == null) {
            badge.visibility = View.GONE
            return
        }
        val dotSize = (8 * badge.resources.displayMetrics.density).toInt()
        badge.text = text
        badge.minWidth = dotSize
        badge.minHeight = dotSize
        badge.visibility = View.VISIBLE
    }
}
