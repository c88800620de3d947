package com.zalnera.accompanyorder.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.ui.fragment.AccompanyAnchorListFragment

/**
 * The pages of the home list's skill tabs: one AccompanyAnchorListFragment a skill, keyed by the
 * skill id, so a new skill list keeps the pages of the skills it still holds.
 */
class AccompanyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val skills = mutableListOf<AccompanyOrderUserSkill>()

    fun setData(list: List<AccompanyOrderUserSkill>?) {
        skills.clear()
        list?.let { skills.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = skills.size

    override fun createFragment(position: Int): Fragment =
        AccompanyAnchorListFragment.newInstance(skills[position].skillId, skills[position].skillName)

    override fun getItemId(position: Int): Long = skills[position].skillId

    override fun containsItem(itemId: Long): Boolean = skills.any { it.skillId == itemId }
}
