/*
 * Binds one ChatBgSettingItem into a private-chat background settings cell, the same way as the
 * plain background row with two differences. The expiry label falls back to validTimeDesc when
 * validMin is not positive. This layout has no unset icon to toggle. bindItem resets every view on
 * each call, so recycled holders show only the current item.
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
import com.zalnera.social.databinding.SocialItemChatPrivateBgSettingsItemBinding
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils

/**
 * 单条背景设置item的ViewHolder
 */
class SocialChatPrivateBgSettingsItemViewHolder(private val vb: SocialItemChatPrivateBgSettingsItemBinding) :
    RecyclerView.ViewHolder(vb.root) {

    fun bindItem(item: ChatBgSettingItem) {
        MethodTracer.i(25419)

        vb.bgName.text = item.name
        // validMin takes precedence. validMin 30 shows formatMinutes(30) even if validTimeDesc is
        // set; validMin 0 with a non-empty validTimeDesc shows the description text. If both are
        // absent, the label goes INVISIBLE and keeps its space.
        if (item.validMin > 0 || item.validTimeDesc.isNullOrEmpty().not()) {
            vb.tvBgExpireTime.setVisible()
            vb.tvBgExpireTime.text =
                if (item.validMin > 0) {
                    TimeTransUtils.formatMinutes(item.validMin)
                } else {
                    item.validTimeDesc
                }
        } else {
            vb.tvBgExpireTime.setInVisible()
        }

        val thumbUrl = item.thumbUrl
        // An empty or null thumbUrl gives a transparent, centered image over the unset drawable
        // instead of a Glide load.
        if (thumbUrl.isNullOrEmpty()) {
            vb.ivBgImg.scaleType = ImageView.ScaleType.CENTER
            vb.ivBgImg.setImageResource(R.color.transparent)
            vb.ivBgImg.setBackgroundResource(R.drawable.social_chat_bg_unset_bg)
        } else {
            vb.ivBgImg.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadWithPlaceholders(
                vb.ivBgImg.context,
                thumbUrl,
                vb.ivBgImg,
                R.drawable.default_image
            )
            // Resetting the background drops any unset drawable left from an earlier bind of this
            // recycled holder.
            vb.ivBgImg.setBackgroundResource(0)
        }
        val isPagChatBg = !item.pagUrl.isNullOrEmpty()
        // Hidden only when not in use and without a pagUrl. Otherwise, in-use items get the using
        // text and black shape, and pagUrl-only items get the dynamic text and gradient.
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
        // The notice appears for pagUrl items only on API level 26 or lower; every other case
        // hides it with GONE.
        if (Build.VERSION.SDK_INT <= 26 && isPagChatBg) {
            vb.lowOSVersionDesc.setVisible()
        } else {
            vb.lowOSVersionDesc.setGone()
        }
        MethodTracer.o(25419)
    }

}
