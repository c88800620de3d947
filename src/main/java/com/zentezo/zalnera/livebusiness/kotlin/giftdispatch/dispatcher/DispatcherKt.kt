/*
 * Holds the filter checks shared by the gift dispatchers: each internal check forwards to a
 * private helper that reads the dispatch params or the gift. The magic union and seat sum checks
 * go through named cache recorders keyed by a transaction id, so their result depends on that
 * shared recorder as well as on the gift.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.CacheRecords
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.recorderFor
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.zentezo.zalnera.live.service.common.utils.LiveUtils

/**
 * 根据直播间状态过滤礼物
 */
internal fun checkRoomDisabled(params: PeekParams): Boolean {
    return isRoomDisabled(params)
}

/**
 * 过滤连击结束的礼物
 */
internal fun checkNotRepeatEnd(gift: LiveGiftEffect): Boolean {
    return isNotRepeatEnd(gift)
}

/**
 * 根据麦位打标过滤礼物
 */
internal fun checkSeatFlag(params: PeekParams): Boolean {
    return hasSeatFlag(params)
}

/**
 * 根据弹幕过滤礼物
 */
internal fun checkDanmuFlag(params: PeekParams): Boolean {
    return hasDanmuFlag(params)
}

/**
 * 魔法礼物合体校验
 */
internal fun checkMagicUnion(gift: LiveGiftEffect): Boolean {
    return passMagicUnionCheck(gift)
}

/**
 * 麦位礼物数量校验
 */
internal fun checkSeatSum(gift: LiveGiftEffect): Boolean {
    return passSeatSumCheck(gift)
}

/**
 * The room's ban mode (gift effects blocked), kept per live id.
 */
private fun isRoomDisabled(params: PeekParams): Boolean {
    return LiveUtils.isLivePreferenceSet(params.dispatchParams.liveId)
}

private fun hasSeatFlag(params: PeekParams): Boolean {
    return params.dispatchParams.isFunMode
}

private fun hasDanmuFlag(params: PeekParams): Boolean {
    return params.dispatchParams.invisibleInterrupt
}

private fun passMagicUnionCheck(gift: LiveGiftEffect): Boolean {
    // A null or non-positive pre-package id means the gift takes no part in a magic union, and it
    // passes without touching the recorder.
    val singleMagicId = gift.liveGiftEffectResource?.magicGiftEffectInfo?.magicPrePackageId
    return singleMagicId == null || singleMagicId <= 0 || CacheRecords.getRecorderNamed("MAGIC_UNION_ID").compareAndSetMax(gift.transactionIdMultiMic, singleMagicId)
}

/**
 * 麦位数量校验
 */
private fun passSeatSumCheck(gift: LiveGiftEffect): Boolean {
    val recorder = recorderFor("SEAT_SUM")
    // A gift without repeat info is compared with a sum of 0.
    return recorder.compareMax(gift.transactionId, (gift.liveGiftRepeatEffect?.sum ?: 0).toLong())
}

/**
 * 连击类型不为 3 时返回 true
 */
private fun isNotRepeatEnd(gift: LiveGiftEffect): Boolean {
    // Example: repeat type 3 gives false, type 1 gives true, and a gift with no repeat info gives
    // true.
    return gift.liveGiftRepeatEffect?.run { type != 3 } ?: true
}
