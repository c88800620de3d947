/*
 * Shows skill tabs where exactly one tab can be highlighted, and reports which skill is chosen.
 * selectedPosition is the single piece of selection state: binding reads it to pick the style, a
 * tap changes it through selectTab, and setSkills resets it when a new list arrives. Each tap
 * calls the listener and also sends the tab name to AccompanyOrderCobubUtils.clickTab. Register
 * the listener before calling setSkills, because setSkills reports the initial selection only
 * once.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.databinding.AccompanyOrderSkillTabItemBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class AccompanySkillTabAdapter : RecyclerView.Adapter<AccompanySkillTabViewHolder>() {
    private val skills = mutableListOf<AccompanyOrderUserSkill>()
    /**
     * Index of the highlighted tab, or -1 when the list is empty.
     */
    private var selectedPosition = -1

    /**
     * Receives the skill and its index after a tap or a non-empty setSkills; calling selectTab
     * directly does not notify it.
     */
    private var tabSelectListener: ((AccompanyOrderUserSkill, Int) -> Unit)? = null


    fun setTabSelectListener(listener: (AccompanyOrderUserSkill, Int) -> Unit) {
        tabSelectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccompanySkillTabViewHolder {
        val binding = AccompanyOrderSkillTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = AccompanySkillTabViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(holder: AccompanySkillTabViewHolder, position: Int) {
        val binding = holder.binding
        val skill = skills[position]
        binding.skillNameText.text = skill.skillName

        // Recycled holders keep old styling, so both branches set the text colour, the background
        // and the arrow visibility.
        if (selectedPosition == position) {
            binding.skillNameText.setTextColor(getColor(R.color.nb_white))
            binding.contentLayout
                .setBackgroundResource(R.drawable.accompany_order_ic_skill_tab_selected)
            binding.arrowIcon.quickVisible(true)
        } else {
            binding.skillNameText.setTextColor(getColor(R.color.nb_black_90))
            ShapeUtils.of(0)
                .cornerRadius(6f)
                .solidColor(R.color.nb_black_3)
                .into(binding.contentLayout)
            binding.arrowIcon.quickVisible(false)
        }

        // A null or empty icon hides the view, but Glide is still called with an empty string.
        binding.skillIcon.quickVisible(!skill.skillIcon.isNullOrEmpty())
        GlideUtils.loadWithDefault(binding.skillIcon.context, skill.skillIcon.orEmpty(), binding.skillIcon)

        binding.root.click {
            // Reads the holder's current position at tap time, because the bound position can be
            // stale after list changes; NO_POSITION means the row is leaving the list.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@click
            selectTab(position)
            skills[position].let {
                tabSelectListener?.invoke(it, position)
                AccompanyOrderCobubUtils.clickTab(it.skillName)
            }
        }
    }

    override fun getItemCount(): Int {
        return skills.size
    }

    fun selectTab(position: Int) {
        // Tapping the tab that is already selected does nothing; otherwise only the old row and
        // the new row are redrawn.
        if (selectedPosition != position) {
            val lastSelected = selectedPosition
            selectedPosition = position
            notifyItemChanged(lastSelected)
            notifyItemChanged(position)
        }
    }

    fun setSkills(list: List<AccompanyOrderUserSkill>?, defaultTabSkillId: Long? = null) {
        // Without an explicit default, keep the currently selected skill selected
        val tabSkillId = defaultTabSkillId ?: getSelectedSkill()?.skillId
        skills.clear()
        if (list.isNullOrEmpty()) {
            selectedPosition = -1
        } else {
            selectedPosition = 0
            // Scans the whole list, so when skill ids repeat, the last match wins.
            list.forEachIndexed { index, skill ->
                if (tabSkillId != null && skill.skillId == tabSkillId) {
                    selectedPosition = index
                }
            }
            skills.addAll(list)
            // Fires on every non-empty update even when the selection is unchanged; an empty or
            // null list clears the selection without notifying.
            tabSelectListener?.invoke(list[selectedPosition], selectedPosition)
        }
        notifyDataSetChanged()
    }

    fun getSelectedSkill(): AccompanyOrderUserSkill? {
        // Returns null both for -1 and for an index past the end of the list.
        return if (selectedPosition < 0 || skills.isEmpty() || skills.size <= selectedPosition) {
            null
        } else {
            skills[selectedPosition]
        }
    }
}
