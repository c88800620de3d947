/*
 * Holds a preview room's base information, and isSingMode checks its mode id.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveHomeLivePreviewBaseInfoBean {

    var liveModeId: Int? = 0
    var liveId: Long? = 0
    var band: String? = ""
    var liveTitle: String? = ""

    var liveRoomBgUrl: String? = ""

    var playWayIcon: String? = ""
    var playWayDesc: String? = ""



    fun isSingMode(): Boolean {
        MethodTracer.i(81124)
        // A null liveModeId gives false; for example null → false, 5 → false, 6 → true.
        val res = liveModeId != null && liveModeId == 6
        MethodTracer.o(81124)
        return res
    }
}
