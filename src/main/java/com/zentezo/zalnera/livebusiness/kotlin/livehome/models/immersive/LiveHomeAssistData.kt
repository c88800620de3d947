/*
 * Carries a room's id, background effect and fun switch; liveStatus starts at 0 and can only be
 * reassigned from inside this class.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class LiveHomeAssistData(
    override val liveId: Long,
    val roomBgInfo: CommonEffectInfo?,
    private val funSwitch: LiveFunSwitch?
) : BaseLiveHomeData {

    var liveStatus: Long = 0L
        private set
}
