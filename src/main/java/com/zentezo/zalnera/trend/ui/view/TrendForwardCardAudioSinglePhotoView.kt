/*
 * Shows the text, first image and optional audio bar of a forwarded trend, all filled in by bind.
 * Tapping the image opens a DraggedImageViewerDialog that is given the voice bar's audio
 * controller. The imageViewerDialog field is shared state: it is created on the first tap, reused
 * while it is open, and cleared when it is dismissed. While that dialog is showing, the bar's
 * playback events are passed on to the dialog's media listener. Detaching the view from its window
 * resets the voice bar.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zentezo.zalnera.socialbusiness.kotlin.trends.roundedImageOptions
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.ItemTrendVoicePhotoBinding
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.LZImageLoader
import org.json.JSONObject

/**
 * 动态转发卡片音频单张图片组件
 */
class TrendForwardCardAudioSinglePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is not inflated until vb is first read, in bind or releaseAudio, and inflation
     * attaches it directly to this LinearLayout.
     */
    private val bindingLazy = lazy { ItemTrendVoicePhotoBinding.inflate(LayoutInflater.from(context), this, true) }
    private val vb: ItemTrendVoicePhotoBinding by bindingLazy

    // 图片查看器对话框
    private var imageViewerDialog: DraggedImageViewerDialog? = null

    /**
     * 绑定文本内容
     * @param originalTrend 原始动态信息
     */
    private fun bindTextContent(originalTrend: TrendInfo) {
        // The text size is set again on every bind, before the helper fills in the content. A null
        // content is passed as an empty string.
        vb.socialTrendCardImageAndTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        TrendViewHelper.setTrendExpandableContentView(vb.tvExpand, vb.socialTrendCardImageAndTextContent, originalTrend.content ?: "")
    }

    /**
     * 绑定图片内容
     * @param originalTrend 原始动态信息
     */
    private fun bindPhotos(originalTrend: TrendInfo) {
        // The 8dp top margin is only applied when the container's params are
        // LinearLayout.LayoutParams. Assigning them back afterwards makes the container lay out
        // again with the new margin.
        val layoutParams = vb.photoContainer.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.topMargin = dp2px(8)
        }
        vb.photoContainer.layoutParams = layoutParams

        // Only the first image is shown. A null or empty image list gives an empty URL.
        LZImageLoader.getInstance().displayImage(
            originalTrend.trendImages?.firstOrNull()?.url ?: "",
            vb.ivPic,
            roundedImageOptions
        )

        // The listener is replaced on every bind and captures that bind's trend, so a recycled
        // view opens the viewer for its current data.
        vb.ivPic.onClick {
            // If there is no author or no image list, the tap does nothing.
            val author = originalTrend.author ?: return@onClick
            val images = originalTrend.trendImages ?: return@onClick
            // A tap while the dialog already exists reuses it. The dismiss listener below clears
            // the field, so the next tap creates a new dialog.
            if (imageViewerDialog == null) {
                imageViewerDialog = DraggedImageViewerDialog()
            }
            imageViewerDialog?.apply {
                // The callback reports a click event and then opens the social module for the
                // author's userId. runCatching keeps a failed report from stopping the navigation.
                setCallback {
                    originalTrend.author?.let {
                        val userId = it.userId
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_MOMENT_FEED_SAYHI_CLICK", JSONObject(), false)
                        }
                        ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(context, userId)
                    }
                }
                // The viewer opens at index 0. Duration is 0 when the trend has no audio, and
                // isSelf is true when the logged-in user is the author. The thumbnail size is read
                // from ivPic at tap time, so it is 0 by 0 if ivPic has not been laid out.
                show(
                    source = images,
                    to = 0,
                    avatar = author.image ?: "",
                    name = author.name ?: "",
                    content = originalTrend.content?.toString() ?: "",
                    duration = originalTrend.trendAudio?.duration ?: 0,
                    userId = author.userId,
                    isSelf = LoginUserInfoUtil.getUserId() == author.userId,
                    controller = this@TrendForwardCardAudioSinglePhotoView.vb.trendVoiceBarView.getAudioController(),
                    thumbWidth = this@TrendForwardCardAudioSinglePhotoView.vb.ivPic.width,
                    thumbHeight = this@TrendForwardCardAudioSinglePhotoView.vb.ivPic.height,
                )
                setOnDismissListener { imageViewerDialog = null }
            }
        }
    }

    /**
     * 绑定音频内容
     * @param originalTrend 原始动态信息
     */
    private fun bindAudio(originalTrend: TrendInfo) {
        val audio = originalTrend.trendAudio
        if (audio != null) {
            vb.trendVoiceBarView.setVisible()
            vb.trendVoiceBarView.setAudio(audio.url, audio.duration)
            // Every override first calls super and then forwards the event only while the viewer
            // is showing, so the dialog's progress follows the inline bar.
            vb.trendVoiceBarView.setOnOuterMediaListener(object : SimpleMediaListener() {
                override fun onStart() {
                    super.onStart()
                    imageViewerDialog?.let {
                        if (it.isDialogShowing) {
                            it.getMediaListener().onStart()
                        }
                    }
                }

                override fun onAutoCompletion() {
                    super.onAutoCompletion()
                    imageViewerDialog?.let {
                        if (it.isDialogShowing) {
                            it.getMediaListener().onAutoCompletion()
                        }
                    }

                }

                override fun onReset() {
                    super.onReset()
                    imageViewerDialog?.let {
                        if (it.isDialogShowing) {
                            it.getMediaListener().onReset()
                        }
                    }
                }

                override fun onProgress(position: Int, audioCurrentTime: Long, audioTotalTime: Long) {
                    super.onProgress(position, audioCurrentTime, audioTotalTime)
                    imageViewerDialog?.let {
                        if (it.isDialogShowing) {
                            it.getMediaListener().onProgress(position, audioCurrentTime, audioTotalTime)
                        }
                    }
                }
            })
        } else {
            // With no audio, the bar is hidden instead of keeping a previous trend's clip.
            vb.trendVoiceBarView.setGone()
        }
    }

    /**
     * 释放音频资源
     */
    fun releaseAudio() {
        vb.trendVoiceBarView.reset()
    }

    /**
     * 绑定数据到视图
     * @param originalTrend 原始动态信息
     */
    fun bind(originalTrend: TrendInfo) {
        // Text, photos and audio are bound in order. Each step only reads originalTrend and does
        // not depend on the others.
        bindTextContent(originalTrend)
        bindPhotos(originalTrend)
        bindAudio(originalTrend)
    }

    /**
     * 视图从窗口分离时释放资源
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The voice bar is reset every time the view is detached. If bind was never called, this
        // is the first read of vb and inflates the layout.
        releaseAudio()
    }
}
