/*
 * Renders treasure-box rows for LiveComment items whose commentType is 7, using
 * live_view_chat_list_treasure_box. The list calls isInstance to claim an item, create to wrap the
 * inflated view in a LiveBaseChatListViewHolder, and convert to bind it. convert only works with
 * holders produced by create and with items matched by isInstance. Binding targets a
 * LiveChatTreasureBoxItemView and passes it the optional click listener given to the constructor.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTreasureBoxItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 宝箱类型 的适配器
 */
class LiveChatListTreasureBoxProvider(private val itemClickListener: LiveIChatItemClickListener? = null) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * 宝箱类型
     */
    override fun layout(): Int = R.layout.live_view_chat_list_treasure_box

    /**
     * The layout id also serves as the view type, so it must not clash with another provider's.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_treasure_box

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        // The result is stored first so the matching exit trace is recorded before returning.
        MethodTracer.i(3006)
        // False for every non-LiveComment item. A LiveComment with commentType 6, for example,
        // goes to the interactive remind provider instead.
        val result = item is LiveComment && item.commentType == 7
        MethodTracer.o(3006)
        return result
    }

    /**
     * 创建 LiveChatListTreasureBoxProvider RecyclerView 的 ViewHolder 实例
     */
    fun createViewHolder(rootView: View): LiveBaseChatListViewHolder {
        MethodTracer.i(3005)
        val holder = LiveBaseChatListViewHolder(rootView)
        MethodTracer.o(3005)
        return holder
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment 并设置对应的 ItemView 点击监听
     */
    fun bindTreasureBoxItem(context: Context, helper: LiveBaseChatListViewHolder, data: LiveComment, position: Int) {
        // A root view of any other class makes the safe cast skip binding silently. The listener
        // is set again on each bind, so reused rows always reflect this provider's listener, which
        // may be null.
        MethodTracer.i(3007)
        (helper.itemView as? LiveChatTreasureBoxItemView)?.apply {
            bindLiveComment(data, position)
            // 设置 itemView 点击事件回调
            setOnItemClickListener(itemClickListener)
        }
        MethodTracer.o(3007)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(3009)
        // Unchecked casts: a foreign holder type or a non-LiveComment item throws
        // ClassCastException.
        bindTreasureBoxItem(context, holder as LiveBaseChatListViewHolder, data as LiveComment, position)
        MethodTracer.o(3009)
    }

    override fun create(rootView: View): DevViewHolder<*> {
        MethodTracer.i(3008)
        // The holder built here is the concrete type that convert casts back to.
        val holder = createViewHolder(rootView)
        MethodTracer.o(3008)
        return holder
    }
}
