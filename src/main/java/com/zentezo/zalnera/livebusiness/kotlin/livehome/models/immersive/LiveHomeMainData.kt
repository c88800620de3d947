/*
 * Read-only summary of a live room: id, result code and topic are public, while mode type and user
 * info stay private to the instance.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.dorvinia.cylavik.common.base.models.bean.UserPlus

class LiveHomeMainData(
    override val liveId: Long,
    val rCode: Int,
    private val modeType: LiveModeType?,
    val topic: String,
    private val userPlus: UserPlus?
) : BaseLiveHomeData
