/*
 * Serves room-sing platform calls for one page source by passing stage-seat operations to a record
 * view-model wrapper built for that page source.
 */
package com.zentezo.zalnera.live.service.roomSing.platform.dispatch

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.dispatcher.LiveBasePlatformServiceDispatcher
import com.zentezo.zalnera.live.service.roomSing.contract.ILiveRoomSingPlatformService
import com.zentezo.zalnera.live.service.roomSing.wrapper.LiveRoomSingRecordViewModelWrapper

class LiveRoomSingPlatformServiceDispatcher(private val pageSource: LivePageSource) :
    LiveBasePlatformServiceDispatcher(pageSource), ILiveRoomSingPlatformService {
    /**
     * Built on first use, so a dispatcher that never operates a seat never creates the wrapper.
     */
    private val singWrapper by lazy {
        LiveRoomSingRecordViewModelWrapper(pageSource)
    }

    override fun operationSingStageSeat(
        operateUserId: Long,
        source: Int,
        singRecordId: Long?,
        operation: Int,
        onCallBack: ((success: Boolean) -> Unit)?
    ) {
        // All arguments pass through unchanged, including a null singRecordId or onCallBack, and
        // the outcome is reported only through onCallBack.
        singWrapper.operationSingStageSeat(
            operateUserId,
            source,
            singRecordId,
            operation,
            onCallBack
        )
    }
}
