/*
 * Binds a TrendInfo item into a multi-adapter row and frees the row's card whenever the row stops
 * being shown. Binding goes through convert to bindTrendInfo, which runs only the base binding.
 * Attaching to the window renders the live state again from the bound data. Destroy, pause,
 * detach, leaving, invisibility and recycling each call releaseForwardItemView, so the card can be
 * released more than once for the same row.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendForwardTrendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 动态转发item holder
 */
class TrendingForwardHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Adds nothing beyond the base convert apart from the trace calls.
     */
    fun bindTrendInfo(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendInfo, position: Int) {
        MethodTracer.i(36615)
        super.convert(context, provider, data, position)
        MethodTracer.o(36615)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, position: Int) {
        MethodTracer.i(36624)
        // The bean must be a TrendInfo; otherwise this throws.
        bindTrendInfo(context, provider, bean as TrendInfo, position)
        MethodTracer.o(36624)
    }

    override fun onDestroy() {
        MethodTracer.i(36622)
        super.onDestroy()
        releaseForwardItemView()
        MethodTracer.o(36622)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(36619)
        super.onLifecyclePause()
        releaseForwardItemView()
        MethodTracer.o(36619)
    }

    /**
     * mData is the item bound by the base holder, and nothing renders when it is null. The cast
     * throws if mData holds another type, or if itemView is not a BaseTrendItemView.
     */
    override fun onViewAttachToWindow() {
        MethodTracer.i(36620)
        super.onViewAttachToWindow()
        (mData as TrendInfo?)?.let {
            (itemView as BaseTrendItemView).renderLiveState(it)
        }
        MethodTracer.o(36620)
    }

    /**
     * The card is released before the base detach handling runs, while the other callbacks release
     * only after calling super.
     */
    override fun onViewDetachFromWindow() {
        MethodTracer.i(36621)
        releaseForwardItemView()
        super.onViewDetachFromWindow()
        MethodTracer.o(36621)
    }

    /**
     * Only leaving (enter false) frees the card; entering leaves it as it is.
     */
    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(36623)
        super.onViewEnter(enter)
        if (!enter) {
            releaseForwardItemView()
        }
        MethodTracer.o(36623)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36618)
        super.onViewInvisible()
        releaseForwardItemView()
        MethodTracer.o(36618)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36617)
        super.onViewRecycled()
        releaseForwardItemView()
        MethodTracer.o(36617)
    }

    /**
     * Uses as? so that a row whose itemView is a different view type is skipped instead of
     * throwing.
     */
    private fun releaseForwardItemView() {
        MethodTracer.i(36616)
        (itemView as? TrendForwardTrendItemView)?.let {
            it.releaseCard()
        }
        MethodTracer.o(36616)
    }
}
