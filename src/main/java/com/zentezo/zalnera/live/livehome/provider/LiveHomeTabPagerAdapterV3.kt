/*
 * Pages a list of tab fragments and keeps only the current page resumed. setFragments replaces the
 * list. getItemPosition and getItemId let the pager drop fragments that are no longer present and
 * tell new instances apart from old ones at the same position.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 首页tab适配器
 */
class LiveHomeTabPagerAdapterV3(fm: FragmentManager, list: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * A separate copy of the fragments, so later changes to the constructor's list do not affect
     * the pages.
     */
    private val fragments = ArrayList<Fragment>()
    private var fragmentManager: FragmentManager = fm

    init {
        for (item in list) {
            fragments.add(item)
        }
    }

    fun setFragments(list: List<Fragment>) {
        MethodTracer.i(10266)
        // Replaces the contents in place and then notifies, so the pager re-queries
        // getItemPosition for each existing page.
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
        MethodTracer.o(10266)
    }

    override fun getCount(): Int {
        MethodTracer.i(10261)
        val s = fragments.size
        MethodTracer.o(10261)
        return s
    }

    override fun getItem(position: Int): Fragment {
        MethodTracer.i(10262)
        val fragment = fragments[position]
        MethodTracer.o(10262)
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        MethodTracer.i(10265)
        // A fragment that is no longer in the list returns POSITION_NONE, which tells the pager to
        // destroy its page after setFragments; a fragment still present moves to its new index.
        val indexOf = fragments.indexOf(obj)
        if (indexOf == -1) {
            MethodTracer.o(10265)
            return POSITION_NONE
        } else
            MethodTracer.o(10265)
            return indexOf
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        MethodTracer.i(10263)
        super.destroyItem(container, position, obj)
        MethodTracer.o(10263)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(10264)
        val o = super.instantiateItem(container, position)
        MethodTracer.o(10264)
        return o
    }

    override fun getItemId(position: Int): Long {
        MethodTracer.i(10267)
        // FragmentPagerAdapter builds each fragment's tag from this id. Using the instance hash
        // keeps a replacement fragment at the same position from being matched to the old
        // fragment's tag.
        val code = fragments[position].hashCode().toLong()
        Logz.tag("LiveHomeTabPagerAdapterV3").d(" has code = $code")
        MethodTracer.o(10267)
        return code
    }
}
