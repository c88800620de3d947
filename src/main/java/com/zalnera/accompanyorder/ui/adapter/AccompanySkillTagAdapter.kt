/*
 * Shows skill tags, each with a name and an icon, and has no selection state. setSkills replaces
 * the whole list and redraws every row. A tap passes the tapped skill to the click listener, if
 * one is set.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.databinding.AccompanyHomeItemViewSkillBinding
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils

class AccompanySkillTagAdapter : RecyclerView.Adapter<AccompanySkillTagViewHolder>() {
    private val skills = mutableListOf<AccompanyOrderUserSkill>()
    private var itemClickListener: ((AccompanyOrderUserSkill) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccompanySkillTagViewHolder {
        val binding = AccompanyHomeItemViewSkillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccompanySkillTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccompanySkillTagViewHolder, position: Int) {
        val item = skills[position]
        holder.binding.apply {
            tvSkillName.text = item.skillName
            // A null icon becomes an empty string before it is passed to Glide.
            GlideUtils.loadWithPlaceholders(
                holder.binding.tvSkillName.context,
                item.skillIcon.orEmpty(),
                ivSkillIcon,
                0,
                0
            )
        }
        holder.binding.root.click {
            // Looks up the skill by the holder's layout position at tap time rather than the bound
            // index; with no listener set, the tap does nothing.
            itemClickListener?.invoke(skills[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return skills.size
    }

    /**
     * Null clears the list, just like an empty list; either way every row is redrawn.
     */
    fun setSkills(userSkills: List<AccompanyOrderUserSkill>?) {
        skills.clear()
        userSkills?.let {
            skills.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (AccompanyOrderUserSkill) -> Unit) {
        itemClickListener = listener
    }
}
