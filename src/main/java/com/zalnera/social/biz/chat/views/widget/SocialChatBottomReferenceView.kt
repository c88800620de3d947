/*
 * Shows the bar that previews the message being replied to. bindMessage hides the bar when there
 * is no message. Otherwise it applies the dark or light colours, unwraps a ReferenceMessage to the
 * content it quotes, and hands that content to bindReferenceContent. bindReferenceContent fills
 * either the text line or a rounded thumbnail. The clear button is handed out through getBtnClear,
 * so the caller owns its click handling.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.setVisible
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.databinding.SocialViewChatBottomReferenceBinding
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * 底部引用布局
 *
 */
class SocialChatBottomReferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The two-argument inflate adds the layout's views directly to this ConstraintLayout, so
     * binding views are children of this view.
     */
    private val binding =
        SocialViewChatBottomReferenceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null message hides the whole bar and returns before any styling. Any other message makes
     * the bar visible again, so a bar hidden by an earlier null call reappears when it is bound
     * again.
     */
    fun bindMessage(messageContent: MessageContent?, isDarkStyle: Boolean) {
        if (messageContent == null) {
            this.setGone()
            return
        }
        this.setVisible()
        // Both branches set the same four colours, so binding again with the other style fully
        // replaces the earlier colours. Dark uses a translucent black background with white text
        // tints, and light uses a white background with dark text.
        if (isDarkStyle) {
            setBackgroundColor(R.color.nb_black_30.color)
            binding.tvReferenceUsername.setTextColor(R.color.nb_white_30.color)
            binding.btnClear.setTextColor(R.color.nb_white_30.color)
            binding.tvReferenceText.setTextColor(R.color.nb_white_90.color)
        } else {
            binding.tvReferenceUsername.setTextColor(R.color.nb_black_30.color)
            binding.btnClear.setTextColor(R.color.nb_black_10.color)
            setBackgroundColor(R.color.nb_white.color)
            binding.tvReferenceText.setTextColor(R.color.nb_black_70.color)
        }
        // A reply to a reply shows the inner referenceContent rather than the wrapper. For
        // example, a ReferenceMessage quoting a TextMessage previews that TextMessage's text.
        when (messageContent) {
            is ReferenceMessage -> {
                bindReferenceContent(messageContent.referenceContent)
            }
            else -> {
                bindReferenceContent(messageContent)
            }
        }
    }

    /**
     * Text content shows the username line with an 8dp top margin plus the text body. Every other
     * type hides the body, drops the margin to 0, adds a trailing colon and tries to resolve an
     * image url.
     */
    private fun bindReferenceContent(messageContent: MessageContent) {
        // 0：文本消息，4：图片消息
        val contentType = RYMessageUtil.getContentType(messageContent)
        when (contentType) {
            0 -> {
                binding.tvReferenceUsername.text = "回复 ${messageContent.userInfo?.name}"
                binding.tvReferenceUsername.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMarginTop(8f.dp)
                }
                binding.ivReferenceImg.setGone()
                val textMessage = messageContent as TextMessage
                binding.tvReferenceText.setVisible()
                binding.tvReferenceText.text = textMessage.content ?: ""
            }
            else -> {
                binding.tvReferenceUsername.text = "回复 ${messageContent.userInfo?.name}："
                binding.tvReferenceUsername.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMarginTop(0)
                }
                binding.tvReferenceText.setGone()
                var url = ""
                // Images prefer thumbUrl from the extra JSON. If extra is null, is not valid JSON
                // (the exception is caught and gives ""), or lacks the key, the url falls back to
                // remoteUri, and then to "". For example, an extra of {"thumbUrl":"a"} gives "a".
                if (contentType == 4) {
                    val imageMessage = messageContent as? ImageMessage
                    url = imageMessage?.extra?.let {
                        try {
                            JSONObject(it).optString("thumbUrl")
                        } catch (e: Exception) {
                            ""
                        }
                    }.takeIf { !it.isNullOrEmpty() }
                        ?: imageMessage?.remoteUri?.toString().orEmpty()
                } else if (messageContent is PPEmotionMsg) {
                    // Emotion messages take the url from the nested getBizImage calls. If either
                    // call returns null, url stays empty.
                    messageContent.getBizImage()?.getBizImage()?.let {
                        url = it
                    }
                }

                // An empty url covers non-image types, images with no source and emotions without
                // an image. In that case only the username line remains visible.
                if (url.isEmpty()) {
                    binding.ivReferenceImg.setGone()
                } else {
                    binding.ivReferenceImg.setVisible()
                    // Loaded with memory cache enabled and rounded 2dp corners.
                    LZImageLoader.getInstance().displayImage(
                        url,
                        binding.ivReferenceImg,
                        ImageLoaderOptions.Builder()
                            .enableMemoryCache()
                            .setRadius(2f.dp)
                            .setRounded()
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Exposes the clear button so the owner can attach its listener. This view sets none itself.
     */
    fun getBtnClear(): PPIconFontTextView {
        return binding.btnClear
    }

}
