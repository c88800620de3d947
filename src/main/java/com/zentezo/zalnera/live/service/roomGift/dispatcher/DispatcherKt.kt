/*
 * Shared predicates that the dispatchers combine in their routing conditions. Each one is wrapped
 * in MethodTracer calls and returns the value computed in its run block.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecords
import com.zentezo.zalnera.live.service.roomGift.utils.get
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

/**
 * Ban mode is true when LiveUtils reports a preference for the live id stored in the dispatch
 * params.
 */
internal fun isBanMode(effect: PeekParams) = run {
    MethodTracer.i(13997)
    // Ban mode means the preference of the dispatched room is set.
    val isLivePreferenceSet = LiveUtils.isLivePreferenceSet(effect.dispatchParams.liveId)
    MethodTracer.o(13997)
    isLivePreferenceSet
}

internal fun isNotContinueEnd(effect: LiveGiftEffect) = run {
    MethodTracer.i(13998)
    // A missing repeat effect counts as not ended, so only repeat type 3 makes this return false.
    val range = effect.liveGiftRepeatEffect?.type != 3
    MethodTracer.o(13998)
    range
}

internal fun isInterrupt(params: PeekParams) = run {
    MethodTracer.i(13999)
    val interrupt = params.dispatchParams.invisibleInterrupt
    MethodTracer.o(13999)
    interrupt
}

/**
 * 无幻彩前置包时返回 true，否则交由缓存记录比较
 */
internal fun isMagicLess(effect: LiveGiftEffect): Boolean = run {
    MethodTracer.i(14000)
    val magicGiftEffectInfo = effect.liveGiftEffectResource?.magicGiftEffectInfo
    // Examples: no resource or no magic info gives true, and magicPrePackageId 0 gives true. A
    // positive magicPrePackageId defers to compareAndSetMax on the MAGIC_UNION_ID record, keyed by
    // transactionIdMultiMic.
    val rit = magicGiftEffectInfo?.run {
        if (magicPrePackageId > 0) {
            CacheRecords.get("MAGIC_UNION_ID").compareAndSetMax(effect.transactionIdMultiMic, magicPrePackageId)
        } else true
    } ?: true
    MethodTracer.o(14000)
    rit
}


internal fun isMaxSeatNum(effect: LiveGiftEffect): Boolean = run {
    MethodTracer.i(14001)
    // The repeat sum, or 0 when there is no repeat effect, is checked with compareMax against the
    // SEAT_SUM record for this transactionId. get here is the imported top-level function.
    val ran = get("SEAT_SUM").compareMax(effect.transactionId, (effect.liveGiftRepeatEffect?.sum ?: 0).toLong())
    MethodTracer.o(14001)
    ran
}
