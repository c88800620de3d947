/*
 * Wraps a chat row view in a holder that forwards list visibility changes, scroll state and avatar
 * refresh requests to the view, but only when the view is a LiveBaseChatListItemView. For any
 * other view, each call does nothing beyond its tracer hooks and, for visibility, the base holder
 * call.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveBaseChatListItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

class LiveBaseChatListViewHolder(
    private val chatView: View
) : DevViewHolder<LiveComment>(chatView) {

    override fun onViewVisible() {
        MethodTracer.i(2954)
        super.onViewVisible()
        if (chatView is LiveBaseChatListItemView<*>) {
            chatView.setItemVisible(true)
        }
        MethodTracer.o(2954)
    }

    override fun onViewInvisible() {
        MethodTracer.i(2955)
        super.onViewInvisible()
        if (chatView is LiveBaseChatListItemView<*>) {
            chatView.setItemVisible(false)
        }
        MethodTracer.o(2955)
    }

    fun updateState(state: Int) {
        MethodTracer.i(2956)
        if (chatView is LiveBaseChatListItemView<*>) {
            chatView.setScrollState(state)
        }
        MethodTracer.o(2956)
    }

    fun updateUserIds(userIds: MutableList<Long?>) {
        MethodTracer.i(2957)
        if (chatView is LiveBaseChatListItemView<*>) {
            // Null ids are dropped first, so the view always receives a List<Long>; an empty or
            // all-null input reaches it as an empty list.
            chatView.refreshAvatarsFor(userIds.filterNotNull())
        }
        MethodTracer.o(2957)
    }
}
