/*
 * Shows gift products on the base quick adapter. Each row is a LiveGiftItemView wrapped in
 * LiveGiftListViewHolder. Click and long-click are forwarded to a single OnItemClickListener.
 * Selection lives in each product's isSelected flag. selectProduct and getSelectedPosition convert
 * between data indexes and adapter positions by adding headerLayoutCount.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftItemView
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class LiveGiftListAdapter : BaseQuickAdapter<LiveGiftProduct, BaseViewHolder>(mutableListOf()) {

    companion object

    private var mItemClickListener: OnItemClickListener? = null

    /**
     * 来源
     */
    var source: Int = 0

    /**
     * 是否显示魅力值标签
     */
    private var showCharmValueTag: Boolean = false

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return createItemViewHolder(parent!!, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: LiveGiftProduct?) {
        // This cast holds because every holder comes from createItemViewHolder. The item is
        // required to be non-null.
        convertItem(helper as LiveGiftListViewHolder, item!!)
    }

    protected fun convertItem(holder: LiveGiftListViewHolder, item: LiveGiftProduct) {
        // showCharmValueTag is read at bind time, so changing it affects only rows bound after the
        // change.
        holder.bindProduct(item, showCharmValueTag)

        holder.itemView.click {
            // The position is read when the click happens. If a header is present, this adapter
            // position includes it.
            mItemClickListener?.onClick(item, holder.itemView, holder.layoutPosition)
        }

        holder.itemView.setOnLongClickListener {
            // With no listener set, this returns false, so the long press is not consumed.
            mItemClickListener?.onLongClick(item, holder.itemView, holder.layoutPosition) ?: false
        }
    }

    protected fun createItemViewHolder(parent: ViewGroup, layoutResId: Int): LiveGiftListViewHolder {
        val context: Context = parent.context
        val giftItemView = LiveGiftItemView(context)
        return LiveGiftListViewHolder(giftItemView)
    }

    /**
     * 获取指定位置的礼物对象
     * @param position 礼物对象位置
     * @return 指定礼物对象
     */
    fun getProductAt(position: Int): LiveGiftProduct? {
        // The adapter position is converted to a data index. With one header, position 3 gives
        // mData[2], and position 0 gives null.
        return mData.getOrNull(position - headerLayoutCount)
    }

    /**
     * 获取选中礼物位置
     * @return 礼物位置
     */
    fun getSelectedPosition(): Int? {
        // Returns the adapter position of the first selected product, or null if no product is
        // selected.
        for (i in 0 until mData.size) {
            if (mData[i].isSelected) {
                val index = i + headerLayoutCount
                return index
            }
        }
        return null
    }

    fun setProducts(products: MutableList<LiveGiftProduct>) {
        // Into an empty list, the products are inserted with a range insert. Otherwise the old
        // data is dropped and the whole list is refreshed, even when products is empty.
        if (mData.isEmpty()) {
            mData.addAll(products)
            notifyItemRangeInserted(0, mData.size)
        } else {
            mData.clear()
            if (!products.isEmpty()) {
                mData.addAll(products)
            }
            notifyDataSetChanged()
        }
    }

    fun setShowCharmValueTag(isShowCharmValueTag: Boolean) {
        this.showCharmValueTag = isShowCharmValueTag
    }

    fun setItemClickListener(l: OnItemClickListener) {
        mItemClickListener = l
    }

    /**
     * 选择礼物
     * @param productId 礼物Id
     * @param callBack 回调，礼物位置
     */
    fun selectProduct(productId: Long, callBack: ((Int) -> Unit)?) {
        // If no product matches, the callback still receives 0. If several products share the id,
        // all of them are selected and the last one's position is reported.
        var indexSelected = 0
        for (i in 0 until mData.size) {
            val oldIndex = i + headerLayoutCount
            when {
                mData[i].productId == productId -> {
                    mData[i].isSelected = true
                    // Positions passed to notify include headerLayoutCount, because RecyclerView
                    // counts header rows.
                    notifyItemChanged(oldIndex)
                    indexSelected = oldIndex
                }
                mData[i].isSelected -> {
                    mData[i].isSelected = false
                    notifyItemChanged(oldIndex)
                }
            }
        }
        callBack?.invoke(indexSelected)
    }

    interface OnItemClickListener {
        fun onClick(product: LiveGiftProduct, itemView: View, position: Int)
        fun onLongClick(product: LiveGiftProduct, itemView: View, position: Int): Boolean
    }
}
