/*
 * Binds one recommended live-room card and ties its exposure reporting and sound-wave animation to
 * the card's visibility. Binding stores the card and its position. The visibility callbacks then
 * ask the owning LiveExitRecommendListProvider to report the card once it is fully on screen. The
 * wave animation starts when the card becomes visible and stops when it is hidden. Recycling drops
 * the stored card, so a recycled holder reports nothing until it is bound again.
 */
package com.zentezo.zalnera.live.component.common.adapters

import android.content.Context
import android.view.View
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveExitRecommendCardHolder(view: View, provider: LiveExitRecommendListProvider) :
    LzViewHolder<ItemBean>(view) {
    // 1.视图层: ItemView / ViewHolder, Effect 播放绑定在holder内
    private val effectView: CommonEffectWalrusView? = view.findViewById(R.id.svgaLivePlaying)
    private var liveMediaCard: LiveMediaCard? = null
    private var position = 0
    private val listProvider: LiveExitRecommendListProvider? = provider

    /**
     * 绑定数据到Item视图
     */
    fun bindData(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<*>>,
        data: LiveMediaCard,
        pos: Int
    ) {
        super.convert(context, provider, data, pos)
        liveMediaCard = data
        position = pos
    }

    /**
     * The cast holds because the provider's isInstance admits only LiveMediaCard items.
     */
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, bean: ItemBean, position: Int) {
        bindData(context, provider, bean as LiveMediaCard, position)
    }

    /**
     * 启动声波动画（内部直接使用WalrusExtKt）
     */
    fun startWaveEffect() {
        // effectView is null when the layout has no view with that id, and both wave methods then
        // do nothing.
        effectView?.apply {
            // Checking isRunning keeps repeated visibility callbacks from restarting an animation
            // that is already playing.
            if (!isRunning()) {
                loadLivePlayingWaveEffect()
            }
        }
    }

    /**
     * 停止声波动画
     */
    fun stopWaveEffect() {
        effectView?.apply {
            if (isRunning()) {
                interruptAnim()
            }
        }
    }

    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        // A ratio of 1f requires the whole item height to be visible, so partly scrolled-in cards
        // are not reported.
        if (enter && ViewUtils.isViewVisibleHeightRatio(itemView, 1f)) {
            if (position >= 0) {
                listProvider?.reportExposureOnce(position, liveMediaCard)
            }
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1f)) {
            if (position >= 0) {
                listProvider?.reportExposureOnce(position, liveMediaCard)
                startWaveEffect()
            }
        }
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        stopWaveEffect()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // With the card cleared, reportExposureOnce returns early until bindData runs again.
        liveMediaCard = null
        position = 0
    }
}
