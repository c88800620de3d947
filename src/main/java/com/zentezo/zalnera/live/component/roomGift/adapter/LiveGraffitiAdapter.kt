/*
 * Lists graffiti gift products in a `RecyclerView`. The selection lives in each product's own
 * `isSelected` flag, not in an index held by the adapter. Both select methods rewrite that flag on
 * every product and notify each row. A row click passes the product at the holder's current layout
 * position to the registered listener.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGraffitiBinding

class LiveGraffitiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val products = ArrayList<LiveGiftProduct>()
    private var clickListener: ((Any) -> Unit)? = null

    /**
     * Returns the first product flagged selected, or null when none is selected or the list is
     * empty.
     */
    fun getSelectedProduct(): LiveGiftProduct? {
        for (product in products) {
            if (product.isSelected) return product
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGraffitiViewHolder {
        val binding =
            LiveItemviewGraffitiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveGraffitiViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        bindViewHolder(holder as LiveGraffitiViewHolder, position)
    }

    fun bindViewHolder(
        holder: LiveGraffitiViewHolder,
        position: Int
    ) {
        val product = products[position]
        holder.bindGift(product)
        // The product is read at click time through `layoutPosition`, so a row that has moved
        // reports the product it shows now, not the one it was bound with.
        holder.binding.root.click {
            clickListener?.invoke(products[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The given products are copied into the adapter's own list; null or empty input leaves the
     * list empty.
     */
    fun setProducts(liveGiftProducts: List<LiveGiftProduct>?) {
        products.clear()
        if (!liveGiftProducts.isNullOrEmpty()) {
            products.addAll(liveGiftProducts)
        }
        notifyDataSetChanged()
    }

    fun setClickListener(l: (Any) -> Unit) {
        clickListener = l
    }

    /**
     * Matches by `productId` and falls back to the first item when nothing matches. Example: with
     * products [A, B] and C passed in, both are cleared, then A is selected and 0 is returned. The
     * result is -1 only for an empty list.
     */
    fun selectProduct(liveGiftProduct: LiveGiftProduct): Int {
        var selectIndex = -1
        for (index in 0 until products.size) {
            val product = products[index]
            if (product.productId == liveGiftProduct.productId) {
                product.isSelected = true
                notifyItemChanged(index)
                selectIndex = index
            } else {
                product.isSelected = false
                // Every row is notified, not only those whose flag changed.
                notifyItemChanged(index)
            }
        }
        if (products.isNotEmpty() && selectIndex == -1) {
            products[0].isSelected = true
            notifyItemChanged(0)
            selectIndex = 0
        }
        return selectIndex
    }

    /**
     * Unlike `selectProduct`, there is no fallback here; an unknown id leaves every product
     * unselected.
     */
    fun selectProductById(productId: Long) {
        for (index in 0 until products.size) {
            val product = products[index]
            if (product.productId == productId) {
                product.isSelected = true
                notifyItemChanged(index)
            } else {
                product.isSelected = false
                notifyItemChanged(index)
            }
        }
    }
}
