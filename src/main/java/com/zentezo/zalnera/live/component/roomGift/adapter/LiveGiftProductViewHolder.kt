package com.zentezo.zalnera.live.component.roomGift.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.common.views.widget.LzGiftItemViewV2
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemGiftProductBinding

class LiveGiftProductViewHolder(val vb: LiveItemGiftProductBinding) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Child views map to products by index. Every child past the end of the page is hidden.
     * Only LzGiftItemViewV2 children are shown and filled.
     */
    fun setData(products: List<LiveGiftProduct>) {
        for (index in 0 until vb.rootLayout.childCount) {
            if (index >= products.size) {
                vb.rootLayout.getChildAt(index).hide()
                continue
            } else {
                if (vb.rootLayout.getChildAt(index) is LzGiftItemViewV2) {
                    (vb.rootLayout.getChildAt(index) as LzGiftItemViewV2).show()
                    (vb.rootLayout.getChildAt(index) as LzGiftItemViewV2).setData(products[index])
                }
            }
        }
    }

}
