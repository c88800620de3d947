/*
 * Fills one gift-skill row from a LiveUserSkill: title, description, prices, button text and icon.
 * A discount is active when its price is below the coin price and the countdown is still ahead of
 * the server time. Then the row and button get discount backgrounds, the discounted price becomes
 * the main price, the original price goes in the struck-through field, and the skill's own button
 * title is used. Otherwise the normal backgrounds, the coin price and a fixed send label are
 * shown.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomMember.bean.LiveUserSkill
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewUserSkillBinding

class LiveUserSkillGiftViewHolder(val binding: LiveItemViewUserSkillBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindSkill(skill: LiveUserSkill) {
        binding.tvTitle.text = skill.skillTitle
        binding.tvDescribe.text = skill.skillDesc
        // 有折扣
        val discountAmount = skill.discountAmount
        if (discountAmount != null && discountAmount < skill.coinAmount && skill.countDown > LaunchTimer.getCurrentServerTime()) {
            binding.root.setBackgroundResource(R.drawable.live_bg_user_skill_free)
            binding.btnSend.setBackgroundResource(R.drawable.live_round_ff8cb6_ff5789)
            binding.tvPrice.text = discountAmount.toString()
            binding.tvDiscountPrice.text = skill.coinAmount.toString()
            binding.tvDiscountPrice.setVisible()
            binding.tvSendTxt.text = skill.buttonTitle
        } else {
            binding.btnSend.setBackgroundResource(R.drawable.live_round_0094ff_3cd0ff)
            binding.root.setBackgroundResource(R.drawable.live_bg_user_skill)
            binding.tvDiscountPrice.setGone()
            binding.tvPrice.text = skill.coinAmount.toString()
            binding.tvSendTxt.text = "赠送"
        }
        val icon = skill.imageUrl
        // A null or empty URL sets the default gift image directly. Otherwise Glide loads the
        // image with 8 passed for rounding, and the same default image is used while it loads and
        // on error.
        if (icon.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(R.drawable.img_gift_default)
        } else {
            GlideUtils.loadRoundedPlaceholder(
                binding.root.context,
                icon,
                binding.ivIcon,
                8,
                R.drawable.img_gift_default, R.drawable.img_gift_default
            )
        }

    }

}
