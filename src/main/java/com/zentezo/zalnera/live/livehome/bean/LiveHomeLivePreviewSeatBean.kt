/*
 * Adapter item for one seat in a live preview, with its number, states and occupant.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveHomeLivePreviewSeatBean: ItemBean {
    var seatNo: Int = 0
    var speakState: Int = 0
    var userStatus: Int = 0     //-1:上锁， 0：空麦位 ，1：已上麦
    var userInfo: LiveHomeLivePreViewUserBean? = null
}
