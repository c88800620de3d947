/*
 * Supplies the title row for TrendCommentTitle items in a multi-type list. isInstance routes items
 * of that class here. create builds a TrendingCommentTitleHolder through createHolder. convert
 * casts the holder and item back to those types before calling bindCommentTitle, whose body only
 * makes the tracer calls.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendCommentTitle
import com.zentezo.zalnera.trend.holders.TrendingCommentTitleHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingCommentTitleProvider : ItemProvider<ItemBean, DevViewHolder<*>>() {

    fun bindCommentTitle(context: Context, helper: TrendingCommentTitleHolder, data: TrendCommentTitle, position: Int) {
        MethodTracer.i(38717)
        MethodTracer.o(38717)
    }

    override fun layout(): Int = R.layout.item_view_trend_comment_title

    override fun viewType(): Int = R.layout.item_view_trend_comment_title

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38716)
        val isInstance = item is TrendCommentTitle
        MethodTracer.o(38716)
        return isInstance
    }

    fun createHolder(view: View): TrendingCommentTitleHolder {
        MethodTracer.i(38715)
        val holder = TrendingCommentTitleHolder(view)
        MethodTracer.o(38715)
        return holder
    }

    /**
     * The holder returned here must be a TrendingCommentTitleHolder, because convert casts every
     * holder it receives to that type.
     */
    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(38718)
        val holder = createHolder(view)
        MethodTracer.o(38718)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38719)
        // A bean that is not a TrendCommentTitle would throw ClassCastException here; isInstance
        // keeps such items away from this provider.
        bindCommentTitle(context, holder as TrendingCommentTitleHolder, bean as TrendCommentTitle, position)
        MethodTracer.o(38719)
    }
}
