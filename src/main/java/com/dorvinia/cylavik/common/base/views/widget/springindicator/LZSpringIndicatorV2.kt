package com.dorvinia.cylavik.common.base.views.widget.springindicator

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2

/**
 * The page indicator of a ViewPager2 (written for the knot from its callers, the gift panel's luck
 * bag pages): one dot a page, the shown page's dot white, the others grey, drawn as
 * [SpringIndicator] draws them.
 */
class LZSpringIndicatorV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringIndicator(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }
    }

    fun setViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageCallback)
        setCurrentPage(pager.currentItem)
    }
}
