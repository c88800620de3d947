/*
 * Renders chat-list rows for LiveComment items whose commentType is 11, using the
 * live_view_chat_list_image layout. The list asks isInstance whether an item belongs here, calls
 * create to wrap the inflated view in a LiveBaseChatListViewHolder, and then calls convert to bind
 * each item. convert relies on create having built that holder type. Binding goes to a
 * LiveImageItemView, which also gets the optional click listener passed to the constructor.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveImageItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 图片类型 的适配器
 */
class LiveChatListImageProvider(private val itemClickListener: LiveIChatItemClickListener? = null) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * 图片类型
     */
    override fun layout(): Int = R.layout.live_view_chat_list_image

    /**
     * The layout id doubles as the view type, so it has to stay different from every other
     * provider's value.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_image

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        // The result is kept in a local so that the exit trace with the same id runs before the
        // method returns.
        MethodTracer.i(2985)
        // Any item that is not a LiveComment gives false. A LiveComment with commentType 6, for
        // example, is not claimed here.
        val result = item is LiveComment && item.commentType == 11
        MethodTracer.o(2985)
        return result
    }

    /**
     * 创建 LiveChatListImageProvider RecyclerView 的 ViewHolder 实例
     */
    fun createViewHolder(rootView: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2984)
        val holder = LiveBaseChatListViewHolder(rootView)
        MethodTracer.o(2984)
        return holder
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment 并设置对应的 ItemView 点击监听
     */
    fun bindImageItem(context: Context, helper: LiveBaseChatListViewHolder, data: LiveComment, position: Int) {
        // If the layout root is not a LiveImageItemView, the safe cast turns the whole bind into a
        // no-op. The listener is set again on every bind, so a recycled view always carries this
        // provider's listener, or null.
        MethodTracer.i(2986)
        (helper.itemView as? LiveImageItemView)?.apply {
            bind(data, position)
            // 设置 itemView 点击事件回调
            setOnItemClickListener(itemClickListener)
        }
        MethodTracer.o(2986)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(2988)
        // Both casts are unchecked. A holder not built by create, or data not matched by
        // isInstance, throws ClassCastException.
        bindImageItem(context, holder as LiveBaseChatListViewHolder, data as LiveComment, position)
        MethodTracer.o(2988)
    }

    override fun create(rootView: View): DevViewHolder<*> {
        MethodTracer.i(2987)
        // Returns the concrete LiveBaseChatListViewHolder that convert later casts back.
        val holder = createViewHolder(rootView)
        MethodTracer.o(2987)
        return holder
    }
}
