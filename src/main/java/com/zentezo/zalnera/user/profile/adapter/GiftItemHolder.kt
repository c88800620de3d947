/*
 * Binds one WallGift into a gift-wall item through its view binding. The background drawable is
 * picked by isHighValue, GlideUtils loads the gift icon and the naming user's portrait, and text
 * views show the count and the name, with null strings passed as empty.
 */
package com.zentezo.zalnera.user.profile.adapter

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileItemGiftWallV2Binding
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zalnera.common.glide.GlideUtils

class GiftItemHolder(val vb: UserProfileItemGiftWallV2Binding) :
    RecyclerView.ViewHolder(vb.root) {
    fun renderView(wallGift: WallGift) {
        // Everything is bound inside this block, so a null context leaves the views unchanged.
        vb.root.context?.let { context ->
            vb.ivGiftBackground.setBackgroundResource(
                if (wallGift.isHighValue) R.drawable.bg_high_value_gift else R.drawable.bg_normal_gift
            )
            GlideUtils.loadWithDefault(
                context,
                wallGift.imageUrl.orEmpty(),
                vb.ivGiftIcon
            )
            GlideUtils.loadWithDefault(
                context,
                wallGift.namedUserPortrait.orEmpty(),
                vb.civNamingAvatar
            )
            // The raw count is shown, so 12000 appears as "x12000", with no abbreviation.
            vb.tvGiftCount.text = "x${wallGift.giftCount}"
            vb.tvGiftName.text = wallGift.name.orEmpty()
        }

    }

}
