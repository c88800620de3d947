/*
 * Renders LiveComment items with commentType 10 as room bulletin rows from
 * live_view_chat_list_room_bulletin. Unlike the click-aware providers, it extends LzItemProvider,
 * builds no holder of its own and attaches no click listener. convert casts the holder to
 * LzViewHolder and passes the item to a LiveChatRoomBulletinItemView.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatRoomBulletinItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 房间公告 的适配器
 */
class LiveChatListRoomBulletinProvider : LzItemProvider<ItemBean>() {
    /**
     * 房间公告
     */
    override fun layout(): Int = R.layout.live_view_chat_list_room_bulletin

    /**
     * Same id as layout, so it must not match another provider's view type.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_room_bulletin

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2994)
        // Gives false for anything that is not a LiveComment, and for every commentType other than
        // 10.
        val result = item is LiveComment && item.commentType == 10
        MethodTracer.o(2994)
        return result
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment
     */
    fun bindRoomBulletinItem(context: Context, helper: LzViewHolder<*>, data: LiveComment, position: Int) {
        // When the root view is not a LiveChatRoomBulletinItemView, the safe cast makes this do
        // nothing.
        MethodTracer.i(2995)
        (helper.itemView as? LiveChatRoomBulletinItemView)?.apply {
            bindItem(data, position)
        }
        MethodTracer.o(2995)
    }

    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, data: ItemBean, position: Int) {
        MethodTracer.i(2996)
        // Both casts are unchecked and throw ClassCastException if the holder is not an
        // LzViewHolder or the item is not a LiveComment.
        bindRoomBulletinItem(context, holder as LzViewHolder<*>, data as LiveComment, position)
        MethodTracer.o(2996)
    }
}
