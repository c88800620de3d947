package com.zentezo.zalnera.user.profile.ui.widget

/**
 * A page indicator that follows a pager: the pager's scroll and selection are passed on, and
 * [onRefresh] sets the current page and the number of pages (written from StickyPointView, which
 * implements it).
 */
interface IStickyPointView {

    fun onPageScrolled(position: Int, positionOffset: Float)

    fun onPageSelected(position: Int)

    fun onRefresh(pos: Int, number: Int)
}
