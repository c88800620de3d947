/*
 * Splits a flat gift product list into pages of eight, with one RecyclerView item per page.
 * LiveGiftProductViewHolder fills each page's child views by index. setSelect marks one product as
 * selected across all pages and returns the index of its page. Click handlers look up the product
 * from the adapter's pages when the click happens, not when the view is bound.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemGiftProductBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveGiftProductAdapter : RecyclerView.Adapter<LiveGiftProductViewHolder>() {

    /**
     * Each entry is one page of at most GIFT_PAGE_SIZE products, and only the last page can be
     * shorter.
     */
    private val products = arrayListOf<List<LiveGiftProduct>>()
    private var onItemClickListener: OnItemClickListener? = null

    fun getData(): List<List<LiveGiftProduct>> = products

    fun setData(products: List<LiveGiftProduct>?) {
        this.products.clear()
        products?.let { list ->
            if (list.isNotEmpty()) {
                // Split the products into pages of GIFT_PAGE_SIZE items
                var tempList = arrayListOf<LiveGiftProduct>()
                list.forEachIndexed { index, liveGiftProduct ->
                    tempList.add(liveGiftProduct)
                    // For example, 19 products give pages of 8, 8 and 3, and the index check adds
                    // the final partial page. Null or empty input leaves no pages.
                    if (tempList.size == GIFT_PAGE_SIZE || index == list.size - 1) {
                        this.products.add(tempList)
                        tempList = arrayListOf()
                    }
                }
            }
        }
        Logz.tag("tag_live_gift_panel").d("product page size = ${this.products.size}")
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: OnItemClickListener) {
        onItemClickListener = l
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Returns -1 when productId is null or not found. Any previously selected product is cleared
     * and its page is redrawn, so one page can be notified more than once.
     */
    fun setSelect(productId: Long?): Int {
        var currentPageIndex = -1
        products.forEachIndexed { index, products ->
            products.forEach {
                if (productId != null && productId == it.productId) {
                    it.isSelected = true
                    currentPageIndex = index
                    notifyItemChanged(index)
                } else {
                    if (it.isSelected) {
                        it.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
        return currentPageIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGiftProductViewHolder {
        val inflate = LiveItemGiftProductBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return LiveGiftProductViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: LiveGiftProductViewHolder, position: Int) {
        val products = products[position]
        holder.setData(products)
        val count = products.size
        for (i in 0 until count) {
            val view = holder.vb.rootLayout.getChildAt(i)
            view.click {
                // Reads by layoutPosition at click time, so a click follows the current pages
                // rather than the list that was bound.
                val product = this@LiveGiftProductAdapter.products[holder.layoutPosition][i]
                onItemClickListener?.onClick(product)
            }
        }
        // Removes listeners from unused children so a recycled holder keeps no stale clicks from a
        // fuller page.
        for (i in count until holder.vb.rootLayout.childCount) {
            holder.vb.rootLayout.getChildAt(i).setOnClickListener(null)
        }
    }

    interface OnItemClickListener {
        fun onClick(product: LiveGiftProduct)
    }

    companion object {
        private const val GIFT_PAGE_SIZE = 8
    }

}
