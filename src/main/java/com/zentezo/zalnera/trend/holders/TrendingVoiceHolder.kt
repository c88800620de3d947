/*
 * Binds a voice trend row: expandable text, the TrendingVoiceView and a voice bar that plays the
 * trend's audio. The bar is found once at construction and reused across binds, and each bind
 * resets its visibility, audio and click listener. Recycle, invisible, destroy, enter, pause and
 * detach each stop playback, so audio does not keep running for a row that is off screen or
 * reused. Attach only draws the live state again.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView
import com.zentezo.zalnera.trend.ui.view.TrendingVoiceView
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import org.json.JSONObject

class TrendingVoiceHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Nullable because the layout lookup may find no view; every use is null-safe.
     */
    private var voiceBar: TrendVoiceBarView? = null

    init {
        // Looked up once here instead of on every bind.
        voiceBar = view.findViewById(R.id.trendVoiceBarView)
    }

    fun bindVoiceTrend(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        data: TrendInfo,
        postion: Int
    ) {
        MethodTracer.i(36645)
        // Base binding runs before the text, voice view and bar are filled.
        super.convert(context, provider, data, postion)

        // 文本内容
        val socialTrendCardImageAndTextContent = getView(R.id.social_trend_card_image_and_text_content) as TextView //文本内容
        val textViewExpand = getView(R.id.tv_expand) as TextView // 展开/收起
        // Null content is shown as an empty string.
        TrendViewHelper.setTrendExpandableContentView(
            textViewExpand,
            socialTrendCardImageAndTextContent,
            data.content ?: "")

        val trendingVoiceView = getView(R.id.view_voice_trend) as TrendingVoiceView
        trendingVoiceView.setData(data, postion)

        // Local copies let both values be smart-cast in the check below.
        val bar = voiceBar
        val trendVoice = data.trendAudio
        // The bar is shown only when the trend has audio; without it the bar is hidden, so a
        // recycled row does not keep the previous trend's audio.
        if (trendVoice != null && bar != null) {
            bar.setVisible()
            bar.setAudio(trendVoice.url, trendVoice.duration)
        } else {
            bar?.setGone()
        }
        // Set again on every bind so the lambda captures the current trend, not one bound earlier;
        // it reports only and starts no playback.
        voiceBar?.setOnBarViewClickListener {
            MethodTracer.i(36643)
            trendingVoiceView?.let {
                // The event is sent only when the voice view has a positive page code, and a
                // failing report is swallowed.
                if (it.pageCode > 0) {
                    val extra = mapOf(
                        "momentId" to data.trendId.toString(),
                        "page" to it.pageCode.toString(),
                        "momentType" to TrendInfo.convert(data.type).toString()
                    )
                    try {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(extra), false)
                    } catch (ignored: Throwable) {
                    }
                }
            }
            MethodTracer.o(36643)

        }
        MethodTracer.o(36645)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, i: Int) {
        MethodTracer.i(36653)
        bindVoiceTrend(context, provider, bean as TrendInfo, i)
        MethodTracer.o(36653)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36646)
        super.onViewRecycled()
        // A recycled row is about to show another trend, so its audio stops first.
        voiceBar?.stopPlayback()
        MethodTracer.o(36646)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36647)
        super.onViewInvisible()
        voiceBar?.stopPlayback()
        MethodTracer.o(36647)
    }

    override fun onDestroy() {
        MethodTracer.i(36648)
        super.onDestroy()
        voiceBar?.stopPlayback()
        MethodTracer.o(36648)
    }

    override fun onViewEnter(isEnter: Boolean) {
        MethodTracer.i(36649)
        super.onViewEnter(isEnter)
        // Playback stops whether the row is entering or leaving, since isEnter is not checked.
        voiceBar?.stopPlayback()
        MethodTracer.o(36649)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(36650)
        super.onLifecyclePause()
        voiceBar?.stopPlayback()
        MethodTracer.o(36650)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(36651)
        super.onViewAttachToWindow()
        val holderData = mData as TrendInfo?
        if (holderData != null) {
            (this.itemView as BaseTrendItemView).renderLiveState(holderData)
        }
        MethodTracer.o(36651)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(36652)
        // Unlike the other hooks, playback stops before the base detach handling runs.
        voiceBar?.stopPlayback()
        super.onViewDetachFromWindow()
        MethodTracer.o(36652)
    }
}
