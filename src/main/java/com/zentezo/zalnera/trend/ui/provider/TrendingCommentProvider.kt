/*
 * Supplies the multi-type list adapter with rows for TrendComment items. isInstance claims every
 * TrendComment. create turns an inflated item_view_trend_comment view into a
 * TrendingCommentHolder, and convert casts holder and bean before handing them to bindData. The
 * view-creation delegate runs once for each new holder, before that holder is built, and the
 * optional click callback is wired only when one was passed in.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.holders.TrendingCommentHolder
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * viewCreateDelegate lets the caller configure each freshly inflated TrendCommentItemView.
 * clickListener defaults to null, which leaves holders without a listener.
 */
class TrendingCommentProvider(
    private val viewCreateDelegate: (TrendCommentItemView) -> Unit,
    private val clickListener: ((View, TrendComment, Int) -> Unit)? = null,
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun viewType() = R.layout.item_view_trend_comment

    fun createHolder(view: View): TrendingCommentHolder {
        // Every method opens and closes with MethodTracer.i and MethodTracer.o under one shared
        // id, so an added return path should also call o to keep the pair matched.
        MethodTracer.i(38710)
        // The cast requires the layout root to be a TrendCommentItemView; any other view type
        // throws ClassCastException here, before the holder exists.
        viewCreateDelegate(view as TrendCommentItemView)
        val trendCommentHolder = TrendingCommentHolder(view)
        clickListener?.let {
            // The holder's callback forwards view, comment and position unchanged to
            // clickListener.
            trendCommentHolder.setVisibleListener { view, trend, pos ->
                clickListener.invoke(view, trend, pos)
            }
        }
        MethodTracer.o(38710)
        return trendCommentHolder
    }

    override fun create(view: View): DevViewHolder<*>? {
        MethodTracer.i(38713)
        val trendCommentHolder = createHolder(view)
        MethodTracer.o(38713)
        return trendCommentHolder
    }

    override fun layout() = R.layout.item_view_trend_comment

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38711)
        // Any TrendComment matches, whatever its position.
        val isInstance = item is TrendComment
        MethodTracer.o(38711)
        return isInstance
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38714)
        // Both casts depend on isInstance having matched a TrendComment and on create having built
        // a TrendingCommentHolder for this layout.
        bindData(context, holder as TrendingCommentHolder, bean as TrendComment, position)
        MethodTracer.o(38714)
    }

    fun bindData(context: Context, helper: TrendingCommentHolder, data: TrendComment, pos: Int) {
        MethodTracer.i(38712)

        MethodTracer.o(38712)
    }

    /**
     * Both flags report this row as neither clickable nor long-clickable; clicks reach the caller
     * through the holder listener set in createHolder instead.
     */
    override fun isLongClickable() = false

    override fun isClickable() = false
}
