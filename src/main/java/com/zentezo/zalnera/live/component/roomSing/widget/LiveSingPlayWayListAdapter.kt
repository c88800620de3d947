/*
 * Lists sing play-way entries in a RecyclerView, each row showing a description, an icon and an
 * optional background image. replaceItems swaps the whole backing list and triggers a full rebind.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item at that
 * position to the holder. A tap on the request button looks up the item at the holder's current
 * position and passes it to the listener set through setItemClickListener.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayInfo
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewSingPlayWayBinding

class LiveSingPlayWayListAdapter : RecyclerView.Adapter<LiveSingPlayWayListAdapter.PlayWayHolder>() {

    inner class PlayWayHolder(private val binding: LiveItemViewSingPlayWayBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.click {
                // Root taps only check the position and trigger no action.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@click
            }
            binding.btnRequestPlay.click {
                val pos = bindingAdapterPosition
                // The position is NO_POSITION while a holder is being removed or before layout,
                // and using it as an index would throw.
                if (pos == RecyclerView.NO_POSITION) return@click
                // The listener is read at click time, so one set after binding still applies; if
                // it is null, taps are ignored.
                itemClickListener?.invoke(items[pos])
            }
        }

        fun bind(item: LiveSingPlayWayInfo) {
            // A null description is shown as empty text.
            binding.tvDescribe.text = item.describe.orEmpty()

            GlideUtils.loadRatioScale(
                binding.root.context,
                item.icon.orEmpty(),
                binding.ivIcon
            )

            val bg = item.backgroundImage
            // Clearing the image explicitly stops a recycled row from keeping the previous item's
            // background.
            if (bg.isNullOrEmpty()) {
                binding.ivBackground.setImageDrawable(null)
            } else {
                GlideUtils.loadWithPlaceholders(
                    binding.root.context,
                    bg,
                    binding.ivBackground,
                    0,
                    0
                )
            }
        }
    }

    private val items = mutableListOf<LiveSingPlayWayInfo>()
    private var itemClickListener: ((LiveSingPlayWayInfo) -> Unit)? = null

    fun setItemClickListener(listener: ((LiveSingPlayWayInfo) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun replaceItems(newItems: List<LiveSingPlayWayInfo>?) {
        // Null or empty input leaves the list empty.
        items.clear()
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        // Full refresh, so every visible row rebinds even if only a few items changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlayWayHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWayHolder {
        val binding = LiveItemViewSingPlayWayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlayWayHolder(binding)
    }
}
