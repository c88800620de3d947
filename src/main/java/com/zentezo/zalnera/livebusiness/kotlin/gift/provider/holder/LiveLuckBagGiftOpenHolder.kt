/*
 * View holder typed to GiftBoxRelationData; it adds nothing to LzViewHolder beyond fixing the item
 * type.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder

import android.view.View

import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.GiftBoxRelationData
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagGiftOpenHolder (view : View) : LzViewHolder<GiftBoxRelationData>(view) {
}
