/*
 * Holds an exId string and a nullable list of LiveHomeOfficalCardInfo as one ItemBean for a
 * multi-type adapter.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveHomeOfficalCardInfoResult(
    var exId: String,
    val officalCards: List<LiveHomeOfficalCardInfo>?
) : ItemBean
