/*
 * Adapter list item carrying an ID and the official live-home cards, which may be null.
 */
package com.dorvinia.cylavik.common.base.models.bean.live

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfo

class LiveHomeOfficalCardInfoResult(
    var exId: String,
    val officalCards: List<LiveHomeOfficalCardInfo>?
) : ItemBean {
}
