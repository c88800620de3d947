/*
 * Item provider for emotion comments (commentType 5) in the room chat list. Unlike the
 * LzItemProvider-based providers, it builds its own LiveBaseChatListViewHolder in create. This
 * lets convert cast to that holder, and bindComment then fills a LiveChatEmotionItemView and
 * attaches the click listener. The layout id doubles as the view type.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatEmotionItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveChatListEmotionProvider(
        private val onItemClickListener: LiveIChatItemClickListener? = null
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2962)
        val isInstance = item is LiveComment && item.commentType == 5
        MethodTracer.o(2962)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_emotion
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_emotion
    }


    /**
     * Returning a LiveBaseChatListViewHolder is what lets the holder forward visibility, scroll
     * state and avatar refresh calls to this row view.
     */
    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(2964)
        val holder =  createHolder(view)
        MethodTracer.o(2964)
        return holder
    }

    fun createHolder(view: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2961)
        val holder = LiveBaseChatListViewHolder(view)
        MethodTracer.o(2961)
        return holder
    }

    override fun convert(
            context: Context,
            holder: DevViewHolder<*>,
            bean: ItemBean,
            position: Int
    ) {
        MethodTracer.i(2965)
        // This cast holds only because create produced the holder; a holder of any other type
        // would throw ClassCastException.
        bindComment(context, holder as LiveBaseChatListViewHolder, bean as LiveComment, position)
        MethodTracer.o(2965)
    }

    fun bindComment(context: Context, holder: LiveBaseChatListViewHolder, item: LiveComment, position: Int) {
        MethodTracer.i(2963)
        holder.itemView.let {
            if (it is LiveChatEmotionItemView) {
                it.bindLiveComment(item, position)
                // The listener is set on every bind, so a recycled view always carries this
                // provider's listener, including null when none was given.
                it.setOnItemClickListener(onItemClickListener)
            }
        }
        MethodTracer.o(2963)
    }
}
