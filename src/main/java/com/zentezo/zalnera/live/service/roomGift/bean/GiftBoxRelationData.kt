/*
 * Holds one product's id, name, cover, value and mark icon as an adapter ItemBean; every field
 * starts null.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class GiftBoxRelationData : ItemBean {
    var productId: Long? = null
    var name: String? = null
    var cover: String? = null
    var pValue: Int? = null
    var markIcon: String? = null
    var markIconType: Int? = null
}
