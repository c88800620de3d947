/*
 * Acts as a one-argument Boolean function, answering a coupon check. True sends the stored gift
 * through the view model. False only logs a warning.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftParams
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.lzlogan.Logz

class CouponUsageCallback(
    private val model: LiveSendGiftViewModel,
    private val liveId: Long,
    private val product: LiveGiftProduct,
    private val params: LiveSendGiftParams
) : (Boolean) -> Unit {
    override fun invoke(action: Boolean) {
        MethodTracer.i(14304)
        if (action) {
            // Passes the literal 1 as the count argument, whatever params holds.
            model.requestSendGift(liveId, product, 1, params)
        } else {
            Logz.tag("live_gift_send_tag").w("cancel send gift after check coupon")
        }
        MethodTracer.o(14304)
    }
}
