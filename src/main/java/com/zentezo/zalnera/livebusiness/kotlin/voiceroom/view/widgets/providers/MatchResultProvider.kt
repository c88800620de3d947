/*
 * Binds VoiceRoomMatchInfo items to list rows built as MatchResultListItemView. Tapping a row
 * opens the matched user's profile. The row's chat button instead goes through
 * MatchResultItemClickListener, which opens a chat and then tells VoiceRoomMatchManager that a
 * match chat has started.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.voiceroom.match.manager.VoiceRoomMatchManager
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.VoiceRoomMatchInfo
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchResultListItemView
import com.dorvinia.cylavik.common.base.router.navigation.UserNavigation
import com.dorvinia.cylavik.common.base.views.adapters.LZItemViewProvider

/**
 *  匹配聊天结果适配器provider.
 */
class MatchResultProvider : LZItemViewProvider<VoiceRoomMatchInfo, MatchResultProvider.Holder>() {

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        /**
         * Rows are built in code rather than inflated, so the inflater goes unused and the casts
         * in onBindViewHolder rely on this.
         */
        return Holder(MatchResultListItemView(parent.context))
    }

    /**
     * Runs on every bind of a recycled row, so both click listeners are set again here to refer to
     * the current item.
     */
    override fun onBindViewHolder(holder: Holder, item: VoiceRoomMatchInfo, position: Int) {
        (holder.itemView as MatchResultListItemView).setData(item)
        holder.itemView.setOnClickListener {
            // Rows whose user is null still get the listener, but tapping them does nothing.
            item.user?.let { zalneRaUser ->
                UserNavigation.startUserProfile(it.context, zalneRaUser.id)
            }
        }
        (holder.itemView as MatchResultListItemView).mOnItemClickListenter = MatchResultItemClickListener(holder)
    }

    // 匹配结果项的聊天按钮点击
    class MatchResultItemClickListener(private val holder: Holder) : MatchResultListItemView.OnItemClickListenter {
        /**
         * Opens the chat first and only then reports the start to the manager's singleton.
         */
        override fun onChatClick(toUserId: Long) {
            UserNavigation.startChat((holder.itemView as MatchResultListItemView).context, toUserId)
            VoiceRoomMatchManager.getInstance().onMatchChatStarted()
        }
    }
}
