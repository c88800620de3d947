/*
 * Holds the gift products for a RecyclerView, draws each one through LiveGraffitiViewHolder and
 * records the selection in each product's isSelected flag. setProducts replaces the list, and the
 * select methods then flip those flags and notify rows so holders start or stop their highlight.
 * Row clicks go to the listener set by setItemClickListener.
 */
package com.dorvinia.cylavik.livebusiness.graffiti.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnera.base.ext.onClick
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemviewGraffitiBinding

class LiveGraffitiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    

    private val products = ArrayList<LiveGiftProduct>()
    private var itemClickListener: ((item: LiveGiftProduct) -> Unit)? = null

    /**
     * Scans in list order and returns the first flagged product, or null when none is flagged.
     */
    val selectedProduct: LiveGiftProduct?
        get() {
            products.forEach {
                if (it.isSelected) {
                    return it
                }
            }
            return null
        }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return bindHolder(holder as LiveGraffitiViewHolder, position)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun createHolder(
        parent: ViewGroup, viewType: Int
    ): LiveGraffitiViewHolder {
        val binding = LiveItemviewGraffitiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveGraffitiViewHolder(binding)
    }

    fun bindHolder(holder: LiveGraffitiViewHolder, position: Int) {
        val giftProduct = products[position]
        holder.bindProduct(giftProduct)
        // The handler is reattached on each bind and looks up the item by layoutPosition at click
        // time, not by the position it was bound with.
        holder.binding.root.onClick {
            if (itemClickListener != null) {
                val item = products[holder.layoutPosition]
                itemClickListener?.invoke(item)
            }
        }
    }

    /**
     * Null or empty input leaves the list empty. The caller's product objects are kept as they
     * are, so the select methods set isSelected on those same objects.
     */
    fun setProducts(liveGiftProducts: List<LiveGiftProduct>?) {
        products.clear()
        if (!liveGiftProducts.isNullOrEmpty()) {
            products.addAll(liveGiftProducts)
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(l: (item: LiveGiftProduct) -> Unit) {
        itemClickListener = l
    }

    /**
     * 选中指定礼物
     */
    fun selectProduct(liveGiftProduct: LiveGiftProduct): Int {
        // Every row is notified, not only the old and new selection. If no id matches, the first
        // product is selected instead: ids [5, 7, 9] with id 8 selects index 0 and returns 0. An
        // empty list returns -1, and duplicate ids are all selected with the last index returned.
        var checkedPosition = -1
        for ((index, product) in products.withIndex()) {
            if (product.productId == liveGiftProduct.productId) {
                product.isSelected = true
                checkedPosition = index
                notifyItemChanged(index)
            } else {
                product.isSelected = false
                notifyItemChanged(index)
            }
        }
        if (products.isNotEmpty() && checkedPosition == -1) {
            checkedPosition = 0
            products.get(0).isSelected = true
            notifyItemChanged(0)
        }
        return checkedPosition
    }

    /**
     * 选中指定礼物
     */
    fun selectProductById(productId: Long) {
        // There is no fallback here, so an unmatched id leaves every product unselected.
        for ((index, product) in products.withIndex()) {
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
