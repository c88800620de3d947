/*
 * Exposes room-sing platform operations for one page source by forwarding them to a
 * RoomSingRecordViewModelWrapper bound to the same source.
 */
package com.zentezo.zalnera.live.service.roomSing.platform.dispatch

import com.zentezo.zalnera.live.service.roomSing.contract.IRoomSingPlatformService
import com.zentezo.zalnera.live.service.roomSing.wrapper.RoomSingRecordViewModelWrapper
import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher

/**
 * 房间唱歌平台服务分发
 */
class RoomSingPlatformServiceDispatcher(private val pageSource: PageSource)
    : BasePlatformServiceDispatcher(pageSource),
        IRoomSingPlatformService {

    /**
     * Created on the first operation call, then reused for this dispatcher's lifetime.
     */
    private val singWrapper by lazy {
        RoomSingRecordViewModelWrapper(pageSource)
    }

    /**
     * Arguments and the optional result callback pass through unchanged.
     */
    override fun operationSingStageSeat(operateUserId: Long, source: Int, singRecordId: Long?, operation: Int, onCallBack: ((errorOrNull: IPPResult.ErrorOrNull<Nothing>) -> Unit)?) {
        singWrapper.operationSingStageSeat(operateUserId, source, singRecordId, operation, onCallBack)
    }
}
