/*
 * Binds one card in the exit-room recommend list and turns the list's visibility callbacks into
 * exposure reports and a looping live-playing SVGA animation. The convert override casts to the
 * narrower types and forwards to bindData, which runs the base binding and then stores the card
 * and position for later callbacks. Exposure is reported, and the animation started, only when the
 * item is fully on screen. Recycling clears the stored card, and the provider filters repeated
 * exposures by live id, so callbacks can fire many times without duplicate reports.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.SVGAEnableImageView
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 退房侧边栏 - 推荐列表卡片ViewHolder
 *
 */
class LiveExitRecommendCardHolder(
    view: View,
    provider: LiveExitRecommendListProvider
) : LzViewHolder<ItemBean>(view) {

    /**
     * findViewById gives null when the layout lacks this id, so every animation call goes through
     * ?.let and does nothing in that case.
     */
    private var svgaImageView: SVGAEnableImageView? = view.findViewById(R.id.svgaLivePlaying)

    private var mediaCard: LiveMediaCard? = null
    private var position: Int = 0
    /**
     * The provider passes itself into every holder it creates, so all cards share one exposure
     * de-duplication set.
     */
    private var provider: LiveExitRecommendListProvider? = provider

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, bean: ItemBean, position: Int) {
        MethodTracer.i(105567)
        bindData(
            context,
            provider as ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>,
            bean as LiveMediaCard,
            position
        )
        MethodTracer.o(105567)
    }

    fun bindData(
        context: Context,
        provider: ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(105560)
        // The base binding runs first; the card and position are stored afterwards for the
        // visibility callbacks.
        super.convert(context, provider as ItemProvider<ItemBean, DevViewHolder<*>>, data, position)
        mediaCard = data
        this.position = position
        MethodTracer.o(105560)
    }

    override fun onViewVisible() {
        MethodTracer.i(105561)
        super.onViewVisible()
        // Exposure counts only when the whole item height is on screen; other cases are
        // skipped.
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1f)) {
            if (position >= 0) {
                provider?.reportExposure(position, mediaCard)
                startPlayingAnimation()
            }
        }
        MethodTracer.o(105561)
    }

    override fun onViewEnter(isInActiveWindow: Boolean) {
        MethodTracer.i(105562)
        super.onViewEnter(isInActiveWindow)
        // The active-window path only reports exposure and leaves the animation alone; the
        // animation starts from onViewVisible or from bindCard.
        if (isInActiveWindow && ViewUtils.isViewVisibleHeightRatio(itemView, 1f)) {
            if (position >= 0) {
                provider?.reportExposure(position, mediaCard)
            }
        }
        MethodTracer.o(105562)
    }

    override fun onViewInvisible() {
        MethodTracer.i(105563)
        super.onViewInvisible()
        // Stopping here pairs with the start in onViewVisible, so off-screen cards do not keep
        // animating.
        stopPlayingAnimation()
        MethodTracer.o(105563)
    }

    override fun onViewRecycled() {
        MethodTracer.i(105564)
        super.onViewRecycled()
        // Dropping the card means a visibility callback before the next bind passes null, which
        // reportExposure ignores.
        mediaCard = null
        position = 0
        MethodTracer.o(105564)
    }

    /**
     * 启动播放动画
     */
    fun startPlayingAnimation() {
        MethodTracer.i(105565)
        svgaImageView?.let { svgaImageView ->
            if (!svgaImageView.isAnimating) {
                // A cached entity from SvgaLocalManager is used when present; on null, the asset
                // file is loaded instead as a loop.
                SvgaLocalManager.getLivePlayingEntity()
                    ?.let { svgaAsset ->
                        svgaImageView.setVideoItem(svgaAsset)
                        svgaImageView.q()
                    } ?: SVGAUtil.loadSvgaLoop(svgaImageView, "svga/anim_live_playing.svga", true)
            }
        }
        MethodTracer.o(105565)
    }

    /**
     * 停止播放动画
     */
    fun stopPlayingAnimation() {
        MethodTracer.i(105566)
        svgaImageView?.let { svgaImageView ->
            if (svgaImageView.isAnimating) {
                this.svgaImageView?.w()
            }
        }
        MethodTracer.o(105566)
    }
}
