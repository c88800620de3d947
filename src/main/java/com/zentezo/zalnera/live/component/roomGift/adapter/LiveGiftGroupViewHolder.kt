/*
 * Draws one gift group tab from a LiveGiftTitleInfo. It sets the red dot's visibility, the title,
 * and the selected look. The selected look is a blue, bold title with the indicator visible.
 * Otherwise the title is faint and regular with the indicator hidden.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftTitleInfo
import com.zalnera.base.ext.setBold
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LayoutTabGiftgroupBinding

class LiveGiftGroupViewHolder(val vb: LayoutTabGiftgroupBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bindTitleInfo(giftTitleInfo: LiveGiftTitleInfo) {
        val context = vb.root.context
        // Each visual state is set in both branches, so a recycled view never keeps the previous
        // row's dot, color or weight.
        if (giftTitleInfo.isRed) {
            vb.redPoint.setVisible()
        } else {
            vb.redPoint.setGone()
        }
        vb.groupName.text = giftTitleInfo.title

        if (giftTitleInfo.isSelect) {
            vb.groupName.setTextColor(ContextCompat.getColor(context, R.color.color_3dbeff))
            vb.tabIndicatorSelect.setVisible()
            vb.groupName.setBold(true)
        } else {
            vb.groupName.setTextColor(ContextCompat.getColor(context, R.color.color_4cffffff))
            vb.tabIndicatorSelect.setGone()
            vb.groupName.setBold(false)
        }
    }
}
