/*
 * Singleton entry point that builds the room-chat contract for a page source. createContract
 * delegates to createService, which returns a new RoomChatPlatformServiceDispatcher bound to that
 * source. The dispatcher's onDestroy later calls removeContract here with the same source.
 */
package com.zentezo.zalnera.live.service.roomChat.platform

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService
import com.zentezo.zalnera.live.service.roomChat.platform.dispatcher.RoomChatPlatformServiceDispatcher
import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.manager.BasePlatformService

/**
 * 这里主要是暴露给外部
 */
object RoomChatPlatformService : BasePlatformService<IRoomChatPlatformService>() {

    override fun createContract(source: PageSource): IRoomChatPlatformService {
        MethodTracer.i(12906)
        val service = createService(source)
        MethodTracer.o(12906)
        return service
    }

    /**
     * Each call builds a fresh dispatcher; nothing in this method reuses an existing one for the
     * same source.
     */
    fun createService(pageSource: PageSource): IRoomChatPlatformService {
        MethodTracer.i(12905)
        val dispatcher = RoomChatPlatformServiceDispatcher(pageSource)
        MethodTracer.o(12905)
        return dispatcher
    }
}
