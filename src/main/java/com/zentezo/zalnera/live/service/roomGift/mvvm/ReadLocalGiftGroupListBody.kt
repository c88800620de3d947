package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Refreshes gift groups from the locally stored group list.
 */
internal fun LiveGiftProductViewModel.readLocalGiftGroupListBody() {
    MethodTracer.i(14152)
    refreshGiftGroups()
    MethodTracer.o(14152)
}
