/*
 * Binds one gift wall cell. The background drawable depends on whether the gift is high value,
 * GlideLoader loads the gift image and the naming user's portrait, and the count and name are set
 * as text.
 */
package com.zentezo.zalnera.user.ui.profile.provider

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.databinding.ItemGiftWallV2Binding
import com.zalnera.common.glide.GlideLoader

class GiftItemHolder(val vb: ItemGiftWallV2Binding) :
    RecyclerView.ViewHolder(vb.root) {
    fun renderView(wallGift: WallGift) {
        // Nothing is bound when the root view has no context.
        vb.root.context?.let { context ->
            vb.ivGiftBg.setBackgroundResource(
                when {
                    wallGift.isHighValue -> {
                        R.drawable.bg_high_value_gift
                    }
                    else -> {
                        R.drawable.bg_normal_gift
                    }
                }
            )

            // A null URL is passed on as an empty string, so the load is still requested.
            GlideLoader.loadImage(
                context,
                wallGift.imageUrl ?: "",
                vb.ivGiftIcon
            )

            GlideLoader.loadImage(
                context,
                wallGift.namedUserPortrait ?: "",
                vb.civNamingAvatar
            )
            // For example, a giftCount of 3 displays as "x3".
            vb.tvGiftCount.text = "x${wallGift.giftCount}"
            vb.tvGiftName.text = wallGift.name ?: ""
        }
    }
}
