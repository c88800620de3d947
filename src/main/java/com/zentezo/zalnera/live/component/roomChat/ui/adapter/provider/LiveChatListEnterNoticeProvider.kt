/*
 * Item provider for enter notices (commentType 2). The adapter selects it through isInstance and
 * uses the layout id as the view type. convert casts holder and bean and hands off to bindComment,
 * which calls bindItem on a LiveChatEnterNoticeItemView.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatEnterNoticeItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * Takes no click listener, so this provider never sets one on these rows.
 */
class LiveChatListEnterNoticeProvider() : LzItemProvider<ItemBean>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2966)
        val isInstance = item is LiveComment && item.commentType == 2
        MethodTracer.o(2966)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_enter_notice
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_enter_notice
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(2968)
        bindComment(context, holder as LzViewHolder<*>, bean as LiveComment, position)
        MethodTracer.o(2968)
    }

    fun bindComment(context: Context, holder: LzViewHolder<*>, item: LiveComment, position: Int) {
        MethodTracer.i(2967)
        holder.itemView.let {
            // Unlike the other chat providers, this one calls bindItem rather than
            // bindLiveComment, and a view of any other type is left unbound.
            if (it is LiveChatEnterNoticeItemView) {
                it.bindItem(item, position)
            }
        }
        MethodTracer.o(2967)
    }
}
