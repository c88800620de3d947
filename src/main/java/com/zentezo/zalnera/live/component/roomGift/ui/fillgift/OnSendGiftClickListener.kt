/*
 * Callback for a send-gift click, passing the chosen gift product together with its fill-text data
 * in a single call.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fillgift

import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftFillTextData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

interface OnSendGiftClickListener {
    fun sendGift(
        selectedGiftProduct: LiveGiftProduct,
        fillTextData: LiveGiftFillTextData
    )
}
