/*
 * Draws one gift-recipient row. The selection flag chooses the seat label colour and the item
 * background, and the portrait comes from the mic info icon, then the user's own avatar, then a
 * placeholder. The label shows the host text when the user is the player's guestId, and otherwise
 * a seat name.
 */
package com.dorvinia.cylavik.livebusiness.common.views.adapters

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGiftReceiverBinding
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

class LiveGiftReceiverViewHolder(val binding: LiveItemviewGiftReceiverBinding) : RecyclerView.ViewHolder(binding.rootLayout)  {


    fun bindUser(receiver: AllGiftUser, selectCount: Int) {
        val context = binding.root.context
        // 更新选择状态
        if (receiver.isSelected) {
            binding.tvMicNumber.setNormalBackgroundColor(R.color.nb_primary)
            binding.ivItemBg.setBackgroundResource(R.drawable.live_gift_receiver_selected)
        } else {
            binding.tvMicNumber.setNormalBackgroundColor(R.color.live_color_2C2A4C)
            // Resource id 0 removes any background, so unselected rows show no highlight.
            binding.ivItemBg.setBackgroundResource(0)
        }
        /**
         * 更新头像
         */
        val info = LiveMaskPlayWayManager.getNormalMicInfo(receiver.userId)
        // An icon from LiveMaskPlayWayManager's mic info takes priority over the receiver's own
        // avatar.
        if (!info?.icon.isNullOrEmpty()) {
            GlideUtils.loadUserCoverWithDrawable(
                context,
                info?.icon ?: "",
                binding.ivUserPortrait,
                placeHolderWhite10Drawable(28f, 1)
            )
        } else if (!receiver.avatar.isNullOrEmpty()) {
            GlideUtils.loadUserCoverWithDrawable(
                context,
                receiver.avatar,
                binding.ivUserPortrait,
                placeHolderWhite10Drawable(28f, 1)
            )
        } else {
            binding.ivUserPortrait.setImageDrawable(placeHolderWhite10Drawable(28f, 1))
        }
        /**
         * 更新麦位名称
         */
        if (LivePlayerHelper.getInstance().guestId == receiver.userId) {
            binding.tvMicNumber.setText("房主")
        } else {
            // Seats are stored 0-based, so seat 2 becomes getSeatName(3) and shows the third seat
            // name.
            binding.tvMicNumber.setText(getSeatName(receiver.seat + 1))
        }
    }

    /**
     * Only 1 to 8 map to a name; any other number returns an empty string, so the label is blank.
     */
    private fun getSeatName(seat: Int): String {
        return when (seat) {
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
