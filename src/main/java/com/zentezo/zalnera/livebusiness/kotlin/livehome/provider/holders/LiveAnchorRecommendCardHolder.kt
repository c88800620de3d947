/*
 * Binds a recommended-anchor media card in the home list and reports its exposure when the row is
 * fully on screen. convert casts the generic bean and provider and passes them to bind. bind runs
 * the base convert and records the card and position that the visibility callbacks report. The
 * optional view model goes to the card view once, in init, and the card view's playback stops when
 * the row leaves the window.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveAnchorRecommendCardProvider
import com.zentezo.zalnera.live.livehome.ui.widget.LiveAnchorRecommendCardView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * provider may be null, and then no exposure is ever reported.
 */
class LiveAnchorRecommendCardHolder(
    viewModel: HomeLiveRoomViewModel?,
    view: View,
    private var provider: LiveAnchorRecommendCardProvider?
) : LzViewHolder<ItemBean>(view) {

    private var mediaCard: LiveMediaCard? = null
    /**
     * Compared with 0 before reporting; only bind changes it.
     */
    private var position = 0

    private var cardView: LiveAnchorRecommendCardView? =
        view.findViewById(R.id.liveAnchorRecommendCardView)

    init {
        viewModel?.let { cardView?.setViewModel(it) }
    }

    override fun onViewVisible() {
        MethodTracer.i(106651)
        super.onViewVisible()
        // A ratio of 1.0 requires the whole item height on screen, so a partly visible row reports
        // nothing.
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1.0F)) {
            if (position >= 0) {
                provider?.reportAnchorExposure(mediaCard, position)
            }
        }
        MethodTracer.o(106651)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(106652)
        super.onViewEnter(enter)
        // Same full-visibility rule as onViewVisible, checked only when entering.
        if (enter && ViewUtils.isViewVisibleHeightRatio(itemView, 1.0F)) {
            if (position >= 0) {
                provider?.reportAnchorExposure(mediaCard, position)
            }
        }
        MethodTracer.o(106652)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(106653)
        super.onViewDetachFromWindow()
        cardView?.stopPlayback()
        MethodTracer.o(106653)
    }

    /**
     * Calls super.convert rather than convert, because this class's convert calls bind and would
     * otherwise recurse forever.
     */
    fun bind(
        context: Context,
        provider: ItemProvider<LiveMediaCard?, DevViewHolder<ItemBean?>?>,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(106650)
        super.convert(
            context,
            provider as ItemProvider<ItemBean, DevViewHolder<*>>,
            data as ItemBean,
            position
        )
        mediaCard = data
        this.position = position
        MethodTracer.o(106650)
    }

    /**
     * bean must be a LiveMediaCard; any other ItemBean fails the cast with a ClassCastException.
     */
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, bean: ItemBean, i: Int) {
        MethodTracer.i(106654)
        bind(
            context,
            provider as ItemProvider<LiveMediaCard?, DevViewHolder<ItemBean?>?>,
            bean as LiveMediaCard,
            i
        )
        MethodTracer.o(106654)
    }


}
