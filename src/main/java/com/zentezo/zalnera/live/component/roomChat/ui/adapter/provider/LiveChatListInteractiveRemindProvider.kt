/*
 * Renders chat-list rows for LiveComment items whose commentType is 6, inflating
 * live_view_chat_list_interactive_remind. isInstance picks the items, create wraps the inflated
 * view in a LiveBaseChatListViewHolder, and convert binds each item. convert assumes the holder
 * came from create and the item passed isInstance. The bound view must be a
 * LiveChatInteractiveRemindItemView, which receives the comment, its position and the optional
 * click listener given at construction.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatInteractiveRemindItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 互动提醒类型 的适配器
 */
class LiveChatListInteractiveRemindProvider(private val itemClickListener: LiveIChatItemClickListener? = null) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * 互动提醒类型
     */
    override fun layout(): Int = R.layout.live_view_chat_list_interactive_remind

    /**
     * The view type reuses the layout id, so no other provider may return the same value.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_interactive_remind

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        // The result is kept in a local so that the matching exit trace is recorded before
        // returning.
        MethodTracer.i(2990)
        // Non-LiveComment items always give false. For example, a LiveComment with commentType 11
        // is left to the image provider, not this one.
        val result = item is LiveComment && item.commentType == 6
        MethodTracer.o(2990)
        return result
    }

    /**
     * 创建 LiveChatListInteractiveRemindProvider RecyclerView 的 ViewHolder 实例
     */
    fun createViewHolder(rootView: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2989)
        val holder = LiveBaseChatListViewHolder(rootView)
        MethodTracer.o(2989)
        return holder
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment 并设置对应的 ItemView 点击监听
     */
    fun bindInteractiveRemindItem(context: Context, helper: LiveBaseChatListViewHolder, data: LiveComment, position: Int) {
        // The safe cast skips binding silently when the inflated root is another view type. The
        // listener is reapplied on each bind so a reused view never keeps a stale one; it may be
        // null when the constructor default is used.
        MethodTracer.i(2991)
        (helper.itemView as? LiveChatInteractiveRemindItemView)?.apply {
            bindLiveComment(data, position)
            // 设置 itemView 点击事件回调
            setOnItemClickListener(itemClickListener)
        }
        MethodTracer.o(2991)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(2993)
        // Unchecked casts: a holder from somewhere other than create, or a non-LiveComment item,
        // fails with ClassCastException.
        bindInteractiveRemindItem(context, holder as LiveBaseChatListViewHolder, data as LiveComment, position)
        MethodTracer.o(2993)
    }

    override fun create(rootView: View): DevViewHolder<*> {
        MethodTracer.i(2992)
        // The holder built here is the type convert casts back to.
        val holder = createViewHolder(rootView)
        MethodTracer.o(2992)
        return holder
    }
}
