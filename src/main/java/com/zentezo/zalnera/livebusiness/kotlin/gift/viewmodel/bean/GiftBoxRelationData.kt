/*
 * Holds nullable display fields for one gift-box relation product, usable as an item in the shared
 * multi-type adapter.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class GiftBoxRelationData: ItemBean {
    var productId: Long? = null
    var pValue: Int? = null
    var cover: String? = null
    var name: String? = null
    var markIcon: String? = null
    var markIconType: Int? = null
}
