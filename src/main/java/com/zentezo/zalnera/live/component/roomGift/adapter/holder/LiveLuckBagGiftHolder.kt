/*
 * Declares a view holder typed to LiveGiftProduct that adds nothing to LzViewHolder.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter.holder

import android.view.View

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagGiftHolder(view: View) : LzViewHolder<LiveGiftProduct>(view)
