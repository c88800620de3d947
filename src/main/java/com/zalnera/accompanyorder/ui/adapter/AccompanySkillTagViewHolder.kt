/*
 * Keeps the tag item binding so the tag adapter can reach its views.
 */
package com.zalnera.accompanyorder.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalnera.accompanyorder.databinding.AccompanyHomeItemViewSkillBinding

class AccompanySkillTagViewHolder(vb: AccompanyHomeItemViewSkillBinding) : RecyclerView.ViewHolder(vb.root) {
    val binding = vb

}
