/*
 * Backs a ViewPager with a list of fragments that can be swapped out as a whole. The constructor
 * copies the given list, and replaceFragments replaces its contents and notifies the pager.
 * getItemPosition then reports every page as gone, so the pager destroys its pages and calls
 * instantiateItem again. getItemId keys each page by the fragment's hash code, so the fragment tag
 * the library builds from that id follows the new instance rather than the old fragment at that
 * position. Only the visible page is resumed, because of the behavior flag.
 */
package com.zalnera.match.ui.fragment.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class MatchWrapFragAdapter(
    fm: FragmentManager,
    list: List<Fragment>,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the adapter's own copy of the list, so later changes to the caller's list do not reach
     * the pager until replaceFragments is called.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private lateinit var fragmentManager: FragmentManager
    private lateinit var positionCache: SparseArray<Any>
    private lateinit var tagCache: SparseArray<Any>

    init {
        this.fragmentManager = fm
        for (fragment in list) {
            fragments.add(fragment)
        }

        positionCache = SparseArray()
        tagCache = SparseArray()
    }

    /**
     * 替换Fragment数据
     */
    fun replaceFragments(list: List<Fragment>) {
        MethodTracer.i(40623)
        // The list is cleared before adding, so the pager sees exactly the new fragments; count
        // and positions come from this list alone.
        fragments.clear()  // 更新数据
        fragments.addAll(list)
        notifyDataSetChanged()  // 刷新界面
        MethodTracer.o(40623)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        MethodTracer.i(40618)
        super.destroyItem(container, position, `object`)
        MethodTracer.o(40618)
    }

    override fun getCount(): Int {
        MethodTracer.i(40616)
        val size = fragments.size
        MethodTracer.o(40616)
        return size
    }


    override fun getItem(position: Int): Fragment {
        MethodTracer.i(40617)
        // Positions outside 0 until getCount() throw, as the pager only asks for indices below the
        // count.
        val fragment = fragments[position]
        MethodTracer.o(40617)
        return fragment
    }

    override fun getItemId(position: Int): Long {
        MethodTracer.i(40624)
        // FragmentPagerAdapter builds each fragment's tag from this id, so a replaced page usually
        // gets a new tag and is created through getItem.
        val id = fragments[position].hashCode().toLong()
        Logz.tag("LiveHomeTabPagerAdapterV3").d(" has code = $id")
        MethodTracer.o(40624)
        return id
    }

    // 刷新，Adapter所有的缓存页面
    override fun getItemPosition(obj: Any): Int {
        MethodTracer.i(40622)
        MethodTracer.o(40622)
        // 这里我们直接返回-2，导致所有的fragment都会被重新创建
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(40619)
        val instantiateItem = super.instantiateItem(container, position)
        MethodTracer.o(40619)
        return instantiateItem
    }
}
