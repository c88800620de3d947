package com.zalnera.common.manager

import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex
import com.zalnera.common.manager.main.navindex.version.AppVersionNav500
import com.zalnera.common.manager.main.navindex.version.IAppVersionNav

/**
 * The bottom-bar tabs of the running app version, in their registered order (a tab's position is
 * its index here).
 */
class PageNavIndexManager private constructor() {

    companion object {
        private val instance by lazy { PageNavIndexManager() }

        @JvmStatic
        fun get(): PageNavIndexManager = instance
    }

    private val versionNav: IAppVersionNav = AppVersionNav500()

    val navIndexes: List<AbsAppNavIndex>
        get() = versionNav.getIndexes()

    fun getNavIndexList(): List<AbsAppNavIndex> = navIndexes

    /** The position of the bottom-bar page shown now (MainAdapter keeps it); -1 before the first page. */
    private var currentIndex = -1

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun getNavCount(): Int = versionNav.getSize()

    /**
     * The position of the tab the server marks as selected by default among the prefer tabs;
     * the first tab when none is marked.
     */
    fun getDefaultIndex(): Int {
        val preferTabs = PageAppManager.get().getPreferTabDataMap()
        val tabId = preferTabs.values.firstOrNull { it.tabData?.isDefaultSelected == true }?.tabId
            ?: return 0
        return versionNav.getPosition(tabId)
    }

    /** The position of the hot tab: the home live-room tab ("0@tab"). */
    fun getHotTabIndex(): Int = versionNav.getPosition("0@tab")

    /** Whether the bottom-bar page shown now is the hot tab (the live home). */
    fun isLiveHomeTab(): Boolean = currentIndex >= 0 && currentIndex == getHotTabIndex()

    /** Whether the page shown now holds the app's popups back: no page in the tree asks that. */
    fun isInterceptPopup(): Boolean = false
}
