/*
 * Plugs the music module into the router: onCreate registers a new service implementation under
 * its interface key and onStop removes it, so lookups by that interface resolve only between the
 * two calls.
 */
package com.zalnera.music.applike

import com.luojilab.component.componentlib.applicationlike.IApplicationLike
import com.zalnera.music.router.MusicModuleServiceImpl
import com.dorvinia.cylavik.common.base.router.LZRouterService
import com.dorvinia.cylavik.common.base.router.provider.music.IMusicModuleService

class MusicAppLike : IApplicationLike {
    private val routerService = LZRouterService.getInstance()

    override fun onCreate() {
        routerService.addService(IMusicModuleService::class.java, MusicModuleServiceImpl())
    }

    override fun onStop() {
        routerService.removeService(IMusicModuleService::class.java)
    }
}
