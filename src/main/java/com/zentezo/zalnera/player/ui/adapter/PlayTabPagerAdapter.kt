/*
 * Supplies a view pager with one PlayerListCardFragmentV3 per tab, built from parallel lists of
 * tab ids and titles plus one gender value shared by every page. Fragments are created up front
 * and kept in a list indexed by page position, and getItem serves them from it. updateData swaps
 * in new lists, grows that list, pushes the new values into each fragment and then refreshes the
 * pager.
 */
package com.zentezo.zalnera.player.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentezo.zalnera.player.ui.fragment.PlayerListCardFragmentV3
import com.dorvinia.cylavik.lzlogan.Logz

class PlayTabPagerAdapter(
    fm: FragmentManager,
    private var tabIds: List<Long>,
    private var titles: List<String>,
    private var gender: Int
) : FragmentPagerAdapter(fm) {

    /**
     * Index i holds the fragment for tabIds[i] and titles[i]; updateData only ever adds to this
     * list.
     */
    private val fragments:MutableList<PlayerListCardFragmentV3> = arrayListOf()
    private var logTag = "PlayerListTag"
    private var fragmentManager: FragmentManager? = null


    init {
        fragmentManager = fm
        // Reads titles at each tabIds index, so titles needs at least as many entries as tabIds.
        for (i in tabIds.indices){
            fragments.add(
                PlayerListCardFragmentV3.newInstance(tabIds[i], titles[i],gender)
            )
        }
        try {
            Logz.tag(logTag).i("PlayTabPagerAdapter init mFragment size = " + fragments.size)
            for (i in fragments.indices) {
                Logz.tag(logTag).i("PlayTabPagerAdapter init and the " + i + " fragment is = " + fragments[i])
            }
        }catch (e:Exception){
            Logz.tag(logTag).e(e.toString())
        }
    }

    private fun removeAllFragments(){
        // Removes every held fragment in one transaction and runs it at once, so the manager drops
        // them before the list is cleared.
        val fragmentTransaction = fragmentManager?.beginTransaction()
        for (i in fragments.indices) {
            fragmentTransaction?.remove(fragments[i])
        }
        fragmentTransaction?.commitAllowingStateLoss()
        fragmentManager?.executePendingTransactions()
        fragments.clear()
    }

    fun updateData(tabIds: List<Long>, titles: List<String>,gender: Int) {
        this.tabIds = tabIds
        this.titles = titles
        this.gender = gender
        // 适配数据
        if (fragments.size<titles.size) {
            // With 2 fragments and 4 titles, new fragments are created for indices 2 and 3.
            for (i in fragments.size until titles.size){
                fragments.add(
                    PlayerListCardFragmentV3.newInstance(this.tabIds[i], this.titles[i],this.gender)
                )
            }
        }
        Logz.tag("PlayTabPagerAdapter").i("mFragments = ${fragments.size}, titles.size = ${titles.size}")
        // Every fragment up to titles.size, including ones just created, gets the current values.
        titles.forEachIndexed { index, title ->
            if (index < fragments.size && fragments[index] != null) {
                fragments[index].resetValue(this.tabIds[index], this.titles[index],this.gender)
            }
        }
        notifyDataSetChanged()
    }

    fun clearFragmentList() {
        fragments.clear()
    }

    override fun getCount(): Int {
        // The page count comes from tabIds, not from the fragment list.
        return tabIds.size
    }

    override fun getItem(position: Int): Fragment {
        Logz.tag(logTag).i("PlayTabPagerAdapter getItem fragment : ${fragments[position]}")
        return fragments[position]
    }

    fun getCurrentFragment(position: Int) : PlayerListCardFragmentV3? {
        // Gives null when the position is past the end of the list.
        return if (position < fragments.size) fragments[position] else null
    }

    fun getAllFragment(): List<PlayerListCardFragmentV3> {
        // Returns the adapter's own list, not a copy.
        return fragments
    }



}
