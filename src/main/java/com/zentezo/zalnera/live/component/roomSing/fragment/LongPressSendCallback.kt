/*
 * A long-press send callback. When true, it takes the fragment's normal hit path. When false, it
 * logs, sends one cheers gift to the current stage singer (0 without a record) and starts the
 * repeating flying icons.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.lzlogan.Logz

class LongPressSendCallback(
    private val fragment: LiveSingStageFragment,
    private val liveProduct: LiveGiftProduct
) :
    (Boolean) -> Unit {
    override fun invoke(afterConfirm: Boolean) {
        if (afterConfirm) {
            fragment.onHitClick(liveProduct)
        } else {
            Logz.tag("tag_live_gift_send").d("send cheers gift long press start")
            fragment.getSendCheersGiftViewModel()
                .sendCheersGift(
                    fragment.getLiveId(),
                    liveProduct,
                    fragment.getViewModel().getStageRecordLiveData().value?.singerId ?: 0L
                )
            fragment.startLongClickAnim()
        }
    }
}
