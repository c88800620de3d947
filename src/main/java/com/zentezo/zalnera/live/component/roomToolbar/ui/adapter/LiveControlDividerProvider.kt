/*
 * Supplies the multi-type list with a divider row: it claims any DividerItemBean, inflates
 * live_item_control_divider and wraps the view in LiveControlDividerHolder. The adapter calls
 * isInstance to pick this provider, create to build the holder, then convert to bind it. convert
 * casts the holder and item back to their concrete types, which holds only because create and
 * isInstance produced them. Each method brackets its work with MethodTracer.i and MethodTracer.o
 * under one matching id.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.DividerItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 分割线
 */
class LiveControlDividerProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * The layout resource id doubles as the view type and matches what layout returns, so the type
     * and the inflated layout cannot drift apart.
     */
    override fun viewType(): Int {
        var viewType = R.layout.live_item_control_divider
        return viewType
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8924)
        var isInstance = item is DividerItemBean
        MethodTracer.o(8924)
        return isInstance
    }

 override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(8926)
        val createHolder = createHolder(view)
        MethodTracer.o(8926)
        return createHolder
    }



    override fun layout(): Int {
        var view = R.layout.live_item_control_divider
        return view
    }


    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(8925)
        convertItem(context, holder as LiveControlDividerHolder, bean as DividerItemBean, position)
        MethodTracer.o(8925)
    }


    /**
     * create 一个 ViewHolder
     */
    fun createHolder(view: View): LiveControlDividerHolder {
        MethodTracer.i(8923)
        val holder = LiveControlDividerHolder(view)
        MethodTracer.o(8923)
        return holder
    }

    /**
     * 绑定视图
     */
    fun convertItem(
        context: Context,
        helper: LiveControlDividerHolder,
        data: DividerItemBean,
        position: Int
    ) {
        // Binds no item data; only the tracer brackets run.
        MethodTracer.i(8922)
        MethodTracer.o(8922)
    }


    /**
     * ItemViewHolder
     */
    class LiveControlDividerHolder(view: View) : LzViewHolder<ItemBean>(view) {

    }

}
