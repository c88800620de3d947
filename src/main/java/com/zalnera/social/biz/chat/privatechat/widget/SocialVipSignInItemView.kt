/*
 * Draws one day cell of a VIP sign-in grid from a SocialVipSignInAwardInfo. Each bindData call
 * rebuilds the rounded cell background, adding a highlight stroke only for the selected day. A
 * signed-in day shows the signed mark and signed label and hides the award icon. Any other day
 * shows the award icon and its day number.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInAwardInfo
import com.zalnera.social.databinding.SocialItemViewVipSignInAwardBinding
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class SocialVipSignInItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        SocialItemViewVipSignInAwardBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(itemData: SocialVipSignInAwardInfo) {
        // The shape is built anew on each bind, and the stroke is added only when the item is
        // selected.
        val shape = ShapeUtils.of(0).cornerRadius(8f).solidColor(R.color.nb_white_10)
        if (itemData.isSelected) {
            shape.stroke(1, R.color.social_color_FFF7DA)
        }
        shape.into(binding.awardLayout)
        GlideUtils.loadWithDefault(context, itemData.rewardIcon, binding.ivAward)
        // Both branches set the mark, the icon and the label, so a reused cell shows none of its
        // previous state.
        if (itemData.isSignedIn) {
            binding.signInDay.setText(getString(R.string.social_chat_vip_sign_in_signed))
            binding.ivSignedIn.quickVisible(true)
            binding.ivAward.setInVisible()
        } else {
            binding.ivSignedIn.quickVisible(false)
            binding.ivAward.setVisible()
            binding.signInDay.text =
                context.getString(R.string.social_chat_vip_sign_in_day, itemData.dayNum)
        }
    }
}
