/*
 * Holds the anchors shown as selectable rows, and keeps selection as the selected flag on each
 * item rather than in a separate set. setAnchors fills the list, a row tap toggles one item, and
 * selectAll or clearSelection flip every item. Each of these redraws the affected rows and then
 * passes the current selected subset to the selection listener. The getters filter the same list,
 * so the flags on these items are the only record of what is selected.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingOrderSongAnchorInfo
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewSingPlayWaySendGiftBinding

/**
 * 点唱玩法送礼主播选择列表，展示主播的座位号。
 */
class LiveSingPlayWaySendGiftAdapter :
    RecyclerView.Adapter<LiveSingPlayWaySendGiftAdapter.LiveSingPlayWaySendGiftViewHolder>() {

    /**
     * addAll stores the caller's own objects, so toggling selected changes those objects for the
     * caller too.
     */
    private val anchors = mutableListOf<LiveSingOrderSongAnchorInfo>()
    private var selectionListener: ((List<LiveSingOrderSongAnchorInfo>) -> Unit)? = null

    fun setAnchors(list: List<LiveSingOrderSongAnchorInfo>?) {
        anchors.clear()
        if (!list.isNullOrEmpty()) {
            anchors.addAll(list)
        }
        notifyDataSetChanged()
        // Runs even for a null or empty list, so the listener is told about an empty selection.
        // Items that arrive already flagged selected are reported as selected.
        notifySelectionChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSingPlayWaySendGiftViewHolder {
        val binding = LiveItemViewSingPlayWaySendGiftBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.tvSeatNum.setEnableTouchEvent(false)
        return LiveSingPlayWaySendGiftViewHolder(binding)
    }

    override fun getItemCount(): Int = anchors.size

    override fun onBindViewHolder(holder: LiveSingPlayWaySendGiftViewHolder, position: Int) {
        holder.bindAnchor(anchors[position])
    }

    fun getSelectedAnchors(): List<LiveSingOrderSongAnchorInfo> {
        return anchors.filter { it.selected }
    }

    fun getSelectedUserIds(): List<Long> {
        return getSelectedAnchors().map { it.userId }
    }

    fun isAllSelected(): Boolean {
        // Kotlin's all is true on an empty list, so the explicit isNotEmpty check makes an empty
        // adapter report false.
        return anchors.isNotEmpty() && anchors.all { it.selected }
    }

    fun selectAll() {
        // Unlike setAnchors, an empty list returns here without calling the listener.
        if (anchors.isEmpty()) return
        anchors.forEach { it.selected = true }
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    fun clearSelection() {
        if (anchors.isEmpty()) return
        anchors.forEach { it.selected = false }
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    fun setSelectionListener(listener: ((List<LiveSingOrderSongAnchorInfo>) -> Unit)?) {
        selectionListener = listener
    }

    private fun notifySelectionChanged() {
        selectionListener?.invoke(getSelectedAnchors())
    }

    inner class LiveSingPlayWaySendGiftViewHolder(
        private val binding: LiveItemViewSingPlayWaySendGiftBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.click {
                // bindingAdapterPosition is NO_POSITION while the holder is detached or an adapter
                // update is pending. Returning early avoids indexing anchors with -1.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@click
                val anchor = anchors[position]
                anchor.selected = !anchor.selected
                // Only this row is rebound to refresh its background, and then the listener
                // receives the whole selected list.
                notifyItemChanged(position)
                notifySelectionChanged()
            }
        }

        fun bindAnchor(item: LiveSingOrderSongAnchorInfo) {
            // Resource 0 clears the background, so a recycled row that was selected does not keep
            // the highlight.
            binding.root.setBackgroundResource(
                if (item.selected) R.drawable.live_sing_play_way_anchor_item_select_bg else 0
            )
            binding.tvName.text = item.name.orEmpty()
            binding.tvRecentOrder.text = binding.root.context.getString(
                R.string.live_sing_play_way_recent_order_count,
                item.recentOrderCount
            )

            // Only seats 1 to 8 have labels. For example, seatNum 3 shows the seat_3 string, while
            // 0 or 9 gives null, and the label is hidden.
            val seatRes = when (item.seatNum) {
                SEAT_NUM_ONE -> R.string.live_sing_play_way_seat_1
                SEAT_NUM_TWO -> R.string.live_sing_play_way_seat_2
                SEAT_NUM_THREE -> R.string.live_sing_play_way_seat_3
                SEAT_NUM_FOUR -> R.string.live_sing_play_way_seat_4
                SEAT_NUM_FIVE -> R.string.live_sing_play_way_seat_5
                SEAT_NUM_SIX -> R.string.live_sing_play_way_seat_6
                SEAT_NUM_SEVEN -> R.string.live_sing_play_way_seat_7
                SEAT_NUM_EIGHT -> R.string.live_sing_play_way_seat_8
                else -> null
            }
            if (seatRes != null) {
                binding.tvSeatNum.visibility = View.VISIBLE
                binding.tvSeatNum.setText(seatRes)
            } else {
                binding.tvSeatNum.visibility = View.GONE
            }

            GlideUtils.loadCircleCrop(
                binding.root.context,
                item.avatar.orEmpty(),
                binding.ivAvatar
            )
        }
    }

    /**
     * One constant for each of the eight seat numbers that bindAnchor can label.
     */
    companion object {
        private const val SEAT_NUM_ONE = 1
        private const val SEAT_NUM_TWO = 2
        private const val SEAT_NUM_THREE = 3
        private const val SEAT_NUM_FOUR = 4
        private const val SEAT_NUM_FIVE = 5
        private const val SEAT_NUM_SIX = 6
        private const val SEAT_NUM_SEVEN = 7
        private const val SEAT_NUM_EIGHT = 8
    }
}
