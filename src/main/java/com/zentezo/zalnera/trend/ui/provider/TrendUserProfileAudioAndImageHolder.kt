/*
 * Holds a profile trend row that contains an audio bar and resets that bar whenever the row stops
 * being shown. The bar view is looked up lazily on first use and then cached. Each visibility and
 * lifecycle callback here (hidden, leaving, recycled, destroyed, paused) resets the bar after the
 * base handling. convert delegates to bindAudio, which runs the base binding and then shows the
 * bar with the trend's audio URL and duration, or hides it when the trend has no audio.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.TrendUserProfileAudioView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendUserProfileAudioAndImageHolder(val rootView: View) : LzViewHolder<ItemBean>(rootView) {

    /**
     * lazy runs the findViewById lookup once, on first access, and every later access reuses that
     * view.
     */
    private val voiceBarLazy: Lazy<TrendUserProfileAudioView> = lazy {
        MethodTracer.i(38641)
        rootView.findViewById<TrendUserProfileAudioView>(R.id.trendUserProfileAudioView).also {
            MethodTracer.o(38641)
        }
    }
    private val voiceBarView: TrendUserProfileAudioView
        get() {
            MethodTracer.i(38643)
            val view = voiceBarLazy.value
            MethodTracer.o(38643)
            return view
        }

    override fun onViewInvisible() {
        MethodTracer.i(38646)
        super.onViewInvisible()
        voiceBarView.reset()
        MethodTracer.o(38646)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(38649)
        super.onViewEnter(enter)
        // Entering the view leaves the bar alone; only leaving resets it.
        if (!enter) {
            voiceBarView.reset()
        }
        MethodTracer.o(38649)
    }

    override fun onViewRecycled() {
        MethodTracer.i(38648)
        super.onViewRecycled()
        voiceBarView.reset()
        MethodTracer.o(38648)
    }

    override fun onDestroy() {
        MethodTracer.i(38647)
        super.onDestroy()
        voiceBarView.reset()
        MethodTracer.o(38647)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(38645)
        super.onLifecyclePause()
        voiceBarView.reset()
        MethodTracer.o(38645)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38650)
        // The cast assumes only TrendInfo beans are bound to this holder; any other type throws
        // ClassCastException.
        bindAudio(
            context,
            provider,
            bean as TrendInfo,
            position
        )
        MethodTracer.o(38650)
    }

    fun bindAudio(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38644)
        // super.convert runs first, so the base binding is done before the audio bar is set.
        super.convert(context, provider, data, position)
        val trendAudio = data.trendAudio
        // Holders are reused, so the else branch must hide a bar that an earlier item with audio
        // made visible.
        if (trendAudio != null) {
            voiceBarView.setVisible()
            voiceBarView.setAudio(trendAudio.url, trendAudio.duration)
        } else {
            voiceBarView.setGone()
        }
        MethodTracer.o(38644)
    }
}
