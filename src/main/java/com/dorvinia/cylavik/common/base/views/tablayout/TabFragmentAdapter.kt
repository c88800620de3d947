package com.dorvinia.cylavik.common.base.views.tablayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * The item id of each fragment is its hashCode, and createFragment records that id. containsItem
 * also checks the current fragment list, so it finds fragments that have not been created yet.
 */
class TabFragmentAdapter(fm: FragmentManager, lifecycle: Lifecycle, fragmentList: List<Fragment>) : FragmentStateAdapter(fm, lifecycle) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val itemIds= HashSet<Long>();
    init {
        fragments.addAll(fragmentList)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(53928)
        var size=fragments.size
        MethodTracer.o(53928)
        return size
    }
    override fun containsItem(itemId: Long): Boolean {
        MethodTracer.i(53930)
        var flag= itemIds.contains(itemId) || fragments.any { it.hashCode().toLong() == itemId }
        MethodTracer.o(53930)
        return flag
    }
    override fun createFragment(pos: Int): Fragment {
        MethodTracer.i(53929)
        var fragment=fragments[pos]
        // Records the id so that containsItem reports this fragment as present when state is
        // restored.
        itemIds.add(fragment.hashCode().toLong())
        MethodTracer.o(53929)
        return fragment
    }
    override fun getItemId(position: Int): Long {
        MethodTracer.i(53931)
        // Must match the id recorded in createFragment.
        var id=fragments[position].hashCode().toLong()
        MethodTracer.o(53931)
        return id
    }
}
