package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage

private fun transform(lwp: LiveWebPackage): LiveGiftEffect {
    MethodTracer.i(14119)
    // Weight is set to the largest Long value, so under any ordering by weight this effect sorts
    // at the highest weight.
    return LiveGiftEffectExt(lwp).apply {
        weight = Long.MAX_VALUE
        liveId = lwp.liveId
    }.apply {
        timestamp = lwp.timestamp
        MethodTracer.o(14119)
    }
}
