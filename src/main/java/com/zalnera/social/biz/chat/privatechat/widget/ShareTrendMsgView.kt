/*
 * Renders a shared-trend chat message as a card whose width scales with the screen. The
 * constructor inflates the layout and computes the scale factor once. renderView styles the card
 * by message direction, picks a cover source and passes it to loadCover, which sizes the image
 * view and then crops, rounds and loads the picture through Glide. Tapping the card opens the
 * trend detail screen when the message carries a positive trend id.
 */
package com.zalnera.social.biz.chat.privatechat.widget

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
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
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
) : ConstraintLayout(context, attrs) {

    private var binding: SocialShareTrendMsgViewBinding
    /**
     * Ratio of screen width to 375.dp, set once in init and reused by loadCover so the card and
     * its cover grow together.
     */
    private var scale: Float = 1f

    init {
        binding = SocialShareTrendMsgViewBinding.inflate(LayoutInflater.from(context), this, true)

        // 计算最大显示宽度
        scale = ViewUtils.getScreenWidth(context) / 375.dp.toFloat()
        val maxWidth = (239.dp * scale).roundToInt()
        binding.rootLayout.layoutParams.width = maxWidth
    }

    private fun loadCover(uri: Uri?, bgImgWidth: Int, bgImgHeight: Int) {
        if (uri == null) return
        // 固定外图宽高比
        val outWHScale = if (bgImgWidth == 0 || bgImgHeight == 0) 219f / 156f // 默认宽高比，219/156为标准尺寸
        else bgImgWidth.toFloat() / bgImgHeight // 实际外图宽高比
        val outWidthFixDp = 219f
        val outHeightFixDp = 156f
        val defaultHeightDp = outWidthFixDp.dp / outWHScale
        // Only images taller than the 219:156 frame are cut. A 1000x1000 image gives ratio 1 and
        // natural height 219.dp, so the cut is (219.dp - 156.dp) * scale = 63.dp * scale, while
        // wider images get no cut and keep their own shorter height.
        val cutDp = if (outWHScale < (outWidthFixDp / outHeightFixDp)) (defaultHeightDp - outHeightFixDp.dp) * scale else 0f // 裁剪尺寸
        // 图片裁剪并圆角
        val cropBottomHeightTransform = CropBottomHeightTransform(cutDp.roundToInt())
        val roundedCornersTransform = RoundedCorners(8.dp) // 固定圆角8dp
        val requestOption = RequestOptions().transform(cropBottomHeightTransform, roundedCornersTransform)
        val outWidthFix: Int = (outWidthFixDp.dp * scale).roundToInt()
        // In the square example this ends at 156.dp * scale, so a tall image never makes the cover
        // higher than the standard frame.
        val outHeightFix: Int = ((defaultHeightDp * scale) - cutDp).roundToInt()
        binding.ivTrendImg.layoutParams.height = outHeightFix // 修复壳子高度
        Glide.with(context).load(uri)
            .override(outWidthFix, outHeightFix)
            .placeholder(R.drawable.default_image)
            .error(R.drawable.default_image)
            .apply(requestOption)
            .encodeQuality(50).into(binding.ivTrendImg)
        binding.vMask.quickVisible(cutDp > 0) // 当前实际显示高度跟标准高度不一致就显示蒙层
    }

    fun renderView(message: Message) {
        val content = message.content
        // Any other content type leaves the view exactly as it was.
        if (content !is ShareTrendMsg) return

        // Received and sent cards differ in background, title and which corner gets the smaller
        // 4.dp radius.
        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            binding.rootLayout.background = PPResUtil.getDrawable(R.drawable.social_share_trend_msg_receiver_bg)
            binding.title.text = getString(R.string.social_share_trend_for_you)
            binding.rootLayout.setCornerRadii(4.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat())
        } else {
            binding.rootLayout.background = PPResUtil.getDrawable(R.drawable.social_share_trend_msg_sender_bg)
            binding.title.text = getString(R.string.social_share_trend_for_ta)
            binding.rootLayout.setCornerRadii(20.dp.toFloat(), 4.dp.toFloat(), 20.dp.toFloat(), 20.dp.toFloat())
        }

        // 1. 优先本地地址
        if (content.localPath.isNotNull() && FileUtils.isFileExists(content.localPath?.path ?: "")) {
            // A local file is used only while it still exists on disk. Otherwise mediaUrl is
            // tried, and thumUrl is used only as an existing local path; when none of these
            // applies, no load is started.
            loadCover(content.localPath, content.imgWidth, content.imgHeight)
        } else {
            // 2. 加载封面大图
            if (content.mediaUrl.isNotNull()) {
                // 2.1 优先加载原图
                loadCover(content.mediaUrl, content.imgWidth, content.imgHeight)
            } else if (content.thumUrl.isNotNull() && FileUtils.isFileExists(content.thumUrl?.path ?: "")) {
                // 2.2 加载缩略图
                loadCover(content.thumUrl, content.imgWidth, content.imgHeight)
            }
        }

        // The listener captures this message's content, so each renderView call replaces it, and a
        // tap opens the trend detail only when trendId is positive.
        binding.root.click {
            // 跳转动态详情页
            if (content.trendId > 0) {
                ModuleServiceUtil.TrendService.trendModuleService?.startTrendInfoActivity(
                    binding.root.context,
                    content.trendId,
                    0L,
                )
            }
        }
    }

    companion object
}
