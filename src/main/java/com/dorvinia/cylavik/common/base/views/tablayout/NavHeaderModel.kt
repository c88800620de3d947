package com.dorvinia.cylavik.common.base.views.tablayout

/**
 * One tab of a page header: its title and the server's id for it (exid), which the page keeps to
 * select the tab again; badge tells whether the tab shows its red point.
 */
class NavHeaderModel(var title: String, var exid: String) {
    var badge: Boolean = false
}
