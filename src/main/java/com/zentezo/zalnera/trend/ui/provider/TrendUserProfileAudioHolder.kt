/*
 * Holds a trend row's audio bar and keeps it in step with the row's data and lifecycle. bindData
 * runs the base convert first. It then shows the bar and passes the audio URL and duration when
 * trendAudio is present, or hides the bar when it is absent. The pause, invisibility, destroy and
 * recycle callbacks, and onViewEnter when it reports an exit, each call the base method first and
 * then reset on the bar.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.TrendUserProfileAudioView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendUserProfileAudioHolder(view: View): LzViewHolder<TrendInfo>(view) {
    val rootView: View = view

    /**
     * The view is looked up once, on first access; MethodTracer.o inside the initializer therefore
     * runs only on that first access.
     */
    private val mVoiceBarView by lazy {
        MethodTracer.i(38662)
        rootView.findViewById<TrendUserProfileAudioView>(R.id.trendUserProfileAudioView).apply {
            MethodTracer.o(38662)
        }
    }
    
    /**
     * Every use of the bar goes through this accessor, so each access is traced even after the
     * lazy lookup is done.
     */
    private fun getVoiceBarView(): TrendUserProfileAudioView {
        MethodTracer.i(38664)
        return mVoiceBarView.apply {
            MethodTracer.o(38664)
        }
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<TrendInfo, DevViewHolder<ItemBean>>,
        item: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38671)
        bindData(context,provider,item,position)
        MethodTracer.o(38671)
    }

    fun bindData(
        context: Context,
        provider: ItemProvider<TrendInfo, DevViewHolder<ItemBean>>,
        item: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38665)
        super.convert(context,provider,item,position)

        item.trendAudio?.run {
            // setVisible is needed because a reused holder may have been hidden by an earlier bind
            // whose item had no audio.
            getVoiceBarView().setVisible()
            getVoiceBarView().setAudio(
                this.url, this.duration
            )
        }?:run {
            getVoiceBarView().setGone()
        }
        MethodTracer.o(38665)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(38666)
        super.onLifecyclePause()
        getVoiceBarView().reset()
        MethodTracer.o(38666)
    }

    override fun onViewInvisible() {
        MethodTracer.i(38667)
        super.onViewInvisible()
        getVoiceBarView().reset()
        MethodTracer.o(38667)
    }

    override fun onDestroy() {
        MethodTracer.i(38668)
        super.onDestroy()
        getVoiceBarView().reset()
        MethodTracer.o(38668)
    }

    override fun onViewRecycled() {
        MethodTracer.i(38669)
        super.onViewRecycled()
        getVoiceBarView().reset()
        MethodTracer.o(38669)
    }

    override fun onViewEnter(isEnter: Boolean) {
        MethodTracer.i(38670)
        super.onViewEnter(isEnter)
        // Only leaving the view resets the bar; entering leaves its state as it is.
        if (!isEnter){
            getVoiceBarView().reset()
        }
        MethodTracer.o(38670)
    }
}
