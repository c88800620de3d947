/*
 * Copies live properties from a sync response to both the live player service and the host module
 * service.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZLivePtlbuf

/**
 * 同步直播属性
 */
internal suspend fun syncLiveProperties(
    protoResponse: LZLivePtlbuf.ResponseSyncLives.Builder
) {
    MethodTracer.i(106364)
    // Both services update only when rcode is present and zero and the properties list is
    // non-empty; otherwise nothing changes.
    if (protoResponse.hasRcode() && protoResponse.rcode == 0 && protoResponse.propertiesCount > 0) {
        ModuleServiceUtil.LiveService.livePlayerService.updateLiveProperties(protoResponse.propertiesList)
        ModuleServiceUtil.HostService.hostModuleService.updateLiveProperties(protoResponse.propertiesList)
    }
    MethodTracer.o(106364)
}
