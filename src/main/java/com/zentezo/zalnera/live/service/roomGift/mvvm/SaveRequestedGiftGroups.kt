package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Persists the current giftGroups tagged with the request source.
 */
internal fun LiveGiftProductViewModel.saveRequestedGiftGroups(source: Int) {
    MethodTracer.i(14164)
    saveGiftGroupToDB(giftGroups, source)
    MethodTracer.o(14164)
}
