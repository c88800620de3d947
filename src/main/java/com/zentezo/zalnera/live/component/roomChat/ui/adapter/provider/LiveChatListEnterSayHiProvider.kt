/*
 * Item provider for enter say-hi comments (commentType 9). It shares the LiveChatTextItemView row
 * with the auto say-hi provider but creates its own LiveBaseChatListViewHolder, so the row also
 * receives visibility and scroll updates. convert casts holder and bean and delegates to
 * bindComment, which binds the comment and the click listener.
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

class LiveChatListEnterSayHiProvider(
        private val onItemClickListener: LiveIChatItemClickListener? = null
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2970)
        // Type 9 here and type 8 in the auto say-hi provider use the same view class; only this
        // check and the layout tell them apart.
        val isInstance = item is LiveComment && item.commentType == 9
        MethodTracer.o(2970)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_enter_say_hi
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_enter_say_hi
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(2972)
        val holder =  createHolder(view)
        MethodTracer.o(2972)
        return holder
    }

    fun createHolder(view: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2969)
        val holder = LiveBaseChatListViewHolder(view)
        MethodTracer.o(2969)
        return holder
    }

    override fun convert(
            context: Context,
            holder: DevViewHolder<*>,
            bean: ItemBean,
            position: Int
    ) {
        MethodTracer.i(2973)
        // The cast relies on create having produced this holder; any other holder type throws
        // ClassCastException.
        bindComment(context, holder as LiveBaseChatListViewHolder, bean as LiveComment, position)
        MethodTracer.o(2973)
    }

    fun bindComment(context: Context, holder: LiveBaseChatListViewHolder, item: LiveComment, position: Int) {
        MethodTracer.i(2971)
        holder.itemView.let {
            // If the inflated layout root is not a LiveChatTextItemView, the row stays unbound and
            // gets no listener.
            if (it is LiveChatTextItemView) {
                it.bindLiveComment(item, position)
                it.setOnItemClickListener(onItemClickListener)
            }
        }
        MethodTracer.o(2971)
    }
}
