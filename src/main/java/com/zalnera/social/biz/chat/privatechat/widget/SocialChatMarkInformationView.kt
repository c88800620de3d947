/*
 * Shows a system mark line in a chat as an optional icon plus text, with one substring optionally
 * coloured and the whole view optionally clickable. bind is the single entry point. It hides the
 * view when the text is empty, then applies the dark or light style, the icon, the text and the
 * click action in that order. Each step overwrites whatever an earlier bind left behind.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkSystem
import com.zalnera.social.databinding.SocialChatMarkInformationItemViewBinding
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class SocialChatMarkInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SocialChatMarkInformationItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置高亮文本
     */
    private fun setHighlightText(chatMarkInfo: SocialChatMarkSystem) {
        // Only the first occurrence of lightText is highlighted, and when it is not found the
        // plain text is shown instead.
        val startIndex = chatMarkInfo.text.indexOf(chatMarkInfo.lightText)
        if (startIndex != -1) {
            val spannableStringBuilder = SpannableStringBuilder()
                .append(chatMarkInfo.text)
            // For example, text "abcdef" with lightText "cd" gives start 2 and end 4, so the span
            // colours exactly "cd".
            val endIndex = startIndex + chatMarkInfo.lightText.length
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(getColor(R.color.nb_primary)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCharMarkText.text = spannableStringBuilder
        } else {
            binding.tvCharMarkText.text = chatMarkInfo.text
        }
    }

    /**
     * 应用样式，根据是否要显示深色，设置字体颜色、背景等
     */
    private fun applyStyle(isDarkStyle: Boolean) {
        if (isDarkStyle) {
            // 深色
            binding.tvCharMarkText.setTextColor(getColor(R.color.nb_white_80))
            // Both styles use the same 13 corner radius and differ only in text and fill colours.
            ShapeUtils.of(0)
                .solidColor(R.color.nb_white_10)
                .cornerRadius(13.0F)
                .into(binding.container)
        } else {
            // 浅色（默认样式）
            binding.tvCharMarkText.setTextColor(getColor(R.color.nb_black_50))
            ShapeUtils.of(0)
                .solidColor(R.color.nb_black_3)
                .cornerRadius(13.0F)
                .into(binding.container)
        }
    }

    private fun setListener(action: String?) {
        // Clearing the listener matters when the view is bound again, because a jump from an
        // earlier message would otherwise stay attached.
        if (TextUtils.isEmpty(action)) {
            // 无跳转事件
            setOnClickListener(null)
        } else {
            click {
                action?.let {
                    ActionJumpUtils.openActionWithParams(context, it, null)
                }
            }
        }
    }

    fun bind(chatMarkInfo: SocialChatMarkSystem, isDarkStyle: Boolean) {
        // Null or empty text hides the whole view and skips all other binding.
        if (chatMarkInfo.text.isNullOrEmpty()) {
            setGone()
            return
        }
        setVisible()
        applyStyle(isDarkStyle)
        if (chatMarkInfo.iconUrl.isNullOrEmpty()) {
            binding.ivChatMarkIcon.setGone()
        } else {
            GlideUtils.loadWithDefault(context, chatMarkInfo.iconUrl, binding.ivChatMarkIcon)
            binding.ivChatMarkIcon.setVisible()
        }
        // An empty lightText, or one not found in the text, skips the span builder entirely.
        if (chatMarkInfo.lightText.isNullOrEmpty() || chatMarkInfo.text.indexOf(chatMarkInfo.lightText) == -1) {
            binding.tvCharMarkText.text = chatMarkInfo.text
        } else {
            setHighlightText(chatMarkInfo)
        }
        setListener(chatMarkInfo.action)
    }
}
