/*
 * Pager adapter that serves fragments from its own copy of a list, which updateFragments replaces
 * wholesale. Item ids come from each fragment's hash code. getItemPosition reports a fragment's
 * current index, or POSITION_NONE when it is no longer in the list. After a refresh, the pager can
 * therefore drop removed pages and keep those still present.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorvinia.cylavik.lzlogan.Logz

class LiveHomeTabPagerAdapterV3(fm: FragmentManager, list: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = mutableListOf()
    private var fragmentManager: FragmentManager? = null

    init {
        fragmentManager = fm
        for (f in list) {
            fragments.add(f)
        }
    }

    /**
     * The list is refilled before notifyDataSetChanged, so the pager's follow-up getCount and
     * getItemPosition calls see the new contents.
     */
    fun updateFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * FragmentPagerAdapter tags the fragments it caches by this id, so each fragment instance maps
     * to its own tag rather than to its index.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong().also {
            Logz.tag("LiveHomeTabPagerAdapterV3").d(" has code = " + it);
        }
    }

    /**
     * A fragment moved from index 2 to 0 reports 0; one no longer listed gives -1 from indexOf,
     * which becomes POSITION_NONE.
     */
    override fun getItemPosition(obj: Any): Int {
        return fragments.indexOf(obj).let {
            if (it == -1) {
                return POSITION_NONE
            } else {
                return it
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
