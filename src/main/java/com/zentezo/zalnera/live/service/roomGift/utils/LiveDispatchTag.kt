/*
 * Writes one info log line for a gift effect under tag t, with its transaction ids, gift id,
 * resource gift name and the extra text s.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

object LiveDispatchTag {

    fun logGiftEffect(effect: LiveGiftEffect, t: String, s: String) = with(effect) {
        // Effects whose repeat-effect type is 3 are skipped; an effect with a null repeat effect
        // is still logged.
        if (liveGiftRepeatEffect?.type != 3) {
            Logz.tag(t).i(
                "---> " +
                        "transactionId=$transactionId " +
                        "realTransactionId=$realTransactionId " +
                        "giftId=$giftId " +
                        "giftName=${this.liveGiftEffectResource?.giftName} " +
                        "$s"
            )
        }
    }
}
