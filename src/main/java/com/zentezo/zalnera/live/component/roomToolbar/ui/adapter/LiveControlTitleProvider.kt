/*
 * Supplies the multi-type list with a section title row: it claims ControlMoreTitleItemBean items,
 * inflates live_item_control_title and writes the bean's name into its text view. The adapter
 * routes an item here through isInstance, builds a LiveControlTitleHolder through create, then
 * binds it through convert. convert casts the holder and bean back to those concrete types, so the
 * casts hold only while create and isInstance stay paired this way. Every method brackets its body
 * with MethodTracer.i and MethodTracer.o under one matching id.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.ControlMoreTitleItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 标题协议
 */
class LiveControlTitleProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    override fun viewType(): Int {
        var viewType = R.layout.live_item_control_title
        return viewType
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8934)
        var isInstance = item is ControlMoreTitleItemBean
        MethodTracer.o(8934)
        return isInstance
    }


    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(8936)
        var createHolder = createHolder(view)
        MethodTracer.o(8936)
        return  createHolder
    }

    override fun layout(): Int {
        var view = R.layout.live_item_control_title
        return view
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(8935)
        convertItem(context, holder as LiveControlTitleHolder, bean as ControlMoreTitleItemBean, position)
        MethodTracer.o(8935)
    }


    /**
     * create 一个 ViewHolder
     */
    fun createHolder(view: View): LiveControlTitleHolder {
        MethodTracer.i(8933)
        // also closes the tracer bracket after the holder is built but before it is returned, the
        // same order the divider provider gets with a local variable.
        return LiveControlTitleHolder(view).also {
            MethodTracer.o(8933)
        }
    }

    /**
     * 绑定视图
     */
    fun convertItem(
        context: Context,
        helper: LiveControlTitleHolder,
        data: ControlMoreTitleItemBean,
        position: Int
    ) {
        MethodTracer.i(8932)
        // The name is set on every bind because a recycled holder still shows the previous row's
        // title until it is overwritten.
        helper.getView<TextView>(R.id.tv_live_control_title).text = data.name
        MethodTracer.o(8932)
    }


    /**
     * ItemViewHolder
     */
    class LiveControlTitleHolder(view: View) : LzViewHolder<ItemBean>(view) {

    }

}
