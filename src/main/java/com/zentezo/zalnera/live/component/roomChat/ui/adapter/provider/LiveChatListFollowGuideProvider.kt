/*
 * Item provider for follow-guide comments (commentType 1) in the room chat list. create wraps the
 * inflated view in a LiveBaseChatListViewHolder, and convert casts the holder and bean to their
 * concrete types. bindComment then fills a LiveChatFollowGuideItemView and hands it the listener,
 * so its taps reach LiveIChatItemClickListener.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatFollowGuideItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveChatListFollowGuideProvider(
        private val onItemClickListener: LiveIChatItemClickListener? = null
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2975)
        // A LiveComment with any other commentType, or an item that is not a comment, is left for
        // another provider.
        val isInstance = item is LiveComment && item.commentType == 1
        MethodTracer.o(2975)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_follow_guide
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_follow_guide
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(2977)
        // create delegates to createHolder, so the concrete holder type that convert's cast
        // depends on is set in one place.
        val holder =  createHolder(view)
        MethodTracer.o(2977)
        return holder
    }

    fun createHolder(view: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2974)
        val holder = LiveBaseChatListViewHolder(view)
        MethodTracer.o(2974)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(2978)
        bindComment(context, holder as LiveBaseChatListViewHolder, bean as LiveComment, position)
        MethodTracer.o(2978)
    }

    fun bindComment(context: Context, holder: LiveBaseChatListViewHolder, item: LiveComment, position: Int) {
        MethodTracer.i(2976)
        holder.itemView.let {
            if (it is LiveChatFollowGuideItemView) {
                it.bindLiveComment(item, position)
                // The listener is reassigned on every bind, replacing whatever a recycled view
                // held before; a null listener is passed through as is.
                it.setOnItemClickListener(onItemClickListener)
            }
        }
        MethodTracer.o(2976)
    }
}
