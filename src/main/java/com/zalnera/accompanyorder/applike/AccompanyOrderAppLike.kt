/*
 * Registers the accompany-order module's service implementation with the shared router when the
 * component is created, and removes it on stop. Both steps are keyed by the
 * IAccompanyOrderModuleService interface.
 */
package com.zalnera.accompanyorder.applike

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.zalnera.accompanyorder.router.AccompanyOrderModuleServiceImpl
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.accomanyorder.IAccompanyOrderModuleService

class AccompanyOrderAppLike : IApplicationLike{
    /**
     * Shared router singleton, held so that onCreate and onStop add to and remove from the same
     * registry.
     */
    private val routerService: LZRouterService = LZRouterService.getInstance()
    override fun onCreate() {
        MethodTracer.i(40919)
        routerService.addService(IAccompanyOrderModuleService::class.java, AccompanyOrderModuleServiceImpl())
        MethodTracer.o(40919)
    }

    override fun onStop() {
        MethodTracer.i(40920)
        routerService.removeService(IAccompanyOrderModuleService::class.java)
        MethodTracer.o(40920)
    }
}
