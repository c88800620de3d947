/*
 * Renders a chat mark notice: text with an optional icon and an optional highlighted phrase,
 * styled for a dark or light background, that opens an action when tapped. bindData drives
 * everything. It hides the whole view when the text is empty; otherwise it sets the style, the
 * icon, the text and the click handler in that order, and each call overwrites what the previous
 * bind set.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkSystem
import com.zalnera.social.databinding.SocialChatMarkInformationItemViewBinding
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class SocialChatMarkInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = SocialChatMarkInformationItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(chatMarkInfo: SocialChatMarkSystem, isDarkStyle: Boolean) {
        if (TextUtils.isEmpty(chatMarkInfo.text)) {
            setGone()
            return
        }
        setVisible()
        applyStyle(isDarkStyle)
        // An empty icon URL hides the icon, so no image from an earlier bind stays visible.
        if (TextUtils.isEmpty(chatMarkInfo.iconUrl)) {
            binding.ivChatMarkIcon.setGone()
        } else {
            GlideUtils.loadSimple(context, chatMarkInfo.iconUrl, binding.ivChatMarkIcon)
            binding.ivChatMarkIcon.setVisible()
        }
        // 高亮文本非空且出现在正文中时才高亮显示
        if (!TextUtils.isEmpty(chatMarkInfo.lightText) && chatMarkInfo.text.indexOf(chatMarkInfo.lightText) != -1) {
            setHighlightText(chatMarkInfo)
        } else {
            binding.tvCharMarkText.text = chatMarkInfo.text
        }
        setListener(chatMarkInfo.action)
    }

    private fun setHighlightText(chatMarkInfo: SocialChatMarkSystem) {
        // Only the first occurrence is coloured; for the text "Reply now" with lightText "now",
        // the span covers indexes 6 to 9.
        val colorStart = chatMarkInfo.text.indexOf(chatMarkInfo.lightText)
        // Repeats the guard in bindData; when there is no match, the plain text is shown.
        if (colorStart != -1) {
            val spannableBuilder = SpannableStringBuilder().append(chatMarkInfo.text)
            spannableBuilder.setSpan(
                ForegroundColorSpan(R.color.nb_primary.asColor()),
                colorStart,
                colorStart + chatMarkInfo.lightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCharMarkText.text = spannableBuilder
        } else {
            binding.tvCharMarkText.text = chatMarkInfo.text
        }
    }

    /**
     * Both styles draw a rectangle with a 13f corner radius; only the text colour and the fill
     * colour differ.
     */
    private fun applyStyle(isDarkStyle: Boolean) {
        if (isDarkStyle) {
            binding.tvCharMarkText.setTextColor(R.color.nb_white_80.asColor())
            ShapeUtils.of(GradientDrawable.RECTANGLE)
                .solidColor(R.color.nb_white_10)
                .cornerRadius(13f)
                .into(binding.container)
        } else {
            binding.tvCharMarkText.setTextColor(R.color.nb_black_50.asColor())
            ShapeUtils.of(GradientDrawable.RECTANGLE)
                .solidColor(R.color.nb_black_3)
                .cornerRadius(13f)
                .into(binding.container)
        }
    }

    /**
     * 设置跳转链接
     */
    private fun setListener(action: String?) {
        if(TextUtils.isEmpty(action)){
            // Clearing the listener stops a tap from running an action left by an earlier bind.
            setOnClickListener(null)
        }else{
            click {
                // The action string is captured when the listener is set, so a tap opens the
                // action from the latest bindData call.
                action?.let {
                    ActionJumpUtils.openActionWithParams(context, it, null)
                }
            }
        }
    }

}
