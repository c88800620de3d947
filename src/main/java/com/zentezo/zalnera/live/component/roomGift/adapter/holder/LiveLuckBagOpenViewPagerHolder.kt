/*
 * Declares the page holder that LiveLuckBagOpenViewPagerAdapter creates and casts to, typed to
 * LiveLuckBagViewPageBean.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter.holder

import android.view.View

import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagOpenViewPagerHolder(view: View) :
    LzViewHolder<LiveLuckBagViewPageBean>(view)
