/*
 * When run, turns a protocol gift effect into a LiveGiftEffect, works out its repeat sum, shifts
 * the transaction id by the offset and posts a LiveLocalGiftEffectEvent on the default EventBus.
 * The constructors only store values, and all the work happens in run. Nothing is posted if the
 * effect is null or cannot be converted.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.zalnera.live.service.roomGift.event.LiveLocalGiftEffectEvent
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftRepeatEffect
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.greenrobot.eventbus.EventBus

/**
 * 本地礼物消息
 */
class LocalGiftTask @JvmOverloads constructor(
    private val liveId: Long,
    private val type: Int,
    private val effect: LZModelsPtlbuf.liveGiftEffect?,
    private val totalHitCount: Int,
    private val isSpecialRepeat: Boolean = false
) : Runnable {
    /**
     * Stays 0 unless a secondary constructor sets it; a positive offset keeps the transaction ids
     * of tasks built from the same effect apart.
     */
    private var offset = 0

    /**
     * isSpecialRepeat stays false on this path.
     */
    constructor(
        liveId: Long,
        type: Int,
        effect: LZModelsPtlbuf.liveGiftEffect?,
        totalHitCount: Int,
        offset: Int
    ) : this(liveId, type, effect, totalHitCount, false) {
        this.offset = offset
    }

    constructor(
        liveId: Long,
        type: Int,
        effect: LZModelsPtlbuf.liveGiftEffect?,
        totalHitCount: Int,
        isSpecialRepeat: Boolean,
        offset: Int
    ) : this(liveId, type, effect, totalHitCount, isSpecialRepeat) {
        this.offset = offset
    }

    override fun run() {
        if (effect == null) {
            return
        }
        // If LiveGiftEffect.from returns null, the task ends without posting.
        val liveGiftEffect = LiveGiftEffect.from(effect) ?: return
        //礼物总共点击次数
        val base = liveGiftEffect.liveGiftRepeatEffect?.base ?: 1
        val step = liveGiftEffect.liveGiftRepeatEffect?.step ?: 1
        // With base 1, step 1 and totalHitCount 5, sum is 1 + 1 * 5 = 6; without a repeat effect
        // both default to 1, so sum is always 1 + totalHitCount.
        val sum = base + step * totalHitCount
        Logz.tag("live_gift_send_tag")
            .d(
                "LiveHitLayout-postLocalGiftEvent() -> base = " +
                    base + "  step = " + step + " totalHitCount = " + totalHitCount + "  sum = " + sum + ", offset = " + offset
            )
        //TransactionId唯一性标识，暴力点就+offset
        if (offset > 0) {
            // For example, transactionId 1000 with offset 3 becomes 1003; an offset of zero or
            // less leaves it unchanged.
            liveGiftEffect.transactionId = liveGiftEffect.transactionId + offset
        }
        Logz.tag("live_gift_send_tag")
            .d("LiveHitLayout-postLocalGiftEvent() -> transactionId = " + liveGiftEffect.transactionId)
        //连击次数
        liveGiftEffect.liveGiftRepeatEffect?.sum = sum
        liveGiftEffect.isSpecialRepeat = isSpecialRepeat
        // A special repeat reports a count of 1 whatever the sum, though the sum is still written
        // to the repeat effect; otherwise the count is the sum. The same value goes to
        // giftSumCount and the event.
        val count = if (isSpecialRepeat) 1 else sum
        liveGiftEffect.giftSumCount = count
        //发送本地礼物数量
        EventBus.getDefault().post(
            LiveLocalGiftEffectEvent(
                type, count, liveGiftEffect, isSpecialRepeat
            )
        )
    }
}
