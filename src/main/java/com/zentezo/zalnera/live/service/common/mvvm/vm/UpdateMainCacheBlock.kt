/*
 * When invoked, saves the userPlus of the ResponseLiveMainData captured at construction into the
 * UserPlusStorage singleton. The scope is never read, and each invoke saves the same response
 * again.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the user plus data of the main response.
 */
class UpdateMainCacheBlock(private val response: LZLiveBusinessPtlbuf.ResponseLiveMainData) {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(12304)
        MethodTracer.i(12302)
        UserPlusStorage.getInstance().saveUserPlus(response.userPlus)
        MethodTracer.o(12302)
        MethodTracer.o(12304)
    }
}
