/*
 * Supplies a `ViewPager2` with one fragment per gift group and keeps that fragment list in step
 * with the groups given to `submitGroups`. A page is reused when the fragment at its index has the
 * same kind and group id; otherwise it is replaced with a new one. Item ids are fragment hash
 * codes, so a replaced page gets a new id, and `containsItem` then rejects the old id. Two lookup
 * tables map positions to groups and group ids to positions, and both are rebuilt on every submit.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftListFragment
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftLuckBagFragment
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup

class LiveGiftViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Position to group, refilled by `submitGroups`; `getGroup` returns null for a position that
     * was not filled.
     */
    private val groupsByPosition = SparseArray<LiveGiftGroup>()
    /**
     * Group id to page index, the inverse of `groupsByPosition`.
     */
    private val positionByGroupId = mutableMapOf<Long, Int>()
    /**
     * 选中的位置
     */
    private var selectedIndex = 0
    /**
     *  fragment hashcode
     */
    private val fragmentHashes = hashSetOf<Long>()

    fun getSelectedIndex() = selectedIndex

    /**
     * An id counts only if `createFragment` handed it out and a fragment with that hash is still
     * in the list, so fragments that were swapped out are reported as gone.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentHashes.contains(itemId) && fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        // Recording the hash here is what lets `containsItem` recognise this page later.
        fragmentHashes.add(fragment.hashCode().toLong())
        return fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // The id follows the fragment instance, not its position, so a new fragment at the same
        // index yields a different id.
        return fragments[position].hashCode().toLong()
    }
    /**
     * Three cases: update the same group's list fragment in place, replace a mismatched one, or
     * append when the index lies past the end.
     */
    private fun bindGiftPage(pageIndex: Int, liveGiftGroup: LiveGiftGroup, gifts: List<LiveGiftProduct>?) {
        if (fragments.size > pageIndex) {
            val fragment = fragments[pageIndex]
            if (fragment is LiveGiftListFragment && fragment.getGroupId() == liveGiftGroup.groupId) {
                fragment.setProducts(gifts.orEmpty())
            } else {
                fragments[pageIndex] = LiveGiftListFragment.newInstance(liveGiftGroup.groupId).setProducts(gifts.orEmpty())
            }
        } else {
            fragments.add(LiveGiftListFragment.newInstance(liveGiftGroup.groupId).setProducts(gifts.orEmpty()))
        }

    }
    /**
     * Same three cases as `bindGiftPage`, for luck-bag pages matched by `groupId`.
     */
    private fun bindLuckBagPage(pageIndex: Int, liveGiftGroup: LiveGiftGroup, gifts: List<LiveGiftProduct>?) {
        if (fragments.size > pageIndex) {
            val fragment = fragments[pageIndex]
            if (fragment is LiveGiftLuckBagFragment && fragment.groupId == liveGiftGroup.groupId) {
                fragment.withProducts(gifts.orEmpty())
            } else {
                fragments[pageIndex] = LiveGiftLuckBagFragment.newInstance(liveGiftGroup.groupId).withProducts(gifts.orEmpty())
            }
        } else {
            fragments.add(LiveGiftLuckBagFragment.newInstance(liveGiftGroup.groupId).withProducts(gifts.orEmpty()))
        }

    }
    fun getGroup(position: Int): LiveGiftGroup? {
       return groupsByPosition[position]
    }

    fun getPositionByGroupId(groupId: Long): Int? {
        return positionByGroupId[groupId]
    }

    fun submitGroups(list: MutableList<LiveGiftGroup>?, selectGroupId: Long?) {
        groupsByPosition.clear()
        positionByGroupId.clear()
        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {
            // The old size is taken before binding, because binding appends fragments when the new
            // list is longer.
            val oldSize = fragments.size
            val newSize = list.size
            for (index in list.indices) {
                val group = list[index]
                val groupId = group.groupId
                // `selectedIndex` changes only on a matching id; with no match it keeps its
                // previous value.
                if (selectGroupId != null && selectGroupId == groupId) {
                    selectedIndex = index
                }
                if (group.isLuckBagGroup) {
                    bindLuckBagPage(index, group, group.gifts)
                    groupsByPosition.put(index, group)
                    positionByGroupId[group.groupId] = index
                } else {
                    bindGiftPage(index, group, group.gifts)
                    groupsByPosition.put(index, group)
                    positionByGroupId[group.groupId] = index
                }
            }
            // Equal sizes: every page was rebound in place, so a range change covers them all.
            if (oldSize == newSize) {
                notifyItemRangeChanged(0, newSize)
            } else if (oldSize > newSize) {
                // Example: old size 5, new size 3. Indices 0–2 are rebound, then 4 and 3 are
                // removed from the end, each with its own removal notice.
                if (newSize <= fragments.size - 1) {
                    for (index in fragments.size - 1 downTo newSize) {
                        fragments.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
                notifyItemRangeChanged(0, newSize)
            } else {
                // Example: old size 2, new size 4. Binding appended two fragments, so two items
                // are reported as inserted at index 2.
                notifyItemRangeInserted(oldSize, newSize - oldSize)
                notifyItemRangeChanged(0, newSize)
            }
        }
    }


}
