/*
 * A singleton that builds the room-info platform contract for a page, making a new
 * RoomInfoPlatformServiceDispatcher bound to the given PageSource on each call. createContract,
 * the BasePlatformService override, only routes to createService, so both paths yield the same
 * kind of object.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService
import com.zentezo.zalnera.live.service.roomInfo.platform.dispatcher.RoomInfoPlatformServiceDispatcher
import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.manager.BasePlatformService

object RoomInfoPlatformService : BasePlatformService<IRoomInfoPlatformService>() {

    fun createService(pageSource: PageSource): IRoomInfoPlatformService {
        MethodTracer.i(14581)
        // Nothing is reused here: two calls with the same source give two separate dispatchers.
        val dispatcher = RoomInfoPlatformServiceDispatcher(pageSource)
        MethodTracer.o(14581)
        return dispatcher
    }

    override fun createContract(source: PageSource): IRoomInfoPlatformService {
        MethodTracer.i(14582)
        val createService = createService(source)
        MethodTracer.o(14582)
        return createService
    }
}
