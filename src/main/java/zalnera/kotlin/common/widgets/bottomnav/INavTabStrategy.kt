/*
 * Lets a NavBottomBarView delegate how it reacts to home-tab change events and to selection
 * changes.
 */
package zalnera.kotlin.common.widgets.bottomnav

import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent

interface INavTabStrategy {
    fun onHomeTabChangeEvent(bottomBarView: NavBottomBarView, event: HomeTabChangeEvent)
    fun onTabSelected(bottomBarView: NavBottomBarView, isSelected: Boolean)
}
