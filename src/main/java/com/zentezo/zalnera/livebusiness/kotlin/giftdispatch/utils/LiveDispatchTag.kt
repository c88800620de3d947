/*
 * Writes an info log under tag t with the effect's transaction ids, gift id, gift name and message
 * s. It skips effects whose repeat-effect type is 3.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

object LiveDispatchTag {

    fun logDispatch(effect: LiveGiftEffect, t: String, s: String) {
        // A null repeat effect compares as null, not 3, so it is still logged.
        if (effect.liveGiftRepeatEffect?.type != 3) {
            Logz.tag(t).i("---> transactionId=${effect.transactionId} realTransactionId=${effect.realTransactionId} giftId=${effect.giftId} giftName=${effect.liveGiftEffectResource?.giftName} $s")
        }
    }
}
