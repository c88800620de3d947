/*
 * Supplies the list item for an empty comment list in a multi-type adapter, matching
 * TrendCommentEmpty entries by a type check. The layout id serves both as the layout and as the
 * view type. Holders come from the base create, and when pageCode is 2 the item is stretched to
 * the parent's height. convert binds nothing, so the item shows only its static layout.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendCommentEmpty
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class TrendCommentEmptyProvider(
    private val pageCode: Int
) : LzItemProvider<TrendCommentEmpty>() {

    override fun layout(): Int {
        return R.layout.item_view_trend_empty
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38591)
        val flag = item is TrendCommentEmpty
        MethodTracer.o(38591)
        return flag
    }

    override fun viewType(): Int {
        // Same value as layout(), so this item's view type equals its layout id.
        return R.layout.item_view_trend_empty
    }

    override fun create(view: View): LzViewHolder<TrendCommentEmpty> {
        MethodTracer.i(38590)
        var viewHolder = super.create(view)
        // Only pageCode 2 makes the empty item fill the list's height; other codes keep the height
        // given in the layout.
        if (pageCode == 2) {
            viewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        MethodTracer.o(38590)
        return viewHolder
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38592)
        MethodTracer.o(38592)
    }
}
