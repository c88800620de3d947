package com.zentezo.zalnera.live.livehome.provider.holder

import android.view.View
import com.zentezo.zalnera.live.livehome.provider.LiveHomeMusicProvider
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeRoundPkRibbonView
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R

/**
 * The live home's music card (LiveHomeMusicProvider's holder): the playing wave, the room's
 * listener count as it changes, the round sing PK ribbon and the card's effect border.
 */
class LiveHomeMusicHolder(
    view: View, provider: LiveHomeMusicProvider
) : LzViewHolder<ItemBean>(view) {

    private val playingWaveView: CommonEffectWalrusView = view.findViewById(R.id.indicator)
    private val pkRibbonView: LiveHomeRoundPkRibbonView = view.findViewById(R.id.roundPkRibbon)
    private val effectBorderView: CommonAnimEffectView = view.findViewById(R.id.effectBorderView)

    private var liveCard: LiveCard? = null

    /**
     * Plays the wave again when it shows: a recycled card keeps its view but not its animation.
     */
    fun refreshCardInfo() {
        if (playingWaveView.visibility == View.VISIBLE) {
            playingWaveView.loadLivePlayingWaveEffect()
        }
    }

    /**
     * Holds the card's room; its listener count follows the room's total as it changes.
     */
    fun bindLiveInfo(data: LiveCard) {
        liveCard = data
        data.setTotalValueChangeListener {
            if (liveCard === data) setText(R.id.tv_count, it.toString())
        }
    }

    fun showRoundSingPk(show: Boolean) {
        pkRibbonView.setRibbonShown(show)
    }

    /**
     * Loads the room's effect border; a room without one leaves the view as it was.
     */
    fun showEffectBorder() {
        liveCard?.effectInfo?.let { effectBorderView.loadEffectInfo(it) }
    }
}
