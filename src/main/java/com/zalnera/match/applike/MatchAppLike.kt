package com.zalnera.match.applike

import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.zalnera.match.router.MatchModuleServiceImpl
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService

/**
 * The match module's component (ModuleServiceProvider registers it by this class name for the
 * "tag_match" module): puts the match service into the shared router while it lives.
 */
class MatchAppLike : IApplicationLike {
    private val routerService = LZRouterService.getInstance()

    override fun onCreate() {
        routerService.addService(IMatchModuleService::class.java, MatchModuleServiceImpl())
    }

    override fun onStop() {
        routerService.removeService(IMatchModuleService::class.java)
    }
}
