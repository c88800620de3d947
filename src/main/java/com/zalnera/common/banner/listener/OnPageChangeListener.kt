package com.zalnera.common.banner.listener

/**
 * Told of a banner's page moves: the scroll offsets, the page that comes to rest selected and the
 * scroll state (0 idle, as in ViewPager).
 */
interface OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
