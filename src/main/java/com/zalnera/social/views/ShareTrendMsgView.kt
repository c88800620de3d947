/*
 * Renders a shared-trend chat message as a card whose width, and the size of its cover image, are
 * scaled from a 375 dp design width to the real screen. The constructor inflates the layout and
 * computes the shared scale factor. After that, renderView picks the background, title and corner
 * shape from the message direction. It then picks a cover source and hands it to loadCover, and
 * binds a click that opens the trend.
 */
package com.zalnera.social.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.string
import com.zalnera.common.glide.CropBottomHeightTransform
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.ShareTrendMsg
import com.zalnera.social.databinding.SocialShareTrendMsgViewBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils

import io.rong.imlib.model.Message

import kotlin.math.roundToInt

class ShareTrendMsgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    companion object

    private lateinit var binding: SocialShareTrendMsgViewBinding

    /**
     * Ratio of screen width to the 375 dp design width; for example, a 375 dp wide screen gives
     * 1.0. Every scaled size in this view is multiplied by it.
     */
    private var scale = 1f

    init {
        binding = SocialShareTrendMsgViewBinding.inflate(LayoutInflater.from(context), this, true)
        scale = ViewUtils.getScreenWidth(context).toFloat() / 375.dp

        // The card is 239 dp in the design and widens or narrows with the screen.
        binding.rootLayout.layoutParams.width = (239.dp * scale).roundToInt()
    }

    /**
     * Does nothing when uri is null, so the image view keeps whatever it already shows.
     */
    private fun loadCover(
            uri: Uri?, width: Int, height: Int
    ) {
        if (uri == null) return
        // The cover is laid out at 219x156 dp; taller images get their bottom cropped and masked
        val ratio: Float = if (width == 0 || height == 0) {
            219f / 156f
        } else {
            width / height.toFloat()
        }
        // Height the image would need to fill the 219 dp width at its own ratio.
        var dp = 219.0f.dpToPx() / ratio
        // Worked example: a 1000x1000 image gives ratio 1.0, which is below 219/156 (about 1.40).
        // The natural height is 219 dp, so 63 dp times scale is cropped off the bottom. A wider
        // 2:1 image gives 109.5 dp and no crop.
        val bottomPadding = if(ratio < 219.0f / 156f) ((dp - 156.0f.dpToPx()) * scale) else 0.0f

        val options = RequestOptions().transform(
            CropBottomHeightTransform(bottomPadding.roundToInt()),
            RoundedCorners(8.dp)
        )
        val overrideWidth = (219.0f.dpToPx() * scale).roundToInt()
        // After the crop, the square example above ends up at 156 dp times scale, so the final
        // height never exceeds the frame.
        val overrideHeight = (dp * scale - bottomPadding).roundToInt()
        binding.ivTrendImg.layoutParams.height = overrideHeight
        Glide.with(context)
            .load(uri)
            .override(overrideWidth, overrideHeight)
            .placeholder(R.drawable.default_image)
            .error(R.drawable.default_image)
            .apply(options)
            .encodeQuality(50)
            .into(binding.ivTrendImg)
        // The mask shows only when a bottom crop happened, marking that the image was cut.
        binding.vMask.quickVisible(bottomPadding > 0.0f)
    }

    @SuppressLint("SetTextI18n")
    fun renderView(message: Message) {
        val any = message.content
        if(any !is ShareTrendMsg) return
        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            binding.rootLayout.background = PPResUtil.getDrawable(R.drawable.social_share_trend_msg_receiver_bg)
            binding.title.text = R.string.social_share_trend_for_you.string
            // Received and sent bubbles differ only in which of the first two radii is the small 4
            // dp corner.
            binding.rootLayout.setCornerRadii(4.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat())
        } else {
            binding.rootLayout.background = PPResUtil.getDrawable(R.drawable.social_share_trend_msg_sender_bg)
            binding.title.text = R.string.social_share_trend_for_ta.string
            binding.rootLayout.setCornerRadii(20.dp.toFloat(), 4.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat())
        }
        // Order of preference is the local file if it still exists on disk, then the media URL.
        // The thumbnail is tried only if its path exists as a local file. Otherwise no cover is
        // loaded.
        if (any.localPath.isNotNull() && FileUtils.isFileExists(any.localPath?.path.orEmpty())) {
            loadCover(any.localPath, any.imgWidth, any.imgHeight)
        } else if (any.mediaUrl.isNotNull()) {
            loadCover(any.mediaUrl, any.imgWidth, any.imgHeight)
        } else if (any.thumUrl.isNotNull()) {
            if (FileUtils.isFileExists(any.thumUrl?.path.orEmpty())) {
                loadCover(any.thumUrl, any.imgWidth, any.imgHeight)
            }
        }
        // The listener is set again on every render, so it always refers to the latest message.
        // Trend ids of zero or below do nothing.
        binding.root.click {
            if (any.trendId > 0) {
                ModuleServiceUtil.TrendService.trendModuleService?.startTrendInfoActivity(
                        binding.root.context,
                        any.trendId,
                        0
                )
            }
        }
    }

}
