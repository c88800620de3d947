/*
 * Singleton that supplies the platform-service contract for a page: each contract request builds a
 * new dispatcher bound to the given page source.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo

import com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract.IPlatfromDemoPlatformService
import com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.dispatcher.PlatformDemoPlatformServiceDispatcher
import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.manager.BasePlatformService

object PlatformDemoPlatformService : BasePlatformService<IPlatfromDemoPlatformService>() {

    /**
     * Hands back the dispatcher itself as the contract, so every call yields a fresh instance;
     * none is cached here.
     */
    override fun createContract(source: PageSource): IBasePlatformServiceContract {
        return createDispatcher(source)
    }

    fun createDispatcher(pageSource: PageSource): PlatformDemoPlatformServiceDispatcher =
        PlatformDemoPlatformServiceDispatcher(pageSource)

}
