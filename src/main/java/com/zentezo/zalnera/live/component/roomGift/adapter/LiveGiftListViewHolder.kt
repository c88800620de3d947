/*
 * Binds a LiveGiftProduct to the holder's LiveGiftItemView. The charm value flag is passed
 * through, and the view draws its own content.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftItemView
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class LiveGiftListViewHolder(view: LiveGiftItemView) : BaseViewHolder(view) {

    private val giftItemView = view

    fun bindProduct(data: LiveGiftProduct, isShowCharmValueTag: Boolean) {
        giftItemView.bindData(data, isShowCharmValueTag)
    }
}
