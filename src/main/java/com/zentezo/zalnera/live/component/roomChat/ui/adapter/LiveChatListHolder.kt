/*
 * Chat row holder that forwards list scroll state to its LiveChatListItem. Between onCreate and
 * onDestroy it observes the provider's shared stateLiveData, so each value pushed through the
 * provider reaches every live holder via onChanged. onChanged reuses onScrollStateChanged. The
 * attached flag, kept by the attach and detach callbacks, decides whether effects pause when
 * scrolling starts and resume when it stops.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveChatListHolder(view: View,chatProvider: LiveChatListProvider) : LzViewHolder<LiveComment>(view),
    Observer<Int> {

    private var chatProvider: LiveChatListProvider? = chatProvider

    override  fun  onCreate() {
        super.onCreate()
        // observeForever has no lifecycle owner, so the matching removal in onDestroy is what
        // stops the provider's LiveData from holding this holder.
        chatProvider?.stateLiveData?.observeForever(this)
    }

    override  fun  onDestroy() {
        super.onDestroy()
        chatProvider?.stateLiveData?.removeObserver(this)
    }

    /**
     * Stays false until the first onViewAttached call.
     */
    private var attached: Boolean = false

    @Throws(Exception::class)
    override fun bindData(
        context: Context,
        provider: ItemProvider<LiveComment, DevViewHolder<ItemBean>>,
        data: LiveComment,
        position: Int
    ) {
        super.bindData(context, provider, data, position)
    }

    override fun  onViewDetached() {
        attached = false
    }

    override fun  onViewAttached() {
        attached = true
    }

    override  fun  onViewRecycled() {
        super.onViewRecycled()
    }

    /**
     * 整体列表滑动状态监听
     */
    override fun onScrollStateChanged(newState: Int) {
        try {
            val item = getView<LiveChatListItem>(R.id.chat_list_item)
            item?.setScrollState(newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    item?.let {
                        // Only a detached row pauses here: a detached holder getting DRAGGING
                        // pauses animations and effects, then calls onScrollStarted, while an
                        // attached one only calls onScrollStarted.
                        if (!attached) {
                            it.pauseAnimations()
                            it.pauseEffects()
                        }
                        it.onScrollStarted()
                    }

                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    item?.let {
                        // Only rows attached at IDLE resume, so a row paused while detached stays
                        // paused until a later IDLE arrives while it is attached.
                        if (attached) {
                            it.resumeEffects()
                            it.resumeAnimations()
                        }
                        it.onScrollStopped()
                    }

                }
            }
        } catch (t: Throwable) {
            // failures while updating the item on scroll are ignored
        }
    }

    override  fun onChanged(newState: Int) {
        // LiveData values are handled as scroll states.
        onScrollStateChanged(newState)
    }


}
