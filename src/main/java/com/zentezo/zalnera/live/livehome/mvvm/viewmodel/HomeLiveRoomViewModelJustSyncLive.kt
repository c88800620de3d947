/*
 * Pushes the live properties from a sync-lives response to the live player service first and then
 * to the host module service. Both services receive the same propertiesList.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.applySyncLiveProperties(liveResponse: LZLivePtlbuf.ResponseSyncLives.Builder) {

    MethodTracer.i(9815)

    // This runs only when rcode is present, rcode equals 0 and at least one property exists. Any
    // other response leaves both services untouched.
    if (liveResponse.hasRcode() && liveResponse.rcode == 0 && liveResponse.propertiesCount > 0) {
        ModuleServiceUtil.LiveService.livePlayerService.updateLiveProperties(liveResponse.propertiesList)
        ModuleServiceUtil.HostService.hostModuleService.updateLiveProperties(liveResponse.propertiesList)
    }

    MethodTracer.o(9815)
}
