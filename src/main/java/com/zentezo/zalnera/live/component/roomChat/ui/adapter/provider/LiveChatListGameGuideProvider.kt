/*
 * Item provider for game-guide comments (commentType 3). Besides binding a
 * LiveChatGameGuideItemView like the other providers, bindComment reports an exposure for each
 * comment id only once per RecyclerView. The ids already reported are kept in a list stored as a
 * tag on the owning RecyclerView, so rebinding the same row while scrolling does not report it
 * again.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter.provider

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerViewTools
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatGameGuideItemView
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import java.util.ArrayList

class LiveChatListGameGuideProvider(
    private val onItemClickListener: LiveIChatItemClickListener? = null
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(2980)
        // Only commentType 3 reaches this provider, so only those comments can trigger the
        // exposure report below.
        val isInstance = item is LiveComment && item.commentType == 3
        MethodTracer.o(2980)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_view_chat_list_game_guide
    }

    override fun viewType(): Int {
        return R.layout.live_view_chat_list_game_guide
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(2982)
        val holder =  createHolder(view)
        MethodTracer.o(2982)
        return holder
    }

    fun createHolder(view: View): LiveBaseChatListViewHolder {
        MethodTracer.i(2979)
        val holder = LiveBaseChatListViewHolder(view)
        MethodTracer.o(2979)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(2983)
        // The cast relies on create having produced a LiveBaseChatListViewHolder; any other holder
        // type throws ClassCastException.
        bindComment(context, holder as LiveBaseChatListViewHolder, bean as LiveComment, position)
        MethodTracer.o(2983)
    }

    fun bindComment(context: Context, holder: LiveBaseChatListViewHolder, item: LiveComment, position: Int) {
        MethodTracer.i(2981)
        holder.itemView.let {
            if (it is LiveChatGameGuideItemView) {
                it.bindLiveComment(item, position)
                it.setOnItemClickListener(onItemClickListener)
            }
        }

        // 曝光打点
        RecyclerViewTools.getHolderOwnerRecyclerView(holder)?.let {
            // This block runs only when an owning RecyclerView is found. The tag lives on the
            // RecyclerView rather than the holder, so the list of reported ids survives view
            // recycling and is shared by every row in that list. The cast gives null if the tag is
            // absent or is not an ArrayList.
            var exposureIds = it.getTag(R.id.live_id_chat_game_guide_exposure) as? ArrayList<Long>
            // The first bind in a given RecyclerView creates the list and stores it on the tag for
            // later binds.
            if (exposureIds == null) {
                exposureIds = arrayListOf()
                it.setTag(R.id.live_id_chat_game_guide_exposure, exposureIds)
            }
            // For example, binding comment id 42 twice reports it once, because the second bind
            // finds 42 in the list; a different RecyclerView starts with its own empty list and
            // reports 42 again.
            if (!exposureIds.contains(item.id)) {
                MiniGameBuriedPointServiceProvider.instance.getGameInvitePlayService()
                    .onChatGameGuideExposure(item.gameId.toString(), item.liveId.toString())
                // The id is recorded only after the report call returns, so an exception thrown by
                // that call leaves the id unrecorded.
                exposureIds.add(item.id)
            }
        }
        MethodTracer.o(2981)
    }
}
