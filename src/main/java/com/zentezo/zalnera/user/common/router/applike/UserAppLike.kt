/*
 * Registers the UI host "user" with the router and the IUserModuleService provider when the module
 * is created, then undoes both on stop. onStop removes by the same host string and interface key
 * that onCreate used, so the two must stay in step.
 */
package com.zentezo.zalnera.user.common.router.applike

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.common.router.provider.UserModuleServiceProvider
import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.dorvinia.cylavik.common.base.router.LZRouterNav
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.user.IUserModuleService

/**
 * @desc 用户模块服务
 */
class UserAppLike : IApplicationLike {

    private val routerNav = LZRouterNav.getInstance()
    private val routerService = LZRouterService.getInstance()
    /**
     * Shared by registerUi and unregisterUi so both calls name the same host.
     */
    private val host = "user"

    override fun onCreate() {
        MethodTracer.i(31255)
        // 暴露出去的服务
        routerNav.registerUi(host)
        // A new provider instance is created on each onCreate.
        routerService.addService(IUserModuleService::class.java, UserModuleServiceProvider())
        MethodTracer.o(31255)
    }

    override fun onStop() {
        MethodTracer.i(31256)
        routerNav.unregisterUi(host)
        routerService.removeService(IUserModuleService::class.java)
        MethodTracer.o(31256)
    }
}
