/*
 * Adapter item provider for chat comments of type 8. The multi-type adapter asks isInstance to
 * pick it and inflates the layout, whose id also serves as the view type. It then calls convert,
 * which casts and delegates to bindComment to fill a LiveChatTextItemView and attach the click
 * listener.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveChatListAutoSayHiProvider(
    private val onItemClickListener: LiveIChatItemClickListener? = null
) : LzItemProvider<ItemBean>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2958)
        // Matches only LiveComment items whose commentType is 8; a comment with type 9, for
        // example, is claimed by the enter say-hi provider instead.
        val isInstance = item is LiveComment && item.commentType == 8
        MethodTracer.o(2958)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_auto_say_hi
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_auto_say_hi
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(2960)
        // These casts throw ClassCastException if the holder is not an LzViewHolder or the bean is
        // not a LiveComment; isInstance is what guarantees the bean type.
        bindComment(context, holder as LzViewHolder<*>, bean as LiveComment, position)
        MethodTracer.o(2960)
    }

    fun bindComment(context: Context, holder: LzViewHolder<*>, item: LiveComment, position: Int) {
        MethodTracer.i(2959)
        holder.itemView.let {
            if (it is LiveChatTextItemView) {
                it.bindLiveComment(item, position)
                it.setOnItemClickListener(onItemClickListener)
            }
        }
        MethodTracer.o(2959)
    }
}
