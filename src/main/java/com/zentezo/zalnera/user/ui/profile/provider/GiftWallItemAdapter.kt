/*
 * Keeps the full gift list but shows it to the RecyclerView in pages of 18. setData stores and
 * sorts the list by value and shows the first page. loadMoreData appends the next slice. Each sort
 * method reorders the full list and keeps the same number of items shown. Taps pass the tapped
 * gift to itemClick.
 */
package com.zentezo.zalnera.user.ui.profile.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.databinding.ItemGiftWallV2Binding
import com.zalnera.base.ext.onClick
import com.zalnera.base.utils.PPLogUtil

class GiftWallItemAdapter(val itemClick: (wallGift: WallGift) -> Unit) :
    RecyclerView.Adapter<GiftItemHolder>() {
    /**
     * Every gift given to setData. mCacheData is always a prefix of this list and is what the
     * adapter shows.
     */
    private val mTotalData = ArrayList<WallGift>()
    private val mCacheData = ArrayList<WallGift>()

    companion object {
        private const val PAGE_SIZE = 18;
    }

    fun loadMoreData() {
        val startPosition = mCacheData.size
        // The end is capped at the full size. For example, with 40 gifts and 36 shown, 36 + 18 =
        // 54 exceeds 40, so end is 40 and 4 items are inserted.
        val endPosition = if (mTotalData.size > mCacheData.size + PAGE_SIZE) {
            mCacheData.size + PAGE_SIZE
        } else {
            mTotalData.size
        }
        mCacheData.addAll(mTotalData.subList(startPosition, endPosition))
        notifyItemRangeInserted(startPosition, endPosition - startPosition)
    }

    fun sortDataDescendingByCount() {
        mTotalData.sortWith(
            compareByDescending<WallGift> { it.giftCount }.thenByDescending { it.giftValue }
        )
        // The shown count is kept, so reordering never changes how many items are visible.
        val size = mCacheData.size
        mCacheData.clear()
        mCacheData.addAll(mTotalData.subList(0, size))
        notifyDataSetChanged()
    }

    fun sortDataDescendingByValue() {
        mTotalData.sortWith(
            compareByDescending<WallGift> { it.giftValue }.thenByDescending { it.giftCount }
        )
        val size = mCacheData.size
        mCacheData.clear()
        mCacheData.addAll(mTotalData.subList(0, size))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCacheData.size
    }

    override fun onBindViewHolder(holder: GiftItemHolder, position: Int) {
        PPLogUtil.logTagged("GiftWallItemAdapter", "position == $position")
        holder.renderView(mCacheData[position])

        // The listener is set again on every bind, so a recycled holder reports the gift at its
        // latest position.
        holder.vb.root.onClick {
            itemClick(mCacheData[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiftItemHolder {
        val binding = ItemGiftWallV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftItemHolder(
            binding
        )
    }

    fun setData(list: List<WallGift>) {
        mTotalData.clear()
        mTotalData.addAll(list)
        // The loaded page is emptied before sorting, so the page is rebuilt right
        // after from the first entries.
        mCacheData.clear()
        sortDataDescendingByValue()
        mCacheData.clear()
        // At most 18 gifts are shown, or all of them when there are fewer.
        mCacheData.addAll(mTotalData.subList(0, minOf(PAGE_SIZE, mTotalData.size)))
        notifyDataSetChanged()
    }

    fun clearData() {
        // Both lists are emptied without any notify call.
        mTotalData.clear()
        mCacheData.clear()
    }
}
