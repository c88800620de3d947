/*
 * Handles a failed decoration-gift send on the view model. It reports a failed mall-gift result
 * for analytics, then sets the send state to failed with code -2, and finally logs the server's
 * error code and message. When decoration data is missing, product type, time type and original
 * price fall back to zero.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftParams
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.lzlogan.Logz

suspend fun LiveSendGiftViewModel.onDecorationGiftError(
    e: ResponseThrowable,
    decorationData: LiveNewDecorationData?,
    targetUserIds: List<Long>,
    product: LiveGiftProduct,
    liveId: Long,
    repeatType: Int,
    sendGiftParams: LiveSendGiftParams
) {
    MethodTracer.i(14319)
    // A null decoration record is parsed as product type 0.
    val giftType = LiveNewDecorationData.parseFromProductType(decorationData?.decoGiftProdType ?: 0)

    CobubEventUtils.reportMallGiftResult(
        giftType,
        decorationData?.decoGiftTimeType ?: 0,
        targetUserIds,
        false,
        decorationData?.decoGiftOriPrice ?: 0,
        product.name ?: "",
        product.pValue,
        product.productId
    )

    // -2 marks this failure path. The targets come from sendGiftParams, not from the targetUserIds
    // argument used in the report.
    updateSendState(
        liveId,
        product,
        repeatType,
        LiveSendGiftResult(-2, null),
        sendGiftParams.targetUserIds
    )

    Logz.tag("live_gift_send_tag").e("sendDecorationGift err code == ${e.errCode},err msg == ${e.errMessage}")
    MethodTracer.o(14319)
}
