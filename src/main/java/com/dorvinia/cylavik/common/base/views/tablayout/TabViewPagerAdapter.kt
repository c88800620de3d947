package com.dorvinia.cylavik.common.base.views.tablayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a tab strip's view pager: one fragment a page, titled by the title at the same
 * index (a page without one has no title). Pages are given at once or added one by one.
 */
class TabViewPagerAdapter @JvmOverloads constructor(
    fm: FragmentManager,
    fragments: List<Fragment> = emptyList(),
    titles: List<String> = emptyList()
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>(fragments)
    private val titles = ArrayList<String>(titles)

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
