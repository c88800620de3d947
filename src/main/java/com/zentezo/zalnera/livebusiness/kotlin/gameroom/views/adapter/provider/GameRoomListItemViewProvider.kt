/*
 * Supplies the card rows of a multi-type list. Each GameMatchLiveCard is drawn by
 * GameRoomListItemView.render on a view created in code. A tap on the row passes that same card to
 * the optional listener, and Holder only wraps the view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameMatchLiveCard
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.GameRoomListItemView
import com.dorvinia.cylavik.common.base.views.adapters.LZItemViewProvider

class GameRoomListItemViewProvider : LZItemViewProvider<GameMatchLiveCard, GameRoomListItemViewProvider.Holder>() {

    interface OnGameRoomListItemViewProviderClick{
        fun onClick(card: GameMatchLiveCard)
    }
    /**
     * The listener is looked up when a tap happens, not when the row is bound. While it is null,
     * taps are ignored.
     */
    var mOnGameRoomListItemViewProviderClick : OnGameRoomListItemViewProviderClick? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return Holder(GameRoomListItemView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, item: GameMatchLiveCard, position: Int) {
        (holder.itemView as GameRoomListItemView).render(item)
        // A new click listener is set on every bind, so a reused view reports the item it
        // currently shows, not an earlier one.
        holder.itemView.setOnClickListener {
            mOnGameRoomListItemViewProviderClick?.onClick(item)
        }
    }
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
