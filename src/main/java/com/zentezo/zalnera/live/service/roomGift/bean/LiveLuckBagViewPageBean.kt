/*
 * Groups one page's GiftBoxRelationData list with its product id as an ItemBean.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveLuckBagViewPageBean(val datas: List<GiftBoxRelationData>,
                              val productId: Long): ItemBean {

}
