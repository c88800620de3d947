package com.zentezo.zalnera.live.service.roomGame.platform

import com.zalnera.component.define.PageSource
import com.zalnera.component.manager.BasePlatformService

/**
 * The room's game service, one a page: [getActivityContract] gives the page's
 * [RoomGamePlatformServiceDelegate] (interact game and palace game in one), made on first use and
 * kept until its dispatchers remove it on the page's destroy.
 */
class RoomGamePlatformService private constructor() : BasePlatformService<RoomGamePlatformServiceDelegate>() {

    override fun createContract(pageSource: PageSource): RoomGamePlatformServiceDelegate =
        RoomGamePlatformServiceDelegate(pageSource)

    companion object {
        @JvmField
        val instance = RoomGamePlatformService()
    }
}
