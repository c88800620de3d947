/*
 * View holder for the end item of the trend home list. convert casts the generic ItemBean to
 * HomeEndItemModel and passes it to convertEndItem, which does only the base binding. The
 * lifecycle callbacks add nothing beyond the base class behaviour.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendHomeEndHolder(view: View) : LzViewHolder<ItemBean>(view) {

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: ItemBean, position: Int) {
        MethodTracer.i(36599)
        // The cast throws ClassCastException if any other ItemBean type reaches this holder, so
        // the provider must create this holder only for HomeEndItemModel items.
        convertEndItem(context, provider, data as HomeEndItemModel, position)
        MethodTracer.o(36599)
    }

    fun convertEndItem(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: HomeEndItemModel, position: Int) {
        MethodTracer.i(36594)
        // Calls the base convert directly rather than this class's override, so calling
        // convertEndItem never re-enters convert.
        super.convert(context, provider, data, position)
        MethodTracer.o(36594)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36595)
        super.onViewRecycled()
        MethodTracer.o(36595)
    }

    override fun onViewVisible() {
        MethodTracer.i(36596)
        super.onViewVisible()
        MethodTracer.o(36596)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(36598)
        super.onViewEnter(enter)
        MethodTracer.o(36598)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36597)
        super.onViewInvisible()
        MethodTracer.o(36597)
    }
}
