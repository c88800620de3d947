/*
 * Singleton platform service for room singing that, for each page source it is given, builds a new
 * dispatcher as its contract.
 */
package com.zentezo.zalnera.live.service.roomSing

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSing.contract.IRoomSingPlatformService
import com.zentezo.zalnera.live.service.roomSing.platform.dispatch.RoomSingPlatformServiceDispatcher
import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.manager.BasePlatformService

object RoomSingPlatformService : BasePlatformService<IRoomSingPlatformService>() {

    /**
     * This delegates to createDispatcher, so each call returns a new
     * RoomSingPlatformServiceDispatcher for the given source; nothing is cached here.
     */
    override fun createContract(source: PageSource): IBasePlatformServiceContract {
        MethodTracer.i(15824)
        val createDispatcher = createDispatcher(source)
        MethodTracer.o(15824)
        return createDispatcher
    }

    fun createDispatcher(pageSource: PageSource): IRoomSingPlatformService {
        MethodTracer.i(15823)
        val createDispatcher = RoomSingPlatformServiceDispatcher(pageSource)
        MethodTracer.o(15823)
        return createDispatcher
    }
}
