/*
 * Wires the search module into the app's routing: onCreate registers UI routes under the host and
 * adds a SearchModuleServiceImp as the ISearchModuleService, and onStop undoes both.
 */
package com.zentezo.zalnera.search.applike

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.router.SearchModuleServiceImp
import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.dorvinia.cylavik.common.base.router.LZRouterNav
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.search.ISearchModuleService

class SearchAppLike : IApplicationLike {
    /**
     * The same host string goes to registerUi and unregisterUi, so both calls act on one route
     * set.
     */
    private val host: String = "search"
    private val routerNav = LZRouterNav.getInstance()
    private val routerService = LZRouterService.getInstance()

    override fun onCreate() {
        // The i and o calls bracket the body with the same id.
        MethodTracer.i(35006)
        routerNav.registerUi(host)
        routerService.addService(ISearchModuleService::class.java,
                SearchModuleServiceImp()
        )
        MethodTracer.o(35006)
    }

    override fun onStop() {
        MethodTracer.i(35007)
        routerNav.unregisterUi(host)
        // Removal is keyed by the interface class, the key used in addService.
        routerService.removeService(ISearchModuleService::class.java)
        MethodTracer.o(35007)
    }

}
