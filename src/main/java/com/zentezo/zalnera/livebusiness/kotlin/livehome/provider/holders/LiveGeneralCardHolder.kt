/*
 * Binds a general live media card in the home list, reports its exposure when the row is fully
 * visible, and drives the wait-wave SVGA view through the row's lifecycle. convert casts the bean
 * and provider and passes them to bind, which stores the card and position. Each visible callback
 * first posts an event on the default EventBus and then checks exposure. Recycling clears the card
 * and sets position to -1, so visibility callbacks report nothing until the next bind.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeViewHolderVisibleEvent
import com.zentezo.zalnera.live.livehome.provider.LiveGeneralCardProvider
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LiveGeneralCardHolder(view: View, private var provider: LiveGeneralCardProvider) :
    LzViewHolder<ItemBean>(view) {
    private val waveView: SVGAImageView = view.findViewById(R.id.wait_wave)
    private var mediaCard: LiveMediaCard? = null
    private var position = 0

    override fun onViewVisible() {
        MethodTracer.i(106660)
        super.onViewVisible()
        // Posted on every visible callback, even when the row is only partly on screen.
        EventBus.getDefault().post(LiveHomeViewHolderVisibleEvent())
        // Exposure needs the full item height visible; the stored card may be null, since
        // recycling clears it.
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1.0F)) {
            if (position >= 0) {
                provider.reportLiveExposure(mediaCard, position)
            }
        }
        MethodTracer.o(106660)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(106661)
        super.onViewEnter(enter)
        // Same full-visibility and position rule as onViewVisible, applied only when entering.
        if (enter && ViewUtils.isViewVisibleHeightRatio(itemView, 1.0F)) {
            if (position >= 0) {
                provider.reportLiveExposure(mediaCard, position)
            }
        }
        MethodTracer.o(106661)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(106662)
        super.onViewDetachFromWindow()
        waveView.w()
        MethodTracer.o(106662)
    }

    override fun onViewInvisible() {
        MethodTracer.i(106663)
        super.onViewInvisible()
        // Same call as in onViewRecycled; detaching calls w() instead.
        waveView.x(true)
        MethodTracer.o(106663)
    }

    override fun onViewRecycled() {
        MethodTracer.i(106664)
        super.onViewRecycled()
        waveView.x(true)
        mediaCard = null
        // -1 fails the position >= 0 checks, which blocks exposure reports from a recycled row
        // until bind runs again.
        position = -1
        MethodTracer.o(106664)
    }


    /**
     * Calls super.convert rather than convert, because convert calls bind and would otherwise
     * recurse forever.
     */
    fun bind(
        context: Context,
        provider: ItemProvider<LiveMediaCard?, DevViewHolder<ItemBean?>?>,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(106655)
        super.convert(
            context,
            provider as ItemProvider<ItemBean, DevViewHolder<*>>,
            data as ItemBean,
            position
        )
        mediaCard = data
        this.position = position
        MethodTracer.o(106655)
    }

    /**
     * bean must be a LiveMediaCard; any other ItemBean fails the cast with a ClassCastException.
     */
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, bean: ItemBean, i: Int) {
        MethodTracer.i(106665)
        bind(
            context,
            provider as ItemProvider<LiveMediaCard?, DevViewHolder<ItemBean?>?>,
            bean as LiveMediaCard,
            i
        )
        MethodTracer.o(106665)
    }
}
