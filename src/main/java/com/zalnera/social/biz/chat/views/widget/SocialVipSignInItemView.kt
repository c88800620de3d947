/*
 * Renders one day's award cell in a VIP sign-in strip from a SocialVipSignInAwardInfo. The binding
 * is inflated into this layout at construction, and bindData may run again on the same view. Each
 * run rebuilds the rounded background and switches the signed-in mark, award icon and day label
 * together based on isSignedIn.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInAwardInfo
import com.zalnera.social.databinding.SocialItemViewVipSignInAwardBinding
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader

class SocialVipSignInItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        SocialItemViewVipSignInAwardBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(itemData: SocialVipSignInAwardInfo) {
        MethodTracer.i(132106)
        ShapeUtils.of(0)
            .cornerRadius(8f)
            .solidColor(R.color.nb_white_10)
            .apply {
                // Only a selected day gets the one-unit highlight stroke. The shape is rebuilt on
                // every bind, so a cell that loses selection also loses its stroke.
                if (itemData.isSelected) {
                    stroke(1, R.color.social_color_FFF7DA)
                }
            }
            .into(binding.awardLayout)

        LZImageLoader.getInstance().displayImage(itemData.rewardIcon, binding.ivAward)

        // A signed day hides the award icon and shows the mark and a fixed label. Any other day
        // shows the icon, and its label is formatted with dayNum, so dayNum 3 fills the day string
        // with 3.
        if (itemData.isSignedIn) {
            binding.signInDay.text = R.string.social_chat_vip_sign_in_signed.asString()
            binding.ivSignedIn.visibleOrGone(true)
            binding.ivAward.setGone()
        } else {
            binding.ivSignedIn.visibleOrGone(false)
            binding.ivAward.setVisible()
            binding.signInDay.text = context.getString(R.string.social_chat_vip_sign_in_day, itemData.dayNum)
        }
        MethodTracer.o(132106)
    }
}
