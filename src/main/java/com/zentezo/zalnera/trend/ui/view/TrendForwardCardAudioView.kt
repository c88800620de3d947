/*
 * Shows the text and optional audio bar of a forwarded trend, with no image and no viewer dialog,
 * and is populated through bind. It binds its content the same way as the single-photo card,
 * except that here the text is given a 4dp top margin. Detaching the view from its window resets
 * the voice bar.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.ItemViewTrendVoiceBinding
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

/**
 * 动态转发卡片音频组件
 */
class TrendForwardCardAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is not inflated until vb is first read, and inflation attaches it to this
     * LinearLayout.
     */
    private val bindingLazy = lazy { ItemViewTrendVoiceBinding.inflate(LayoutInflater.from(context), this, true) }
    private val vb: ItemViewTrendVoiceBinding by bindingLazy

    /**
     * 绑定文本内容
     * @param originalTrend 原始动态信息
     */
    private fun bindTextContent(originalTrend: TrendInfo) {
        (vb.socialTrendCardImageAndTextContent.layoutParams as LinearLayout.LayoutParams).topMargin = dp2px(4)
        // The preceding cast assumes the text view sits in a LinearLayout and sets its top margin
        // to 4dp. A null content becomes an empty string in the helper call.
        vb.socialTrendCardImageAndTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        TrendViewHelper.setTrendExpandableContentView(vb.tvExpand, vb.socialTrendCardImageAndTextContent, originalTrend.content ?: "")
    }

    /**
     * 绑定音频内容
     * @param originalTrend 原始动态信息
     */
    private fun bindAudio(originalTrend: TrendInfo) {
        val audio = originalTrend.trendAudio
        // When the trend has audio, the bar is shown with that URL and duration. With no audio it
        // is hidden, so a recycled view does not keep an earlier clip.
        if (audio != null) {
            vb.trendVoiceBarView.setVisible()
            vb.trendVoiceBarView.setAudio(audio.url, audio.duration)
        } else {
            vb.trendVoiceBarView.setGone()
        }
    }

    /**
     * 绑定数据到视图
     * @param originalTrend 原始动态信息
     */
    fun bind(originalTrend: TrendInfo) {
        // Text is bound before audio, and each step only reads originalTrend.
        bindTextContent(originalTrend)
        bindAudio(originalTrend)
    }

    /**
     * 释放音频资源
     */
    fun releaseAudio() {
        vb.trendVoiceBarView.reset()
    }

    /**
     * 视图从窗口分离时释放资源
     */
    override fun onDetachedFromWindow() {
        // The bar is reset on every detach. Without an earlier bind, this read of vb inflates the
        // layout first.
        super.onDetachedFromWindow()
        releaseAudio()
    }
}
