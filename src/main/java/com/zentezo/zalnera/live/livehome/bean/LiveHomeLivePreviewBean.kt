/*
 * Adapter item for one live preview card that bundles the room info, singer id, seat list, njUser,
 * footnote category and call channel, all nullable.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zalnera.common.bean.CallChannel
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardFootNote
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveHomeLivePreviewBean: ItemBean {

    var liveBaseInfo: LiveHomeLivePreviewBaseInfoBean? = null

    var singerId: Long? = 0

    /**
     * Each entry pairs a seat number with its state and any occupant.
     */
    var seatInfos: List<LiveHomeLivePreviewSeatBean>? = null

    var njUser: LiveHomeLivePreViewUserBean? = null

    var category: LiveCardFootNote? = null

    // 通话频道
    var userCallChannel: CallChannel? = null
}
