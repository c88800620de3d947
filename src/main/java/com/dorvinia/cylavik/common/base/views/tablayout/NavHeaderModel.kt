package com.dorvinia.cylavik.common.base.views.tablayout

/**
 * One tab of a page header: its title and the server's id for it (exid), which the page keeps to
 * select the tab again; badge tells whether the tab shows its red point. A live home tab also
 * carries its selected icons (normal and light), the user type and tab type it was sent for, and
 * whether it shows immersive, and its colour mode (1: the header shows light over the tab's page).
 */
class NavHeaderModel(var title: String, var exid: String) {
    var badge: Boolean = false
    var tabIconDrawableId: String? = null
    var tabIconDrawableIdLight: String? = null
    var userType: Int = 0
    var tabType: Int = 0
    var tabImmersive: Int = 0
    var colorMode: Int = 0
    /** Whether the tab's exposure has been reported. */
    var exposed: Boolean = false
}
