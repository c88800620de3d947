/*
 * Feeds seat items to a multi-type list and shares the owning seat container's state with item
 * views through a view tag. One StateProvider instance is stored on the container at construction
 * and on each created item view. Its methods read the container live, so code that fetches the tag
 * sees current values rather than a snapshot.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveChorusLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SimpleSeatContainerView
import com.dorvinia.cylavik.livebusiness.R
import me.drakeet.multitype.Item
import me.drakeet.multitype.MultiTypeAdapter

class LiveFunSeatAdapter(
    private val containerView: BaseFunSeatContainerView,
    items: List<Item>
) : MultiTypeAdapter(items) {

    private val stateProvider: StateProvider = object : StateProvider {
        override fun isHomePreload(): Boolean {
            // Containers that are not a SimpleSeatContainerView are never reported as preloading.
            return (containerView as? SimpleSeatContainerView)?.isPreLoad() ?: false
        }

        override fun isHomePreviewMode(): Boolean {
            return containerView.isHomePreviewMode()
        }

        override fun isChorusLayout(): Boolean {
            // False when the container has no list or the list has no layout manager.
            return containerView.recyclerView?.layoutManager is LiveChorusLayoutManager
        }
    }

    init {
        containerView.setTag(R.id.live_id_immersive_seats_container, stateProvider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, indexViewType: Int): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, indexViewType)
        viewHolder.itemView.setTag(R.id.live_id_immersive_seats_container, stateProvider)
        return viewHolder
    }

    interface StateProvider {
        fun isHomePreload(): Boolean
        fun isHomePreviewMode(): Boolean
        fun isChorusLayout(): Boolean
    }
}
