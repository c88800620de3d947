/*
 * View holder for one pager page, typed to LiveLuckBagViewPageBean; the page adapter's create
 * builds it and setupGiftGrid reads viewPagerRv through it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder

import android.view.View

import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveLuckBagViewPageBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveLuckBagOpenViewPagerHolder(view: View) : LzViewHolder<LiveLuckBagViewPageBean>(view) {
}
