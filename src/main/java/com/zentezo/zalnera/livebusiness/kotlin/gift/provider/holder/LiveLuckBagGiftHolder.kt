/*
 * View holder typed to LiveGiftProduct; it adds nothing to LzViewHolder beyond fixing the item
 * type.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder

import android.view.View

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagGiftHolder (view : View) : LzViewHolder<LiveGiftProduct>(view) {
}
