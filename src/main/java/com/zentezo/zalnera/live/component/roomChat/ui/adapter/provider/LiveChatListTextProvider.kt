/*
 * Renders plain text chat rows for LiveComment items whose commentType is 0, using
 * live_view_chat_list_text. isInstance picks the items, create wraps the view in a
 * LiveBaseChatListViewHolder, and convert binds the comment. convert depends on that holder type
 * and on the item having passed isInstance. The bound view must be a LiveChatTextItemView, which
 * also gets the optional constructor-supplied click listener.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 消息列表中 普通文字类型 的适配器
 */
class LiveChatListTextProvider(private val itemClickListener: LiveIChatItemClickListener? = null) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * 普通文字类型
     */
    override fun layout(): Int = R.layout.live_view_chat_list_text

    /**
     * Reusing the layout id as the view type means it must be unique among all providers.
     */
    override fun viewType(): Int = R.layout.live_view_chat_list_text

    /**
     * 返回这个 ViewType 是否需要这个ViewFolder
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        // The result is held in a local so the exit trace with the same id runs before return.
        MethodTracer.i(3001)
        // Only a LiveComment with commentType exactly 0 matches. Other objects and other types,
        // such as 4 for the system provider, give false.
        val result = item is LiveComment && item.commentType == 0
        MethodTracer.o(3001)
        return result
    }

    /**
     * 创建 LiveChatListTextProvider RecyclerView 的 ViewHolder 实例
     */
    fun createViewHolder(rootView: View): LiveBaseChatListViewHolder {
        MethodTracer.i(3000)
        val holder = LiveBaseChatListViewHolder(rootView)
        MethodTracer.o(3000)
        return holder
    }

    /**
     * 在 ViewHolder 上绑定数据 LiveComment 并设置对应的 ItemView 点击监听
     */
    fun bindTextItem(context: Context, helper: LiveBaseChatListViewHolder, data: LiveComment, position: Int) {
        // The safe cast makes binding a no-op when the root view is not a LiveChatTextItemView.
        // Because the listener is set on each bind, a recycled row always carries this provider's
        // listener, or null by default.
        MethodTracer.i(3002)
        (helper.itemView as? LiveChatTextItemView)?.apply {
            bindLiveComment(data, position)
            // 设置 itemView 点击事件回调
            setOnItemClickListener(itemClickListener)
        }
        MethodTracer.o(3002)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(3004)
        // The casts are unchecked and throw ClassCastException if the holder was not built by
        // create or the item is not a LiveComment.
        bindTextItem(context, holder as LiveBaseChatListViewHolder, data as LiveComment, position)
        MethodTracer.o(3004)
    }

    override fun create(rootView: View): DevViewHolder<*> {
        MethodTracer.i(3003)
        // Returns the LiveBaseChatListViewHolder type that convert casts back to.
        val holder = createViewHolder(rootView)
        MethodTracer.o(3003)
        return holder
    }
}
