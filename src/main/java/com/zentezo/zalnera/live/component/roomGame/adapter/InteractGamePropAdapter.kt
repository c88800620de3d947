/*
 * Holds a list of gift products, shows each in a row, and tracks selection through each product's
 * own isSelected flag rather than a stored index. setData replaces the whole list and redraws
 * everything. The setSelect overloads rewrite those flags and notify the rows they touch, and
 * getCurrentSelectData scans for the first flagged item. Row clicks hand the product to the
 * listener set through setOnItemClickListener.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemInteractGamePropBinding

class InteractGamePropAdapter: RecyclerView.Adapter<InteractGamePropViewHolder>() {
    private var onItemClickListener: ((LiveGiftProduct) -> Unit)? = null

    private val data = ArrayList<LiveGiftProduct>()

    override fun onBindViewHolder(holder: InteractGamePropViewHolder, position: Int) {
        val giftProduct = data[position]
        holder.setData(giftProduct)

        // The click handler is reattached on each bind and reads the holder's layoutPosition at
        // click time, not the bound position, so it reports the item at the row's current place in
        // the list.
        holder.vb.root.click {
            onItemClickListener?.invoke(data[holder.layoutPosition])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractGamePropViewHolder {
        val binding = LiveItemInteractGamePropBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return InteractGamePropViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the first product whose isSelected flag is set, or null if the list is empty or no
     * product is flagged.
     */
    fun getCurrentSelectData():LiveGiftProduct? {
        if(data.isEmpty()) return null
        for(item in data) {
            if(item.isSelected) {
                return item
            }
        }
        return null
    }

    fun setData(liveGiftProducts: List<LiveGiftProduct>?) {
        // Null or empty input leaves the adapter empty; otherwise the element references are
        // copied into the adapter's own list, so the caller's list can change without affecting
        // it.
        data.clear()
        if(!liveGiftProducts.isNullOrEmpty()) {
            data.addAll(liveGiftProducts)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: (LiveGiftProduct) -> Unit) {
        onItemClickListener = l
    }

    /**
     * Selects the product with a matching productId, clears every other flag and returns the
     * selected index; with ids [5, 7, 9], id 7 returns 1, id 4 falls back to index 0 and returns
     * 0, and an empty list returns -1.
     */
    fun setSelect(liveGiftProduct: LiveGiftProduct): Int {
        val size = data.size
        var selectPosition = -1
        for(i in 0 until size) {
            val giftProduct = data[i]
            if(giftProduct.productId == liveGiftProduct.productId) {
                giftProduct.isSelected = true
                notifyItemChanged(i)
                selectPosition = i
            } else {
                giftProduct.isSelected = false
                notifyItemChanged(i)
            }
        }
        // no match: fall back to selecting the first item
        if(data.isNotEmpty() && selectPosition == -1) {
            data[0].isSelected = true
            selectPosition = 0
            notifyItemChanged(0)
        }
        return selectPosition
    }

    /**
     * Uses the same productId matching as the overload above, but has no first-item fallback and
     * no return value, so an unknown id leaves nothing selected.
     */
    fun setSelect(productId: Long) {
        val size = data.size
        for(i in 0 until size) {
            val giftProduct = data[i]
            if(giftProduct.productId == productId) {
                giftProduct.isSelected = true
                notifyItemChanged(i)
            } else {
                giftProduct.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Flags only the given position and leaves the other flags untouched; position must lie in 0
     * until data.size, or data[position] throws.
     */
    fun setSelect(position: Int) {
        val giftProduct = data[position]
        giftProduct.isSelected = true
        notifyItemChanged(position)
    }


}
