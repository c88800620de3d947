/*
 * Binds MenuItemBean entries of the more menu list. create wraps the inflated view in a
 * LiveControlMoreMenuHolder, and convert passes each bean to that view's own bindData. isInstance
 * sends MenuItemBean items to this provider, and viewType reuses the layout id as the type key.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveControlMoreItem
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean
import com.zentezo.zalnera.live.service.roomToolbar.holder.LiveControlMoreMenuHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 更多菜单itemProvider
 */
public class LiveControlMoreItemViewProvider : ItemProvider<MenuItemBean, LiveControlMoreMenuHolder>() {
    override fun layout(): Int = R.layout.live_item_control_more

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8929)
        val res = item is MenuItemBean
        MethodTracer.o(8929)
        return res
    }

    override fun create(
        view: View
    ): LiveControlMoreMenuHolder {
        MethodTracer.i(8928)
        val holder = LiveControlMoreMenuHolder(view)
        MethodTracer.o(8928)
        return holder
    }

    override fun convert(context: Context,holder: LiveControlMoreMenuHolder, data: MenuItemBean, position: Int) {
        MethodTracer.i(8927)
        (holder.itemView as LiveControlMoreItem).bindData(data)
        MethodTracer.o(8927)
    }

    override fun viewType(): Int {
        return R.layout.live_item_control_more
    }
}
