/*
 * One pager page: its gift entries for the grid and a product id.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveLuckBagViewPageBean(val datas: List<GiftBoxRelationData>, val productId: Long) : ItemBean {
}
