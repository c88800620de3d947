/*
 * Fills one gift row from a LiveGiftProduct: a price or free-gift label, a tag image or tag text,
 * the name, the cover, and a selected background. Holders are reused for different products, so
 * each branch sets every view state it touches.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemInteractGamePropBinding

class InteractGamePropViewHolder(val vb: LiveItemInteractGamePropBinding) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Captured at construction, before any free-gift bind can recolor the price, so paid rows can
     * restore the layout's original colors.
     */
    private val defaultPriceColors = vb.tvPrice.textColors

    /**
     * An image tag takes priority over a text tag, and when neither is present both tag views are
     * hidden.
     */
    private fun renderTag(tagImg: String?, tagTxt: String?) {
        if (!tagImg.isNullOrEmpty()) {
            vb.tvGiftTag.gone()
            vb.ivGiftTag.visible()
            GlideUtils.loadSimple(vb.ivGiftTag.context, tagImg, vb.ivGiftTag)
        } else if (tagTxt.isNullOrEmpty().not()) {
            vb.tvGiftTag.visible()
            vb.ivGiftTag.gone()
            vb.tvGiftTag.text = tagTxt
        } else {
            vb.tvGiftTag.gone()
            vb.ivGiftTag.gone()
        }
    }

    fun setData(giftProduct: LiveGiftProduct) {
        val context = vb.root.context
        if (giftProduct.isFreeGift) {
            //设置底部 文案
            vb.tvPriceIcon.gone()
            vb.tvPrice.text = "首次免费"
            vb.tvPrice.setTextColor(Color.parseColor("#FFE480"))
        } else {
            vb.tvPriceIcon.visible()
            vb.tvPrice.setTextColor(defaultPriceColors)
        }
        //设置标签
        renderTag(giftProduct.markIcon, giftProduct.tag)

        // Price text is written here only for paid gifts, so the free label set above stays in
        // place.
        if (!giftProduct.isFreeGift) vb.tvPrice.text = giftProduct.pValue.toString()
        vb.giftItemName.text = giftProduct.name
        // A null or empty cover shows the default drawable directly; otherwise GlideUtils receives
        // that same drawable in both of its drawable arguments.
        if (giftProduct.cover.isNullOrEmpty()) {
            vb.ivGiftIcon.setImageResource(R.drawable.img_gift_default)
        } else {
            GlideUtils.loadWithPlaceholders(context, giftProduct.cover.orEmpty(),
                    vb.ivGiftIcon, R.drawable.img_gift_default, R.drawable.img_gift_default)
        }

        if(giftProduct.isSelected) {
            vb.root.setBackgroundResource(R.drawable.live_graffiti_gift_select_bg)
        } else {
            // Resource id 0 removes the background, so a reused row doesn't keep the selected
            // look.
            vb.root.setBackgroundResource(0)
        }
    }

}
