package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

internal fun LiveGiftProductViewModel.applyGiftGroupResult(performanceId: String, source: Int) {
    MethodTracer.i(14168)
    // Stored before downloading so the performance id is current when gifts are fetched.
    this.performanceId = performanceId
    downLoadPPGifts(source)
    // Logs each group's gift count; a null gift list logs as null.
    giftGroups?.forEach {
        Logz.tag("tag_live_gift_panel").i("groupId = ${it.groupId}, giftsList size = ${it.gifts?.size}")
    }
    MethodTracer.o(14168)
}
