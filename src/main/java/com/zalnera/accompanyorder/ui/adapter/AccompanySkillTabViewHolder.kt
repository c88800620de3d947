/*
 * Holds the tab item binding so the adapter can reach its views.
 */
package com.zalnera.accompanyorder.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalnera.accompanyorder.databinding.AccompanyOrderSkillTabItemBinding

class AccompanySkillTabViewHolder(val binding: AccompanyOrderSkillTabItemBinding) : RecyclerView.ViewHolder(binding.root)
