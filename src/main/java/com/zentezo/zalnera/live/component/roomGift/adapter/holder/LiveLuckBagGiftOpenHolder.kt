/*
 * Declares the gift cell holder that LiveLuckBagOpenGiftProvider creates and casts to, typed to
 * GiftBoxRelationData.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter.holder

import android.view.View

import com.zentezo.zalnera.live.service.roomGift.bean.GiftBoxRelationData
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagGiftOpenHolder(view: View) : LzViewHolder<GiftBoxRelationData>(view)
