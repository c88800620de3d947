/*
 * Binds one gift-receiver row of a RecyclerView. bindData reads an AllGiftUser and sets three
 * things through the view binding: the row's selected or unselected styling, the portrait image
 * and the seat badge. The portrait comes from a mask icon looked up by user id in
 * LiveMaskPlayWayManager if there is one, otherwise from the user's avatar, otherwise from a
 * placeholder drawable. The badge text for a seated user comes from seatNumberText.
 */
package com.zentezo.zalnera.live.component.common.adapters

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGiftReceiverBinding

class LiveGiftReceiverViewHolder (vb: LiveItemviewGiftReceiverBinding) : RecyclerView.ViewHolder(vb.rootLayout) {

    val binding = vb

    fun bindData(
        receiver: AllGiftUser,
        selectCount: Int
    ) {
        MethodTracer.i(2433)
        val context = binding.rootLayout.context
        // Both branches set the badge colour and the row background, so a recycled holder never
        // keeps the previous user's selected look.
        if (receiver.isSelected) {
            binding.tvMicNumber.setNormalBackgroundColor(R.color.nb_primary)
            binding.ivItemBg.setBackgroundResource(R.drawable.live_gift_receiver_selected)
        } else {
            binding.tvMicNumber.setNormalBackgroundColor(R.color.live_color_2C2A4C)
            // Resource id 0 removes the background, which undoes the selected drawable.
            binding.ivItemBg.setBackgroundResource(0)
        }
        // A mask icon, when present, replaces the user's own avatar
        val micInfo = LiveMaskPlayWayManager.getNormalMicInfo(receiver.userId)
        // A null micInfo, or a null or empty icon, falls through to the avatar branch.
        if (!micInfo?.icon.isNullOrEmpty()) {
            GlideUtils.loadUserCoverWithDrawable(
                context,
                micInfo?.icon ?: "",
                binding.ivUserPortrait,
                placeHolderWhite10Drawable(28f, 1)
            )
        } else {
            // With no avatar, no Glide request is made. The placeholder is set directly, which
            // also replaces any image left from an earlier bind.
            if (receiver.avatar.isNullOrEmpty()) {
                binding.ivUserPortrait.setImageDrawable(placeHolderWhite10Drawable(28f, 1))
            } else {
                GlideUtils.loadUserCoverWithDrawable(
                    context,
                    receiver.avatar,
                    binding.ivUserPortrait,
                    placeHolderWhite10Drawable(28f, 1)
                )
            }
        }
        if (LivePlayerHelper.getInstance().onlineCount == receiver.userId) {
            binding.tvMicNumber.setVisible()
            binding.tvMicNumber.text = "房主"
        } else if (receiver.seat >= 0) {
            binding.tvMicNumber.setVisible()
            // seat is zero-based, and seatNumberText has labels only for 1 to 8. Seat 0 gets the
            // label for 1 and seat 7 the label for 8. Seat 8 or higher gets empty text while the
            // badge stays visible.
            binding.tvMicNumber.text = seatNumberText(receiver.seat + 1)
        } else {
            binding.tvMicNumber.setGone()
        }
        MethodTracer.o(2433)
    }

    private fun seatNumberText(seatIndex: Int): String {
        return when (seatIndex) {
            1 -> "一麦"
            2 -> "二麦"
            3 -> "三麦"
            4 -> "四麦"
            5 -> "五麦"
            6 -> "六麦"
            7 -> "七麦"
            8 -> "八麦"
            else -> ""
        }
    }
}
