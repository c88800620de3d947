/*
 * Displays a shared trend in a chat as a card and opens that trend's immersive list when the card
 * is tapped. renderData takes the ShareTrendVideoAndVoicePicMsg from a Message, keeps it in
 * trendMessage, and fills in the text, play icon and images. The click listener registered in init
 * reads trendMessage, so taps do nothing until renderData has stored a matching message.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ShareTrendVideoAndVoicePicMsg
import com.zalnera.social.databinding.SocialViewShareImmersiveTrendBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import io.rong.imlib.model.Message
import kotlin.math.roundToInt

class SocialShareImmersiveTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        SocialViewShareImmersiveTrendBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until renderData gets a matching message, which makes earlier taps no-ops.
     */
    private var trendMessage: ShareTrendVideoAndVoicePicMsg? = null

    init {
        initListener()
        // The card takes 40% of the screen width
        binding.root.layoutParams.width = (ViewUtils.getScreenWidth(context) * 0.4f).roundToInt()
    }

    private fun initListener() {
        click {
            trendMessage?.run {
                // Passes the stored trendId with false as the third argument.
                ModuleServiceUtil.TrendService.trendModuleService.startTrendImmersiveListActivity(
                    context,
                    trendId,
                    false
                )
            }
        }
    }

    fun renderData(message: Message) {
        // Content of any other type returns at once, so the views and trendMessage keep their
        // previous state.
        val trendMsg = message.content as? ShareTrendVideoAndVoicePicMsg ?: return
        trendMessage = trendMsg
        binding.trendContent.text = trendMsg.trendDesc ?: ""
        binding.trendUserName.text = trendMsg.trendAuthorName ?: ""
        // The play icon appears only for video trends.
        binding.iconPlay.quickVisible(trendMsg.isVideo)
        // When there is no cover URL, the default image is set instead.
        trendMsg.trendCover?.let {
            GlideUtils.loadWithDefault(
                context, it, binding.ivTrendCover
            )
        } ?: binding.ivTrendCover.setImageResource(R.drawable.default_image)

        // When there is no avatar URL, the default user cover is used.
        trendMsg.trendAuthorAvatar?.let {
            GlideUtils.loadWithDefault(
                context, it, binding.ivTrendUserAvatar
            )
        } ?: binding.ivTrendUserAvatar.setImageResource(R.drawable.default_user_cover)

    }
}
