/*
 * Hooks the trend module into the router while the component is active: onCreate registers the
 * "trend" UI host and binds ITrendModuleService to a new provider, and onStop undoes both.
 */
package com.zentezo.zalnera.trend.common.router.applike

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.common.router.provider.TrendModuleServiceProvider
import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.dorvinia.cylavik.common.base.router.LZRouterNav
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.trend.ITrendModuleService

class TrendAppLike : IApplicationLike {

     private val routerNav = LZRouterNav.getInstance()
     private val routerService = LZRouterService.getInstance()

     /**
      * Used by both registerUi and unregisterUi, so both calls always name the same host.
      */
     private val host = "trend"


    override fun onCreate() {
          MethodTracer.i(36430)
          routerNav.registerUi(host)
          // Each onCreate call adds a fresh TrendModuleServiceProvider instance.
          routerService.addService(
                 ITrendModuleService::class.java,
                 TrendModuleServiceProvider()
          )
          MethodTracer.o(36430)
     }

     override fun onStop() {
          MethodTracer.i(36431)
          routerNav.unregisterUi(host)
          // Removal uses only the interface class, the same key that addService was given.
          routerService.removeService(ITrendModuleService::class.java)
          MethodTracer.o(36431)
     }
}
