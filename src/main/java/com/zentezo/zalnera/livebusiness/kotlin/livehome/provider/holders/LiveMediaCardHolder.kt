/*
 * Holds one live media card in a list: it remembers the bound card and position, plays the SVGA
 * "playing" indicator on attach, and asks the provider to report exposure when the item passes
 * ViewUtils.isVisibleInScreen at ratio 1f, either on attach or on entering visibility. Count
 * changes from the LiveCard reach tv_count through a ValueChangeListener. Recycling cleans the
 * card's listener and resets the held state, so onBindViewHolder and bindCard must run again
 * before the next exposure report names a card.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.content.Context
import android.view.View
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveMediaCardProvider
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.models.ValueChangeListener
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveMediaCardHolder(view: View, provider: LiveMediaCardProvider) :
    LzViewHolder<LiveMediaCard>(view) {
    private var liveCard: LiveCard? = null
    private var mediaCard: LiveMediaCard? = null
    private var position: Int = 0

    /**
     * 播放 字样 svga 动画
     */
    private var indicatorView: SVGAImageView = view.findViewById(R.id.indicator)

    // 数值变化时刷新计数文本
    private var countListener: ValueChangeListener<Int> = ValueChangeListener {
        onCountChanged(it)
    }

    private var provider: LiveMediaCardProvider? = provider

    /**
     * Both count callbacks write the same text view; a null value is shown as the text "null",
     * because Int?.toString() returns that string.
     */
    private fun onCountChanged(integer: Int?) {
        setText(R.id.tv_count, integer.toString())
    }
    private fun onTotalCountChanged(integer: Int?) {
        setText(R.id.tv_count, integer.toString())
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()

    }

    override fun onViewRecycled() {
        super.onViewRecycled()

        // The card is asked to clean its listener before the reference is dropped, since bindCard
        // registered a callback that writes into this holder's views.
        liveCard?.cleanListener()
        liveCard = null
        mediaCard = null
        position = 0
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // This is called on every attach, but playIndicatorAnim does nothing while the indicator
        // is already animating.
        playIndicatorAnim()
        // 曝光上报
        if(ViewUtils.isVisibleInScreen(itemView, 1f)) {
            if(position >= 0) {
                // Exposure is attempted both here and in onVisibilityChanged; the provider gets
                // the card and position and decides whether the report is new.
                provider?.reportExposureIfNew(mediaCard, position)
            }
        }
    }

    /**
     * This is separate from onBindViewHolder, and it replaces the card's total-value listener with
     * one that updates tv_count.
     */
    fun bindCard(data: LiveCard?) {
        liveCard = data
        data?.setTotalValueChangeListener(ValueChangeListener {
            onTotalCountChanged(it)
        })
    }

    override fun onVisibilityChanged(enter: Boolean) {
        super.onVisibilityChanged(enter)

        // 曝光上报
        if(enter && ViewUtils.isVisibleInScreen(itemView, 1f)) {
            if(position >= 0) {
                provider?.reportExposureIfNew(mediaCard, position)
            }
        }
    }

    override fun onBindViewHolder(
        context: Context,
        provider: ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>,
        data: LiveMediaCard,
        position: Int
    ) {
        super.onBindViewHolder(context, provider, data, position)
        mediaCard = data
        this.position = position
    }

    fun playIndicatorAnim() {
        if(!indicatorView.isAnimating) {
            // The shared entity from SvgaLocalManager is preferred; without it, SVGAUtil.playSvga
            // loads the bundled asset path instead.
            val svgaVideoEntity = SvgaLocalManager.getLivePlayingEntity()
            if (svgaVideoEntity != null) {
                indicatorView.setVideoItem(svgaVideoEntity)
                indicatorView.startAnimation()
            } else {
                SVGAUtil.playSvga(indicatorView, "svga/anim_live_playing.svga", true)
            }
        }
    }
}
