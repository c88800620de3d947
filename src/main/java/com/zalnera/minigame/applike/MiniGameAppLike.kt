/*
 * Registers a fresh MiniGameModuleServiceImpl under the IMiniGameModuleService key in the router
 * from LZRouterService.getInstance() when the module is created, and removes that key when it
 * stops. Callers looking the service up through the router can find it only between onCreate and
 * onStop.
 */
package com.zalnera.minigame.applike

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.zalnera.minigame.router.MiniGameModuleServiceImpl
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.minigame.IMiniGameModuleService

class MiniGameAppLike : IApplicationLike {
    /**
     * 全局路由服务
     */
    private val routerService: LZRouterService = LZRouterService.getInstance()
    override fun onCreate() {
        MethodTracer.i(43184)
        //模块路由注册
        routerService.addService(IMiniGameModuleService::class.java, MiniGameModuleServiceImpl())
        MethodTracer.o(43184)
    }

    override fun onStop() {
        MethodTracer.i(43185)
        routerService.removeService(IMiniGameModuleService::class.java)
        MethodTracer.o(43185)
    }
}
