/*
 * Supplies the header row of a multi-type list. Each GameRoomCardHead is shown in a
 * GameRoomHeadItemView created in code, and its avatars are passed to that view. A tap anywhere on
 * the row is forwarded to the optional listener, which receives no item data. Holder only wraps
 * the view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCardHead
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.GameRoomHeadItemView
import com.dorvinia.cylavik.common.base.views.adapters.LZItemViewProvider

class GameRoomHeadtemViewProvider : LZItemViewProvider<GameRoomCardHead, GameRoomHeadtemViewProvider.Holder>() {
    interface OnGameRoomHeadtemViewProviderClick {
        fun onClick()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * The listener is read at tap time, so setting it later also covers rows that are already
     * bound. While it is null, taps do nothing.
     */
    var onGameRoomHeadtemViewProviderClick : OnGameRoomHeadtemViewProviderClick? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater is not used; the view is built directly with the parent's context.
        return Holder(GameRoomHeadItemView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, entity: GameRoomCardHead, position: Int) {
        (holder.itemView as GameRoomHeadItemView).setAvatars(entity.avatars)
        holder.itemView.setOnClickListener {
            onGameRoomHeadtemViewProviderClick?.onClick()
        }
    }
}
