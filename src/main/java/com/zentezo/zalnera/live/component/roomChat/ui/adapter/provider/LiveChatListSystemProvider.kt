/*
 * Renders LiveComment items with commentType 4 as system-message rows from
 * live_view_chat_list_system. It extends LzItemProvider, so it has no holder factory here and no
 * click listener. convert casts the holder to LzViewHolder and gives the item to a
 * LiveChatSystemItemView for display.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatSystemItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 系统消息 的适配器
 */
class LiveChatListSystemProvider : LzItemProvider<ItemBean>() {
    /**
     * 系统消息
     */
    override fun layout(): Int = R.layout.live_view_chat_list_system

    /**
     * The view type is the layout id, so it must differ from every other provider's.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_system

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2997)
        // Any non-LiveComment item, or a LiveComment with a commentType other than 4, gives false.
        val result = item is LiveComment && item.commentType == 4
        MethodTracer.o(2997)
        return result
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment
     */
    fun bindSystemItem(context: Context, helper: LzViewHolder<*>, data: LiveComment, position: Int) {
        // If the inflated root is not a LiveChatSystemItemView, the safe cast skips binding
        // without error.
        MethodTracer.i(2998)
        (helper.itemView as? LiveChatSystemItemView)?.apply {
            bindItem(data, position)
        }
        MethodTracer.o(2998)
    }

    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, data: ItemBean, position: Int) {
        MethodTracer.i(2999)
        // Unchecked casts: a holder that is not an LzViewHolder, or data that is not a
        // LiveComment, throws ClassCastException.
        bindSystemItem(context, holder as LzViewHolder<*>, data as LiveComment, position)
        MethodTracer.o(2999)
    }
}
