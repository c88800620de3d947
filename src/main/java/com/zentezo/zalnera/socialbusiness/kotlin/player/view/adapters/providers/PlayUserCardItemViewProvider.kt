/*
 * Supplies a RecyclerView item type that draws each PlayUserCard in a PlayUserCardItemView and
 * passes the view's card callbacks outward. A card tap goes to ConversationTracker with the card's
 * user id, the row position and the typeName given at construction. A voice play toggle goes to
 * the optional listener, together with the position and the card's VoiceCardUser.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.adapters.providers

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayUserCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.PlayUserCardItemView
import com.zalnera.common.bean.VoiceCardUser
import com.dorvinia.cylavik.common.base.views.adapters.ItemProvider
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker

class PlayUserCardItemViewProvider(private val typeName: String?) : ItemProvider<PlayUserCard, PlayUserCardItemViewProvider.PlayUserCardViewHolder>() {

    /**
     * Set by the owning screen; while it is null, voice toggles are dropped.
     */
    var listener: OnVoicePlayListenter? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return PlayUserCardViewHolder(PlayUserCardItemView(parent.context))
    }

    /**
     * A new callback object is installed on every bind and replaces the previous one, so a
     * recycled view reports the position and item of the card it was last bound to.
     */
    override fun onBindViewHolder(holder: PlayUserCardViewHolder, item: PlayUserCard, position: Int) {
        (holder.itemView as PlayUserCardItemView).bindCard(item)
        (holder.itemView as PlayUserCardItemView).setMOnCardClickListenter(object : PlayUserCardItemView.OnCardClickListenter {
            override fun onCardClick(card: PlayUserCard) {
                ConversationTracker.handleCardClick(card.userId, "normal", position, typeName)
            }

            override fun onCardVoiceCard(play: Boolean) {
                listener?.onCardVoiceCard(position, item.voiceCardUser, play)
            }

        })
    }

    inner class PlayUserCardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnVoicePlayListenter{
        fun onCardVoiceCard(position: Int, user: VoiceCardUser?, play: Boolean)
    }


}
