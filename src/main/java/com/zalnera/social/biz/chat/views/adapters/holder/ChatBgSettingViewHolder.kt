/*
 * Binds one ChatBgSettingItem into a background-picker row. The row shows the item's name, an
 * optional expiry time, and either its thumbnail or an "unset" placeholder. It also shows a corner
 * tag for the item in use or for an item with a pagUrl, a selection mark, and a notice on API
 * level 26 or lower for pagUrl items. bindItem sets every view on both branches, so a recycled
 * holder keeps nothing from the previous item.
 */
package com.zalnera.social.biz.chat.views.adapters.holder

import android.os.Build
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.databinding.SocialItemViewChatBgSettingBinding
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils

class ChatBgSettingViewHolder(val vb: SocialItemViewChatBgSettingBinding) :
    RecyclerView.ViewHolder(vb.root) {
    fun bindItem(item: ChatBgSettingItem) {
        MethodTracer.i(25418)
        vb.bgName.text = item.name
        // A validMin of zero or less hides the expiry label; INVISIBLE keeps its layout space so
        // the row does not shift. For example, validMin 90 shows formatMinutes(90).
        if (item.validMin > 0) {
            vb.tvBgExpireTime.setVisible()
            vb.tvBgExpireTime.text = TimeTransUtils.formatMinutes(item.validMin)
        } else {
            vb.tvBgExpireTime.setInVisible()
        }

        val thumbUrl = item.thumbUrl
        // With no thumbnail, the unset icon is shown, a transparent image replaces any old bitmap,
        // and the unset drawable fills the background.
        if (thumbUrl.isNullOrEmpty()) {
            vb.ivUnsetIcon.setVisible()
            vb.ivBgImg.scaleType = ImageView.ScaleType.CENTER
            vb.ivBgImg.setImageResource(R.color.transparent)
            vb.ivBgImg.setBackgroundResource(R.drawable.social_chat_bg_unset_bg)
        } else {
            vb.ivUnsetIcon.setGone()
            vb.ivBgImg.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadWithPlaceholders(
                vb.ivBgImg.context,
                thumbUrl,
                vb.ivBgImg,
                R.drawable.default_image
            )
            // Clearing the background removes the unset drawable a recycled holder may still carry
            // behind the loaded image.
            vb.ivBgImg.setBackgroundResource(0)
        }
        val isPagChatBg = !item.pagUrl.isNullOrEmpty()
        // The tag hides only when the item is neither in use nor has a pagUrl. "Using" wins over
        // "dynamic": using=true with a pagUrl still gets the using text and black shape.
        if (!item.using && !isPagChatBg) {
            vb.ivTag.setGone()
        } else {
            vb.ivTag.text = if (item.using) PPResUtil.getString4(R.string.social_mall_using) else PPResUtil.getString4(R.string.social_mall_dynamic)
            vb.ivTag.background = if (item.using) PPResUtil.getDrawable(R.drawable.shape_black_20_left_top_right_bottom_12) else PPResUtil.getDrawable(
                R.drawable.shape_5584ff_45c3f9_gradient_left_top_right_bottom_12
            )
            vb.ivTag.setVisible()
        }
        if (item.using) {
            vb.ivBgSelect.setVisible()
        } else {
            vb.ivBgSelect.setInVisible()
        }
        // Items with a pagUrl show the low-version notice only when SDK_INT is 26 or lower.
        if (Build.VERSION.SDK_INT <= 26 && isPagChatBg) {
            vb.lowOSVersionDesc.setVisible()
        } else {
            vb.lowOSVersionDesc.setGone()
        }
        MethodTracer.o(25418)
    }
}
